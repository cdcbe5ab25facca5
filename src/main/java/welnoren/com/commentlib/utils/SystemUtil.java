/*
 * Static helpers for layout sizes, screen metrics, money formatting and comma-separated strings.
 * None of them keeps state.
 */
package welnoren.com.commentlib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import welnoren.com.commentlib.model.tabsBean;

/**
 * 屏幕、尺寸、金额和字符串解析的工具方法
 */
public class SystemUtil {

    /**
     * 状态栏高度（px）
     */
    public static int getStatusBarHeight(Activity activity) {
        // Looks up the platform's own dimension by name and returns 0 when the resource id is not
        // found.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void setViewMargin(View view, int left, int top, int right, int bottom) {
        // The cast needs layout params that support margins, which the parent decides; other
        // params throw ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    public static void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        // Setting the params again makes the view request a new layout with the new width.
        view.setLayoutParams(params);
    }

    public static int getScreenWidth() {
        // System resources give the whole display's metrics without needing a context.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dpTopx(Context context, int dp) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 分转元，保留两位小数：600 → "6.00"
     */
    public static String getFen(long fen, int unit) {
        // Division keeps two decimals and rounds half up: fen 605 with unit 100 gives "6.05", and
        // fen 1 with unit 1000 gives "0.00". A unit of 0 makes BigDecimal throw
        // ArithmeticException.
        return BigDecimal.valueOf(fen).divide(BigDecimal.valueOf(unit), 2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 分转元，去掉末尾的 0：600 → "6"，660 → "6.6"
     */
    public static String getFenNp(long fen, int unit) {
        // toPlainString keeps results free of exponent notation after stripping: 60000 with unit
        // 100 strips to 6E+2 but prints "600".
        return BigDecimal.valueOf(fen).divide(BigDecimal.valueOf(unit), 2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * 逗号分隔的地址串拆成列表，空项略过
     */
    public static List<String> getUrls(String urls) {
        List<String> list = new ArrayList<>();
        // Null or empty input gives an empty list instead of an exception.
        if (TextUtils.isEmpty(urls)) {
            return list;
        }
        // Parts are trimmed and blank ones dropped: " a, ,b" gives ["a", "b"].
        for (String url : urls.split(",")) {
            if (!TextUtils.isEmpty(url.trim())) {
                list.add(url.trim());
            }
        }
        return list;
    }

    /**
     * 解析 "名称:序号,名称:序号" 形式的分类串
     */
    public static List<tabsBean> gettab(String tabs) {
        List<tabsBean> list = new ArrayList<>();
        // Null input throws NullPointerException, and an index that is not a number throws
        // NumberFormatException.
        for (String tab : tabs.split(",")) {
            String[] kv = tab.split(":");
            // Items without exactly one colon are skipped: "全部:0,新品:5,x" gives two tabs, with
            // indices 0 and 5.
            if (kv.length == 2) {
                tabsBean bean = new tabsBean();
                bean.setTabName(kv[0].trim());
                bean.setTabIndex(Long.valueOf(kv[1].trim()));
                list.add(bean);
            }
        }
        return list;
    }
}
