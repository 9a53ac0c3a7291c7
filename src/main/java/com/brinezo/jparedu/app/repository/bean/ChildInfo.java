/*
 * A getter-only child record. gender is a primitive int, so a missing gender reads 0, which is
 * neither 1 nor 2. The placeholder item is the one whose id is null.
 */
package com.brinezo.jparedu.app.repository.bean;

/**
 * 孩子资料；gender 1 男、2 女。没有 id 的空对象是“添加孩子”的位置
 */
public class ChildInfo {

    private String id;
    private String childName;
    private int gender;
    private String className;
    private String countyName;

    public String getId() {
        return id;
    }

    public String getChildName() {
        return childName;
    }

    public int getGender() {
        return gender;
    }

    public String getClassName() {
        return className;
    }

    public String getCountyName() {
        return countyName;
    }
}
