package com.brinezo.jparedu.app.page.activity.advisory;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 全部专家，不带参数（属于程序的其他部分，这里只有它的入口）
 */
public class Activity_ExpertAll extends AppCompatActivity {
}
