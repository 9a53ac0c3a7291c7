package com.brinezo.jparedu.app.page.activity.course;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 随堂测试页（属于程序的其他部分，这里只有它的入口）。打开时带 "courseId" 和 "lessonId"
 */
public class Activity_Course_Questionnaire extends AppCompatActivity {
}
