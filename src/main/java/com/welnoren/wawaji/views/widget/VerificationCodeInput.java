/*
 * Builds six single-character EditText boxes in code and keeps them in an array in display order.
 * Each box's TextWatcher moves focus forward after input and then checks for completeness. Each
 * box's key listener handles delete on an empty box by clearing and focusing the box before it.
 * checkComplete joins the boxes and reports only when none is empty. setText raises the filling
 * flag while it writes all boxes, so the per-box watchers stand aside and a single check runs at
 * the end.
 */
package com.welnoren.wawaji.views.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 验证码/邀请码输入框：一排 BOX_COUNT 个单字符格子。输入一个字符后焦点跳到下一格，空格子上按删除
 * 回到上一格；所有格子都填满时把拼好的字符串交给 Listener.onComplete。setText 把字符串逐格填入。
 */
public class VerificationCodeInput extends LinearLayout {

    private static final int BOX_COUNT = 6;

    private final EditText[] boxes = new EditText[BOX_COUNT];
    private Listener listener;
    /** True while setText fills the boxes, so focus is not moved box by box. */
    private boolean filling;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // dp truncates to whole pixels: at density 1.5, dp(4) gives 6 and dp(1) gives 1.
        int margin = dp(4);
        for (int i = 0; i < BOX_COUNT; i++) {
            EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setSingleLine(true);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            box.setTextColor(Color.BLACK);
            box.setPadding(0, 0, 0, 0);
            box.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            // The length filter keeps every box at zero or one character, which checkComplete
            // relies on to build a six-character code.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            GradientDrawable frame = new GradientDrawable();
            frame.setColor(Color.WHITE);
            frame.setStroke(dp(1), Color.GRAY);
            frame.setCornerRadius(dp(4));
            box.setBackground(frame);
            final int index = i;
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Skipped while setText writes the boxes; otherwise each write would move
                    // focus and run its own check.
                    if (filling) {
                        return;
                    }
                    // The last box has no next box, so focus stays there after it is filled.
                    if (s.length() > 0 && index + 1 < BOX_COUNT) {
                        boxes[index + 1].requestFocus();
                    }
                    checkComplete();
                }
            });
            box.setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down half of delete is handled, so one press clears one box.
                    // While the current box still holds a character, the EditText handles delete
                    // itself.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                            && boxes[index].length() == 0 && index > 0) {
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                        return true;
                    }
                    return false;
                }
            });
            // Width 0 with weight 1 makes the six boxes share the row's width equally.
            LayoutParams params = new LayoutParams(0, dp(44), 1);
            params.setMargins(margin, 0, margin, 0);
            addView(box, params);
            boxes[i] = box;
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Puts the characters of {@code text} into the boxes, one each; boxes past its end are cleared.
     */
    public void setText(String text) {
        filling = true;
        for (int i = 0; i < BOX_COUNT; i++) {
            boxes[i].setText(text != null && i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
        filling = false;
        // One check after filling: a six-character string reports once, and a shorter or null one
        // reports nothing.
        checkComplete();
    }

    private void checkComplete() {
        StringBuilder code = new StringBuilder();
        for (EditText box : boxes) {
            // Stops at the first empty box, so the listener never sees a partial code.
            if (box.length() == 0) {
                return;
            }
            code.append(box.getText());
        }
        if (listener != null) {
            listener.onComplete(code.toString());
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface Listener {
        void onComplete(String content);
    }
}
