/*
 * Holds a list of GoodCourseBean items behind a plain getter and setter, with no copying or
 * checks.
 */
package com.brinezo.jparedu.app.repository;

import com.brinezo.jparedu.app.repository.bean.GoodCourseBean;

import java.util.List;

public class GoodSelectCourse {
    List<GoodCourseBean> list;

    public List<GoodCourseBean> getList() {
        return list;
    }

    public void setList(List<GoodCourseBean> list) {
        this.list = list;
    }
}
