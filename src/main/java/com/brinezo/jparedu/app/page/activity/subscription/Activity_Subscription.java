/*
 * Shows the subscription screen: onCreate inflates its layout and then hands the activity to
 * ButterKnife. The fields hold, for each of the all, video, radio and free tabs, a title
 * container, a label and an underline container, then the pager for the tab contents.
 */
package com.brinezo.jparedu.app.page.activity.subscription;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.brinezo.jparedu.R;

/**
 * 专家订阅：全部、视频、电台、免费四个标签和内容页（只有它的布局与绑定的控件，由课程学院的"更多"打开，不带参数）
 */
public class Activity_Subscription extends AppCompatActivity {

    RelativeLayout all_title_rl;
    TextView all_subscription_tv;
    RelativeLayout all_subscription_line_rl;
    RelativeLayout video_title_rl;
    TextView video_subscription_tv;
    RelativeLayout video_subscription_line_rl;
    RelativeLayout radio_title_rl;
    TextView radio_subscription_tv;
    RelativeLayout radio_subscription_line_rl;
    RelativeLayout free_title_rl;
    TextView free_subscription_tv;
    RelativeLayout free_subscription_line_rl;
    ViewPager viewPager_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        // Runs after setContentView so the inflated layout exists when views are looked up.
        ButterKnife.bind(this);
    }
}
