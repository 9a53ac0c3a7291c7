package com.brinezo.jparedu.app.page.activity.evaluation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 测评详情：打开时带 "testId"（属于程序的其他部分，这里只有它的入口）
 */
public class Activity_Evaluation_TestDetail extends AppCompatActivity {
}
