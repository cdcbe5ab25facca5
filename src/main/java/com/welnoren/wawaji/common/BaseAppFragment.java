/*
 * Base fragment whose onCreateView hands off to the overridable onCreateContentView, so subclasses
 * supply their view there.
 */
package com.welnoren.wawaji.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 应用基础 Fragment：子类在 onCreateContentView 里返回自己的 view。
 */
public class BaseAppFragment extends Fragment {

    private View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container, savedInstanceState);
    }

    /**
     * 创建 content view
     */
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With this default, a subclass that doesn't override it shows no view.
        return null;
    }

    /**
     * Stores the view and returns it unchanged, so a subclass can end onCreateContentView with
     * return setContentView(view).
     */
    protected View setContentView(View contentView) {
        mContentView = contentView;
        return mContentView;
    }
}
