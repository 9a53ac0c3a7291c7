package com.brinezo.jparedu.app.page.activity.search;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 搜索（属于程序的其他部分，这里只有它的入口）。打开时带 "type"（课程学院为 9）
 */
public class Activity_Search_Main extends AppCompatActivity {
}
