/*
 * Handles a tap on a push notification. When the message extras contain a pushType, the three
 * extras are packed into a NoticeStartParam and passed to Activity_MainPage as JSON. Otherwise the
 * SDK's default launch runs.
 */
package com.brinezo.jparedu.app.push;

import android.content.Context;
import android.content.Intent;

import com.brinezo.jparedu.app.page.activity.Activity_MainPage;
import com.brinezo.jparedu.app.repository.bean.selfuse.NoticeStartParam;
import com.google.gson.Gson;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

/**
 * 点击推送通知：消息附带 pushType、openId、pushId 时（与外部链接相同）打开首页，并以 JSON 传入
 * "startParamForNotice"，由首页转到对应内容；没有附带时照常打开应用
 */
public class PushUmengNotificationClickHandler extends UmengNotificationClickHandler {

    @Override
    public void launchApp(Context context, UMessage msg) {
        Map<String, String> extra = msg.extra;
        // Only pushType is required. A missing openId or pushId stays null, and Gson by default
        // leaves null fields out of the JSON.
        if (extra == null || extra.get("pushType") == null) {
            super.launchApp(context, msg);
            return;
        }
        NoticeStartParam noticeStartParam = new NoticeStartParam();
        noticeStartParam.setType(extra.get("pushType"));
        noticeStartParam.setResId(extra.get("openId"));
        noticeStartParam.setPushId(extra.get("pushId"));
        Intent intent = new Intent(context, Activity_MainPage.class);
        intent.putExtra("startParamForNotice", new Gson().toJson(noticeStartParam));
        // The context given to the click handler may not be an Activity, and starting an activity
        // from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
