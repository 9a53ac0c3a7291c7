package com.umeng.message.entity;

import java.util.Map;

/**
 * Stand-in for Umeng push (see com.umeng.message.PushAgent): one push message. after_open tells
 * what a click on it does (open the app, a URL, an activity, or an action of the app's own);
 * extra holds the sender's key/value pairs.
 */
public class UMessage {

    public static final String NOTIFICATION_GO_APP = "go_app";
    public static final String NOTIFICATION_GO_URL = "go_url";
    public static final String NOTIFICATION_GO_ACTIVITY = "go_activity";
    public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

    public String title;
    public String text;
    public String after_open;
    public String url;
    public String activity;
    public String custom;
    public Map<String, String> extra;
}
