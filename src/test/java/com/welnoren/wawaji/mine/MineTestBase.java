/*
 * Helpers shared by the tests of the user's pages. They find the RecyclerView inside the refresh
 * layout, read its item count, lay out and return one row, wait for an alert with a given message,
 * press its positive button and idle, and wait for a toast.
 */
package com.welnoren.wawaji.mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welnoren.wawaji.AppTestBase;
import com.welnoren.wawaji.R;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import welnoren.com.commentlib.weight.RefreshRecycleViewLayout;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of my page, dolls, orders and addresses share: rows of the app's lists, dialogs, toasts.
 */
abstract class MineTestBase extends AppTestBase {

    static RecyclerView list(View root) {
        return ((RefreshRecycleViewLayout) root.findViewById(R.id.refresh_recycle_view_layout)).getRecyclerView();
    }

    /**
     * Returns -1 before an adapter is set, so a wait for a count keeps polling instead of
     * throwing.
     */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** The row at a position, after laying the whole list out. */
    static View row(RecyclerView list, int position) {
        // Laying the list out at exactly 1080 by 20000 px binds every row that fits in that
        // height. A position beyond that has no view holder, so callers only ask for rows inside
        // it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Dialogs often open after an asynchronous answer, so this polls until the newest alert has
     * exactly this message.
     */
    static AlertDialog dialog(String message) {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void yes(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
