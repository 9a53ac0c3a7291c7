package com.brinezo.jparedu.app.page.activity.subscription;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 专栏详情（属于程序的其他部分，这里只有它的入口）。打开时带 "subscriptionId"，可带 "imageUrl"
 */
public class Activity_SubscriptionDetail extends AppCompatActivity {
}
