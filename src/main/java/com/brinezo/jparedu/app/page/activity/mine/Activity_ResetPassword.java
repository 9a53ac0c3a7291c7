/*
 * A change-password screen that shows only the shared header, with its title text and a back
 * button that closes it.
 */
package com.brinezo.jparedu.app.page.activity.mine;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brinezo.jparedu.R;

/**
 * 修改密码：账号与安全打开的界面，此处只有标题栏（最简形式）
 */
public class Activity_ResetPassword extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content is the bare header layout, so textView_title and imageView_headerView_back
        // must be found in layout_header_view.
        setContentView(R.layout.layout_header_view);
        ((TextView) findViewById(R.id.textView_title)).setText(R.string.mine_setting_change_password);
        findViewById(R.id.imageView_headerView_back).setOnClickListener(v -> finish());
    }
}
