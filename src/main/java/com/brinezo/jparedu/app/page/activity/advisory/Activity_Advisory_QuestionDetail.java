package com.brinezo.jparedu.app.page.activity.advisory;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 成长问答详情：打开时带 "questionId" 与 "parent_question_zan"（属于程序的其他部分，这里只有它的入口）
 */
public class Activity_Advisory_QuestionDetail extends AppCompatActivity {
}
