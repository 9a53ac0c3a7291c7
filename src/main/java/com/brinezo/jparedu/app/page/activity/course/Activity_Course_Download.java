package com.brinezo.jparedu.app.page.activity.course;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 课程下载页（属于程序的其他部分，这里只有它的入口）。打开时带 "courseId"、"courseName"、"courseImgUrl" 和 "chapters"（章节列表的 JSON）
 */
public class Activity_Course_Download extends AppCompatActivity {
}
