/*
 * Relays JPush custom messages into the app's local broadcast, so only in-process receivers
 * registered for DollRoomActivity.MESSAGE_RECEIVED_ACTION get them.
 */
package com.welnoren.wawaji.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.welnoren.wawaji.views.activity.DollRoomActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * JPush 的自定义消息：把消息和附加字段交给房间的通知栏（DollRoomActivity.MessageReceiver）。
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action reaching this receiver is ignored.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // bundle is used without a null check; getString yields null for an absent key, and
            // that null is passed on as is.
            Bundle bundle = intent.getExtras();
            Intent msgIntent = new Intent(DollRoomActivity.MESSAGE_RECEIVED_ACTION);
            msgIntent.putExtra(DollRoomActivity.KEY_MESSAGE, bundle.getString(JPushInterface.EXTRA_MESSAGE));
            msgIntent.putExtra(DollRoomActivity.KEY_EXTRAS, bundle.getString(JPushInterface.EXTRA_EXTRA));
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
