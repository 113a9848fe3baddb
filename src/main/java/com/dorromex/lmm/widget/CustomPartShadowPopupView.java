/*
 * Drop-down of four sort options built on XPopup's partial-shadow popup. onCreate finds the four
 * labels, makes this the click listener for each and highlights the first. onClick maps the tapped
 * label to a sort key, recolours the labels, tells the listener and dismisses. The four TextView
 * fields are set only in onCreate, so setSelect can run only after it.
 */
package com.dorromex.lmm.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.dorromex.lmm.R;
import com.dorromex.lmm.util.GolbeParam;
import com.lxj.xpopup.impl.PartShadowPopupView;

/**
 * Sort drop-down of the home store list, shown under the tag bar: comprehensive, best rated,
 * lowest minimum order, most followed. A pick is reported as one of the
 * GolbeParam.Home_select_type_* keys, highlighted, and closes the drop-down.
 */
public class CustomPartShadowPopupView extends PartShadowPopupView implements View.OnClickListener {

    private TextView tvAll, tvPraise, tvSendPrice, tvFocus;
    private OnSelectListener listener;

    public CustomPartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvAll = findViewById(R.id.tv_sort_all);
        tvPraise = findViewById(R.id.tv_sort_praise);
        tvSendPrice = findViewById(R.id.tv_sort_send_price);
        tvFocus = findViewById(R.id.tv_sort_focus);
        tvAll.setOnClickListener(this);
        tvPraise.setOnClickListener(this);
        tvSendPrice.setOnClickListener(this);
        tvFocus.setOnClickListener(this);
        // Marks comprehensive as the starting choice before the user taps anything.
        setSelect(tvAll);
    }

    @Override
    public void onClick(View v) {
        String selectType;
        switch (v.getId()) {
            case R.id.tv_sort_praise:
                selectType = GolbeParam.Home_select_type_praise;
                break;
            case R.id.tv_sort_send_price:
                selectType = GolbeParam.Home_select_type_sendprice;
                break;
            case R.id.tv_sort_focus:
                selectType = GolbeParam.Home_select_type_focus;
                break;
            // tv_sort_all and any other id land here, so the comprehensive key is the fallback.
            default:
                selectType = GolbeParam.Home_select_type_all;
                break;
        }
        // The cast holds because only the four TextViews use this listener.
        setSelect((TextView) v);
        if (listener != null) {
            listener.onSelect(selectType);
        }
        // The popup closes even when no listener is set.
        dismiss();
    }

    private void setSelect(TextView selected) {
        for (TextView tv : new TextView[]{tvAll, tvPraise, tvSendPrice, tvFocus}) {
            // Exactly one label gets the highlight colour, chosen by comparing references with the
            // tapped view.
            tv.setTextColor(getResources().getColor(tv == selected ? R.color.color_23A3FF : R.color.color_222222));
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.own_popup_home_sort;
    }

    public interface OnSelectListener {
        /**
         * @param selectType one of the GolbeParam.Home_select_type_* keys
         */
        void onSelect(String selectType);
    }
}
