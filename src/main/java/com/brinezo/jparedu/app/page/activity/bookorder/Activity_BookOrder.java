package com.brinezo.jparedu.app.page.activity.bookorder;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 订货会，不带参数（属于程序的其他部分，这里只有它的入口）
 */
public class Activity_BookOrder extends AppCompatActivity {
}
