/*
 * Receives HttpManager results on the main thread. Subclasses must handle the body; failures fall
 * back to a shared prompt dialog of type 1.
 */
package welnoren.com.commentlib.manager;

import okhttp3.Call;

import welnoren.com.commentlib.dialog.SDDialogManager;

/**
 * HttpManager 的回调：响应体在主线程交给 onResponse，失败在主线程交给 onError。
 * onError 默认弹出“网络出错啦”提示框，需要自己处理失败的页面覆盖它。
 */
public abstract class MyStringCallback {

    /**
     * HttpManager always passes 0 as id.
     */
    public abstract void onResponse(String response, int id);

    public void onError(Call call, Exception e, int id) {
        SDDialogManager.showNetworkDialog(1);
    }
}
