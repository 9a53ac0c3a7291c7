package com.brinezo.jparedu.app.page.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 网页（属于程序的其他部分，这里只有它的入口）。打开时带 "url"
 */
public class Activity_WebPage extends AppCompatActivity {
}
