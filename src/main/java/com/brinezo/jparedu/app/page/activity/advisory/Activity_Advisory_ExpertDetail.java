package com.brinezo.jparedu.app.page.activity.advisory;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 专家详情：打开时带 "expertId"（属于程序的其他部分，这里只有它的入口）
 */
public class Activity_Advisory_ExpertDetail extends AppCompatActivity {
}
