/*
 * Extends the stepper so the count can be typed. Each constructor lets the parent build the view
 * from this class's layout. initEdit then turns on the zero display and hooks the count field's
 * done key and focus loss to applyInput. applyInput parses the text and caps it at limitNum. It
 * then either hands the new count to changeNum or redraws the old one through refreshView.
 */
package com.dorromex.lmm.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dorromex.lmm.R;
import com.dorromex.lmm.util.CircleAddAndSubView;
import com.dorromex.lmm.util.currency.ToastUtils;

/**
 * The quantity stepper of {@link CircleAddAndSubView} whose count can also be typed: a typed
 * number is taken when the keyboard's done key is pressed or the field loses focus, capped at the
 * limit (stock), and reported like a tap. The count stays visible at 0.
 */
public class EditAddAndSubView extends CircleAddAndSubView {

    public EditAddAndSubView(Context context) {
        super(context);
        initEdit();
    }

    public EditAddAndSubView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initEdit();
    }

    public EditAddAndSubView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initEdit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.own_view_edit_add_sub;
    }

    private void initEdit() {
        setShowZeroStatus(true);
        tvNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    applyInput();
                }
                // Returning false leaves the action unconsumed, so the editor's default done
                // handling still runs.
                return false;
            }
        });
        tvNum.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    applyInput();
                }
            }
        });
    }

    private void applyInput() {
        String text = tvNum.getText().toString().trim();
        int newNum;
        try {
            // A cleared field means 0.
            newNum = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // Text that is not an int, such as a number too large for int, leaves the count as it
            // was and redraws the field.
            refreshView();
            return;
        }
        // With a limit of 5, typing 8 shows the stock toast and uses 5.
        if (newNum > limitNum) {
            ToastUtils.showShortToast(R.string.own_stock_not_enough);
            newNum = limitNum;
        }
        // Only a real change goes to changeNum; typing the current count, or a capped value equal
        // to it, just redraws.
        if (newNum != getNum()) {
            changeNum(newNum);
        } else {
            refreshView();
        }
    }

    /**
     * Shows num without reporting it.
     */
    public void setNum(int num) {
        setNum(num, true);
    }

    /**
     * Same callback as CircleAddAndSubView's: (view, old count, new count).
     */
    public interface OnNumChangeListener extends CircleAddAndSubView.OnNumChangeListener {
    }
}
