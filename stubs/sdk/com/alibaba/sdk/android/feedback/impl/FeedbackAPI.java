// Stand-in for Alibaba's feedback SDK (com.alibaba.sdk.android.feedback.impl.FeedbackAPI). Its
// feedback service is not rebuilt, so opening the feedback page only tells the user, in a Toast,
// that feedback is not available.
package com.alibaba.sdk.android.feedback.impl;

import com.blankj.utilcode.util.ToastUtils;

public class FeedbackAPI {

    public static void openFeedbackActivity() {
        ToastUtils.showShort("意见反馈暂不可用");
    }
}
