/*
 * Pairs a chapter id and display name with its CourseVideoRate entries, one per quality level.
 */
package com.brinezo.jparedu.app.repository.bean;

import java.util.List;

/**
 * 课程的一节：名称和各清晰度的视频
 */
public class CourseChapter {

    private String id;
    private String sourceName;
    private List<CourseVideoRate> list;

    public String getId() {
        return id;
    }

    public String getSourceName() {
        return sourceName;
    }

    public List<CourseVideoRate> getList() {
        return list;
    }
}
