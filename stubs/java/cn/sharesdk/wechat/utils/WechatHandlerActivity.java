package cn.sharesdk.wechat.utils;

import android.app.Activity;

/**
 * Stand-in for ShareSDK's WeChat plugin (not served on Maven Central): the base of the activity
 * that WeChat calls back; a plain Activity.
 */
public class WechatHandlerActivity extends Activity {
}
