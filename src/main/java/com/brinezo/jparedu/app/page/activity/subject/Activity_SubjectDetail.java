package com.brinezo.jparedu.app.page.activity.subject;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 专题详情：打开时带 "subjectId"（属于程序的其他部分，这里只有它的入口）
 */
public class Activity_SubjectDetail extends AppCompatActivity {
}
