/*
 * A lazily created singleton that forwards only alias-set requests to JPush; tag actions and other
 * action codes are dropped.
 */
package com.welnoren.wawaji.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送别名、标签的操作（JPush）。action 2 为设置。
 */
public class TagAliasOperatorHelper {

    public static final int ACTION_SET = 2;

    /**
     * 每次操作的序号，调用方先自增再传入
     */
    public static int sequence = 1;

    private static TagAliasOperatorHelper mInstance;

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    /**
     * The sequence argument goes straight to JPushInterface.setAlias, which uses it to match the
     * asynchronous result; the static sequence field is not read here.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean.isAliasAction && tagAliasBean.action == ACTION_SET) {
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        }
    }
}
