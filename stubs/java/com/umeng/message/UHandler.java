package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for Umeng push (see PushAgent): a handler of push messages.
 */
public interface UHandler {

    void handleMessage(Context context, UMessage msg);
}
