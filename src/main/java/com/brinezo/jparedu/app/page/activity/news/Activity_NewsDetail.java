package com.brinezo.jparedu.app.page.activity.news;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 新闻详情页（属于程序的其他部分，这里只有它的入口）。打开时带 "newsId"
 */
public class Activity_NewsDetail extends AppCompatActivity {
}
