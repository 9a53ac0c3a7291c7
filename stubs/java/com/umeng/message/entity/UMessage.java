package com.umeng.message.entity;

import java.util.Map;

/**
 * Stand-in for Umeng push (see com.umeng.message.PushAgent): one push message; extra holds the
 * sender's key/value pairs.
 */
public class UMessage {

    public Map<String, String> extra;
}
