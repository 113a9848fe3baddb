/*
 * Bottom popup that lets the user pick one payment method and reports it as a code string to a
 * listener when submit is tapped. Tapping a row marks its icon as chosen, resets the other two
 * icons, and stores the matching code, "AlipayOpen", "weixin" or "cod", in flag. The delivery row
 * is shown or hidden once in onCreate, from the constructor's type and MyApplication.personal.
 */
package com.dorromex.lmm.ui.dw.home.store.order.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.lxj.xpopup.core.BottomPopupView;

public class PayPopup extends BottomPopupView {

    private ImageView img_pay,img_wechat,img_delivery;
    /**
     * Starts as the rl_pay row's code, so a submit without any row tap reports "AlipayOpen".
     */
    private String flag = "AlipayOpen";
    private OnPayWayListener onPayWayListener;
    private RelativeLayout rlDelivery;
    private int popupType = 0;

    public PayPopup(@NonNull Context context,int type) {
        super(context);
        this.popupType = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        img_pay = findViewById(R.id.img_pay);
        img_wechat = findViewById(R.id.img_wechat);
        img_delivery = findViewById(R.id.img_delivery);
        rlDelivery = findViewById(R.id.rl_delivery);
        // A type of 1 hides the delivery row, and any other value shows it.
        if(popupType==1){
            rlDelivery.setVisibility(GONE);
        }else {
            rlDelivery.setVisibility(VISIBLE);
        }
        // Checked after popupType so it wins: when personal is 1 the row stays hidden whatever
        // type was passed.
        if (MyApplication.personal == 1){
            rlDelivery.setVisibility(GONE);
        }
        findViewById(R.id.img_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.rl_pay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                img_pay.setImageResource(R.mipmap.choice_on);
                img_wechat.setImageResource(R.mipmap.choice);
                img_delivery.setImageResource(R.mipmap.choice);
                flag = "AlipayOpen";
            }
        });
        findViewById(R.id.rl_wechat).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                img_pay.setImageResource(R.mipmap.choice);
                img_wechat.setImageResource(R.mipmap.choice_on);
                img_delivery.setImageResource(R.mipmap.choice);
                flag = "weixin";
            }
        });
        findViewById(R.id.rl_delivery).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                img_pay.setImageResource(R.mipmap.choice);
                img_wechat.setImageResource(R.mipmap.choice);
                img_delivery.setImageResource(R.mipmap.choice_on);
                flag = "cod";
            }
        });
        // Reports the current flag without dismissing the popup; setOnPayWayListener must have
        // been called before this tap.
        findViewById(R.id.tv_submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayWayListener.onPayWayListener(flag);
            }
        });
    }

    public void setOnPayWayListener(OnPayWayListener onPayWayListener) {
        this.onPayWayListener = onPayWayListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_pay;
    }

    public interface OnPayWayListener{
        void onPayWayListener(String payCode);
    }
}
