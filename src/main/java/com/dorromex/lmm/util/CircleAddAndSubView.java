/*
 * A quantity stepper view inflates three text views for minus, count and plus, and keeps the count
 * in num between minNum and limitNum, with 0 as the only value below the minimum. Both buttons
 * share one click listener. In counting mode it calls add or sub, which go through changeNum;
 * changeNum stores the value, refreshes the display and notifies OnNumChangeListener with old and
 * new counts. In spec mode the listener only calls ShowSkuDialogListener. setNum with silent true
 * only redraws, so data binding in list rows does not fire change callbacks.
 */
package com.dorromex.lmm.util;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorromex.lmm.R;
import com.dorromex.lmm.util.currency.ToastUtils;

/**
 * Round "−  n  +" quantity stepper (product rows, cart rows, quantity popups).
 * <p>
 * The count never goes above the limit (stock) nor below the minimum order, except to 0: "+" on 0
 * jumps to the minimum, "−" on the minimum drops to 0. At 0 the "−" and the count are hidden
 * unless setShowZeroStatus(true).
 * <p>
 * Tap modes: setClick() (the default) counts and reports each change to the
 * OnNumChangeListener; setSureClick() makes both buttons call the ShowSkuDialogListener instead
 * (products with specs are counted in the spec popup); clearClick() leaves the buttons inert so
 * that taps reach this view's own OnClickListener.
 */
public class CircleAddAndSubView extends LinearLayout {

    protected TextView tvSub;
    protected TextView tvNum;
    protected TextView tvAdd;
    /**
     * Current count. It is 0 or a value from minNum up to limitNum when changed by the buttons,
     * but setNum does not clamp it.
     */
    private int num;
    private int minNum;
    /**
     * Upper bound for "+", usually stock. It defaults to no practical limit.
     */
    protected int limitNum = Integer.MAX_VALUE;
    private boolean showZeroStatus;
    private boolean sureClick;
    private OnNumChangeListener onNumChangeListener;
    private ShowSkuDialogListener showSkuDialogListener;

    /**
     * One listener for both buttons. The tapped view decides between add and sub, and any view
     * other than tvAdd is treated as minus.
     */
    private final OnClickListener buttonClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (sureClick) {
                if (showSkuDialogListener != null) {
                    showSkuDialogListener.showSkuDialog();
                }
            } else if (v == tvAdd) {
                add();
            } else {
                sub();
            }
        }
    };

    public CircleAddAndSubView(Context context) {
        super(context);
        initView(context);
    }

    public CircleAddAndSubView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleAddAndSubView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Layout inflated into this view; it must hold tv_add_sub_minus, tv_add_sub_num and
     * tv_add_sub_plus.
     */
    protected int getLayoutId() {
        // This is called from the constructor, so an override runs before the subclass's own
        // fields are initialised and must not read them.
        return R.layout.own_view_circle_add_sub;
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        tvSub = findViewById(R.id.tv_add_sub_minus);
        tvNum = findViewById(R.id.tv_add_sub_num);
        tvAdd = findViewById(R.id.tv_add_sub_plus);
        // setClick runs first because it installs the counting listener as the default mode.
        // refreshView then hides minus and the count for the initial 0.
        setClick();
        refreshView();
    }

    /**
     * @param silent true to only show the number (data binding); false to also report it to the
     *               OnNumChangeListener as a change
     */
    public void setNum(int num, boolean silent) {
        // In silent mode the listener is skipped, which avoids feedback loops when an adapter
        // rebinds a row.
        if (silent) {
            this.num = num;
            refreshView();
        } else {
            // This path reports the change but applies neither minNum nor limitNum.
            changeNum(num);
        }
    }

    protected int getNum() {
        return num;
    }

    public void setMinNum(int minNum) {
        // This does not redraw. The new minimum only affects the next add or sub.
        this.minNum = minNum;
    }

    public void setLimitNum(int limitNum) {
        // This does not redraw or clamp the current count.
        this.limitNum = limitNum;
    }

    public void setShowZeroStatus(boolean showZeroStatus) {
        this.showZeroStatus = showZeroStatus;
        refreshView();
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    public void setShowSkuDialogListener(ShowSkuDialogListener showSkuDialogListener) {
        this.showSkuDialogListener = showSkuDialogListener;
    }

    /**
     * Taps on "+"/"−" open the spec dialog instead of counting.
     */
    public void setSureClick() {
        sureClick = true;
        // Listeners are set again, so switching mode after clearClick makes the buttons clickable
        // again.
        tvAdd.setOnClickListener(buttonClick);
        tvSub.setOnClickListener(buttonClick);
    }

    /**
     * Taps on "+"/"−" count (the default).
     */
    public void setClick() {
        sureClick = false;
        tvAdd.setOnClickListener(buttonClick);
        tvSub.setOnClickListener(buttonClick);
    }

    /**
     * The buttons stop handling taps, so they reach this view's own OnClickListener.
     */
    public void clearClick() {
        // sureClick is left as it was. A later setClick or setSureClick restores the handling.
        tvAdd.setOnClickListener(null);
        tvSub.setOnClickListener(null);
        // Clearing the listener does not reset clickable, and a clickable child would still
        // swallow taps that should reach this view.
        tvAdd.setClickable(false);
        tvSub.setClickable(false);
    }

    private void add() {
        // From 0 with minNum 3, "+" jumps to 3. From 3 it goes to 4. If limitNum is 3, a "+" from
        // 3 shows a toast and the count stays 3.
        int newNum = num < minNum ? minNum : num + 1;
        if (newNum > limitNum) {
            ToastUtils.showShortToast(R.string.own_stock_not_enough);
            return;
        }
        changeNum(newNum);
    }

    private void sub() {
        // Nothing happens at 0, so no change is reported.
        if (num <= 0) {
            return;
        }
        // With minNum 3, 3 drops to 0 and 5 drops to 4. With minNum 0, every step is simply minus
        // one.
        changeNum(num - 1 < minNum ? 0 : num - 1);
    }

    /**
     * Shows newNum and reports the change (old count, new count) to the listener.
     */
    protected void changeNum(int newNum) {
        // The old value is captured before overwriting so the listener receives both old and new
        // counts.
        int oldNum = num;
        num = newNum;
        refreshView();
        if (onNumChangeListener != null) {
            onNumChangeListener.onNumChange(this, oldNum, newNum);
        }
    }

    protected void refreshView() {
        tvNum.setText(String.valueOf(num));
        // INVISIBLE rather than GONE keeps "+" in the same place.
        int visibility = num <= 0 && !showZeroStatus ? INVISIBLE : VISIBLE;
        tvSub.setVisibility(visibility);
        tvNum.setVisibility(visibility);
    }

    public interface OnNumChangeListener {
        void onNumChange(View view, int oldNum, int newNum);
    }

    public interface ShowSkuDialogListener {
        void showSkuDialog();
    }
}
