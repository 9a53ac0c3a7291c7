package com.brinezo.jparedu.app.page.activity.important.course;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 精选好课意见反馈，不带参数（属于程序的其他部分，这里只有它的入口）
 */
public class Activity_GoodCourse_FeedBack extends AppCompatActivity {
}
