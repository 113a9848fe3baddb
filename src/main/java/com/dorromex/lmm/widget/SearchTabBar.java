/*
 * Draws a four-tab sort bar for search results (comprehensive, sales, evaluate, price) and reports
 * the chosen tab to a registered callback. Every tap first resets all tabs to the plain colour and
 * neutral sort icon, then updates the selected position and sort direction, then highlights that
 * tab and fires the callback. The selected position and the two direction flags persist between
 * taps, so tapping the evaluate or price tab again flips its direction instead of reselecting it.
 */
package com.dorromex.lmm.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorromex.lmm.R;

public class SearchTabBar extends LinearLayout implements View.OnClickListener {
    public static final int VIEW_TYPE_COMPREHENSIVE = 0;
    public static final int VIEW_TYPE_SALE = 1;
    public static final int VIEW_TYPE_EVALUATE = 2;
    public static final int VIEW_TYPE_PRICE =3;
    /**
     * Starts on comprehensive, so initView highlights that tab; no callback can be registered
     * during the constructor, so that first setStatus reports nothing.
     */
    private int currentPosition=VIEW_TYPE_COMPREHENSIVE;
    private TextView tvComprehensive;
    private TextView tvSales;
    private RelativeLayout rlEvaluate;
    private TextView tvEvaluate;
    private ImageView ivEvaluate;
    private RelativeLayout rlPrice;
    private TextView tvPrice;
    private ImageView ivPrice;
    private View barLine;
    private Callback callback;
    /**
     * Direction flags for the price and evaluate tabs; true shows the up icon. Each is reset to
     * true whenever its tab is newly selected.
     */
    private boolean isPriceUp=true;
    private boolean isEvaUp=true;
    public SearchTabBar(Context context) {
        super(context);
        initView(context);
    }

    public SearchTabBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchTabBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    public interface Callback{
        void onClickTab(int type,boolean isUp);
    }
    public void setCallback(Callback callback) {
        this.callback = callback;
    }
    private void initView(Context context) {
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, so every lookup below must find its id in that layout.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_search_product_tab, this);
        tvComprehensive = (TextView) view.findViewById(R.id.tv_comprehensive);
        tvSales = (TextView) view.findViewById(R.id.tv_sales);
        rlEvaluate = (RelativeLayout) view.findViewById(R.id.rl_evaluate);
        tvEvaluate = (TextView) view.findViewById(R.id.tv_evaluate);
        ivEvaluate = (ImageView) view.findViewById(R.id.iv_evaluate);
        rlPrice = (RelativeLayout) view.findViewById(R.id.rl_price);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        ivPrice = (ImageView) view.findViewById(R.id.iv_price);
        barLine = view.findViewById(R.id.bar_line);
        tvComprehensive.setOnClickListener(this);
        tvSales.setOnClickListener(this);
        rlEvaluate.setOnClickListener(this);
        rlPrice.setOnClickListener(this);
        setStatus(currentPosition);
    }
    @Override
    public void onClick(View v) {
        // Clearing all tabs first means setStatus only has to paint the one selected tab.
        resetStatus();
        switch (v.getId()){
            case R.id.tv_comprehensive:
                currentPosition=VIEW_TYPE_COMPREHENSIVE;
                break;
            case R.id.tv_sales:
                currentPosition=VIEW_TYPE_SALE;
                break;
            case R.id.rl_evaluate:
                // Example: price is selected and up; tapping price again makes isPriceUp false, so
                // setStatus shows sort_down and reports (3, false). Tapping evaluate from price
                // instead sets position 2 and isEvaUp true.
                if(currentPosition==VIEW_TYPE_EVALUATE){
                    isEvaUp=!isEvaUp;
                }else{
                    currentPosition=VIEW_TYPE_EVALUATE;
                    isEvaUp=true;
                }
                break;
            case R.id.rl_price:
                if(currentPosition==VIEW_TYPE_PRICE){
                    isPriceUp=!isPriceUp;
                }else{
                    currentPosition=VIEW_TYPE_PRICE;
                    isPriceUp=true;
                }

                break;
        }
        setStatus(currentPosition);
    }
    private void resetStatus(){
        tvComprehensive.setTextColor(getResources().getColor(R.color.color_222222));
        tvSales.setTextColor(getResources().getColor(R.color.color_222222));
        tvEvaluate.setTextColor(getResources().getColor(R.color.color_222222));
        tvPrice.setTextColor(getResources().getColor(R.color.color_222222));
        ivPrice.setImageResource(R.mipmap.sort_none);
        ivEvaluate.setImageResource(R.mipmap.sort_none);
        // Restores clickability that setStatus removes from a selected comprehensive or sales tab;
        // those two tabs have no direction to toggle, so they ignore taps while selected.
        tvSales.setClickable(true);
        tvComprehensive.setClickable(true);
    }
    private void setStatus(int type){
        switch (type){
            case VIEW_TYPE_COMPREHENSIVE:
                tvComprehensive.setTextColor(getResources().getColor(R.color.color_23A3FF));
                tvComprehensive.setClickable(false);
                break;
            case VIEW_TYPE_SALE:
                tvSales.setTextColor(getResources().getColor(R.color.color_23A3FF));
                tvSales.setClickable(false);
                break;
            case VIEW_TYPE_EVALUATE:
                tvEvaluate.setTextColor(getResources().getColor(R.color.color_23A3FF));
                if(isEvaUp){
                    ivEvaluate.setImageResource(R.mipmap.sort_up);
                }else{
                    ivEvaluate.setImageResource(R.mipmap.sort_down);
                }
                break;
            case VIEW_TYPE_PRICE:
                tvPrice.setTextColor(getResources().getColor(R.color.color_23A3FF));
                if(isPriceUp){
                    ivPrice.setImageResource(R.mipmap.sort_up);
                }else{
                    ivPrice.setImageResource(R.mipmap.sort_down);
                }
                break;
        }
        // Only the evaluate tab reports its own flag; every other type, including comprehensive
        // and sales, reports isPriceUp as its direction.
        if(callback!=null){
            if(type==VIEW_TYPE_EVALUATE){
                callback.onClickTab(currentPosition,isEvaUp);
            }else{
                callback.onClickTab(currentPosition,isPriceUp);
            }

        }
    }
    public void setTvComprehensiveText(String str){
        tvComprehensive.setText(str);
    }
    /**
     * Hides the bar line with GONE, so it also stops taking space in the layout.
     */
    public void setLineGone(){
        barLine.setVisibility(GONE);
    }
}
