/*
 * Shows a centered two-choice popup and reports which choice was tapped to one listener: index 0
 * for the photo row and 1 for the picture row. After either tap, the popup closes itself.
 */
package com.dorromex.lmm.ui.dw.home.store.merchant;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.dorromex.lmm.R;
import com.lxj.xpopup.core.CenterPopupView;

public class ShopsPicTwoPopup extends CenterPopupView {
    private OnShopsPicTwoListener onShopsPicTwoListener;

    public ShopsPicTwoPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Both handlers call the listener without a null check, so setOnShopsPicTwoListener must
        // be called before the popup is shown.
        findViewById(R.id.rl_photo).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShopsPicTwoListener.onShopsPicTwo(0);
                dismiss();
            }
        });
        findViewById(R.id.rl_pic).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onShopsPicTwoListener.onShopsPicTwo(1);
                dismiss();
            }
        });
    }

    public void setOnShopsPicTwoListener(OnShopsPicTwoListener onShopsPicTwoListener) {
        this.onShopsPicTwoListener = onShopsPicTwoListener;
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain rl_photo and rl_pic, since onCreate looks up both.
        return R.layout.pop_shops_two_pic;
    }

    public interface OnShopsPicTwoListener {
        void onShopsPicTwo(int index);
    }
}
