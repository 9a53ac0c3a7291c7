package com.brinezo.jparedu.app.page.activity.course;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 课程购买页（属于程序的其他部分，这里只有它的入口）。打开时带 "courseId" 和 "order"（服务器生成的未支付订单的 JSON）
 */
public class Activity_Course_Buy extends AppCompatActivity {
}
