package com.brinezo.jparedu.app.page.activity.radio;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 电台列表（属于程序的其他部分，这里只有它的入口）：由课程学院"全部课程"的电台打开，不带参数
 */
public class Activity_Radio extends AppCompatActivity {
}
