package com.brinezo.jparedu.app.page.activity.subject;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 专题列表（属于程序的其他部分，这里只有它的入口）：由课程学院"全部课程"的专题打开，不带参数
 */
public class Activity_Subject extends AppCompatActivity {
}
