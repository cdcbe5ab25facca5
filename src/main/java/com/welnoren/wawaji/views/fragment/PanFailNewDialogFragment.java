package com.welnoren.wawaji.views.fragment;

/**
 * 转盘抽奖失败弹窗 (new wheel): the server refused the spin. The same dialog as the old wheel's.
 */
public class PanFailNewDialogFragment extends PanFailDialogFragment {
}
