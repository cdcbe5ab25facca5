/*
 * Vertical scrolling needs both the flag and the superclass answer, so disabling the flag blocks
 * it and enabling it restores the normal behavior.
 */
package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可关闭纵向滚动的 LinearLayoutManager：setScrollEnabled(false) 后列表自己不再纵向滚动，
 * 交给外层的滚动容器。
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // A horizontal layout still answers false even with the flag on.
        return isScrollEnabled && super.canScrollVertically();
    }
}
