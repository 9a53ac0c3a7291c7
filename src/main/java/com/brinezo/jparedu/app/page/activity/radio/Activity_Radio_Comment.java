package com.brinezo.jparedu.app.page.activity.radio;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 电台评论列表页（属于程序的其他部分，这里只有它的入口）。打开时带 "radio"（专辑的 JSON）
 */
public class Activity_Radio_Comment extends AppCompatActivity {
}
