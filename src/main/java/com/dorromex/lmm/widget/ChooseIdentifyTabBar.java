/*
 * Two-tab identity switch. Each constructor inflates the layout into this view and wires both tabs
 * to onClick. onClick stores the choice in index and repaints both tabs through setStatus. index
 * is the only state; it starts at personal, so the personal tab is shown selected from the first
 * draw.
 */
package com.dorromex.lmm.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorromex.lmm.R;

/**
 * Identity picker on the register and bind-phone forms. getIndex() is sent as the request's
 * "personal" value: 0 = restaurant, 1 = personal user (the default, as elsewhere in the app).
 */
public class ChooseIdentifyTabBar extends LinearLayout implements View.OnClickListener {
    private static final int INDEX_RESTAURANT = 0;
    private static final int INDEX_PERSONAL = 1;

    private TextView tvRestaurant;
    private TextView tvPersonal;
    private int index = INDEX_PERSONAL;

    public ChooseIdentifyTabBar(Context context) {
        super(context);
        initView(context);
    }

    public ChooseIdentifyTabBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChooseIdentifyTabBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as the root adds the tabs as children of this LinearLayout and
        // returns this, so the findViewById calls below search those tabs.
        View view = LayoutInflater.from(context).inflate(R.layout.own_choose_identify_tab, this);
        tvRestaurant = view.findViewById(R.id.tv_identify_restaurant);
        tvPersonal = view.findViewById(R.id.tv_identify_personal);
        tvRestaurant.setOnClickListener(this);
        tvPersonal.setOnClickListener(this);
        // Paints the starting selection. Without this call, both tabs would keep whatever look the
        // layout gives them until the first tap.
        setStatus();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_identify_restaurant) {
            index = INDEX_RESTAURANT;
        } else {
            index = INDEX_PERSONAL;
        }
        setStatus();
    }

    /**
     * Both tabs are repainted every time, so exactly one of them shows as selected.
     */
    private void setStatus() {
        setTab(tvRestaurant, index == INDEX_RESTAURANT);
        setTab(tvPersonal, index == INDEX_PERSONAL);
    }

    private void setTab(TextView tab, boolean selected) {
        if (selected) {
            tab.setTextColor(getResources().getColor(R.color.color_23A3FF));
            tab.setBackgroundResource(R.drawable.bg_blue_border);
        } else {
            tab.setTextColor(getResources().getColor(R.color.color_999999));
            tab.setBackgroundResource(R.drawable.bg_gray_border_no_soil);
        }
    }

    /**
     * @return the chosen identity: 0 = restaurant, 1 = personal
     */
    public int getIndex() {
        // The value stays as set until the next tap, and it is not saved across recreation of the
        // view.
        return index;
    }
}
