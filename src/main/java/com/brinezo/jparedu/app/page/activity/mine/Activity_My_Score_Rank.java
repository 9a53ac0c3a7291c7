package com.brinezo.jparedu.app.page.activity.mine;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 班级积分排名（属于程序的其他部分，这里只有它的入口，由“我的”页打开）。打开时带 "all_score_class"
 * （“我的”页显示的名次）
 */
public class Activity_My_Score_Rank extends AppCompatActivity {
}
