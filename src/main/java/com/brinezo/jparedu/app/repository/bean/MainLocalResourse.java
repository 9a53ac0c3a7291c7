/*
 * Groups two lists, courses and news; either getter returns null when its field was never set.
 */
package com.brinezo.jparedu.app.repository.bean;

import java.util.List;

/**
 * 孩子所在地区的本地资源：课程与资讯
 */
public class MainLocalResourse {

    private List<MainCourseHotBean> courses;
    private List<NewsInfo> informations;

    public List<MainCourseHotBean> getCourses() {
        return courses;
    }

    public List<NewsInfo> getInformations() {
        return informations;
    }
}
