/*
 * A settings sub-screen with a title bar and one row that opens the system's permission settings
 * page for this app.
 */
package com.brinezo.jparedu.app.page.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinezo.jparedu.R;
import com.brinezo.jparedu.utils.IntentUtil;

/**
 * 权限设置：设置页打开的界面，最简形式，一行打开系统中本应用的权限设置
 */
public class Activity_Permissons_Setting extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permissons_setting);
        ((TextView) findViewById(R.id.textView_title)).setText(R.string.setting_permissions);
        findViewById(R.id.imageView_headerView_back).setOnClickListener(v -> finish());
        // The system page is opened through IntentUtil, and nothing is read back when the user
        // returns.
        findViewById(R.id.textView_permissions_system).setOnClickListener(v -> IntentUtil.toApplicationSettingPage(this));
    }
}
