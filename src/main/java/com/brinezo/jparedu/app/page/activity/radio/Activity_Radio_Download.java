package com.brinezo.jparedu.app.page.activity.radio;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 电台下载页（属于程序的其他部分，这里只有它的入口）。打开时带 "radioId"、"radioName"、"radioImgUrl" 和
 * "chapters"（章节列表的 JSON）
 */
public class Activity_Radio_Download extends AppCompatActivity {
}
