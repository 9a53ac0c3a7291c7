package com.brinezo.jparedu.app.page.activity.course;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 微课列表（属于程序的其他部分，这里只有它的入口）：由课程学院"全部课程"的微课打开，不带参数
 */
public class Activity_WkCourse extends AppCompatActivity {
}
