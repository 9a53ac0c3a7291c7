package com.brinezo.jparedu.app.page.activity.mine;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 我的评论（属于程序的其他部分，这里只有它的入口，由“我的”页打开）
 */
public class Activity_MyComment extends AppCompatActivity {
}
