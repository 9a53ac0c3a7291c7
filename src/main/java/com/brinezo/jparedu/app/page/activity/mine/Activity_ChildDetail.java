package com.brinezo.jparedu.app.page.activity.mine;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 孩子资料（属于程序的其他部分，这里只有它的入口，由“我的”页打开）。打开时带 "my_child_flag"（0 添加，
 * 1 修改），修改时还带 "childPosition"（第几个孩子）
 */
public class Activity_ChildDetail extends AppCompatActivity {
}
