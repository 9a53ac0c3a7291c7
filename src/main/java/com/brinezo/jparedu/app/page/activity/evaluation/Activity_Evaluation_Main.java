package com.brinezo.jparedu.app.page.activity.evaluation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 测评（属于程序的其他部分，这里只有它的入口，由“我的”页打开）
 */
public class Activity_Evaluation_Main extends AppCompatActivity {
}
