package com.brinezo.jparedu.app.page.activity.subscription;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 专栏订阅购买页（属于程序的其他部分，这里只有它的入口）。打开时带 "subscriptionId"、"course_order_from_type"（1 从课程详情页）和 "order"（未支付订单的 JSON）
 */
public class Activity_Subscription_Buy extends AppCompatActivity {
}
