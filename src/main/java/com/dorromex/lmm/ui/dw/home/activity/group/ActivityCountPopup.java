/*
 * Shows a bottom sheet where the user picks a purchase quantity for a product and confirms it.
 * setData must be called before the popup is created. onCreate reads the product to fill the
 * image, name, price and stock. It also sets the counter's start value, minimum and limit from the
 * product. The counter's listener keeps currentNum current, and the confirm button passes it to
 * the Callback before dismissing.
 */
package com.dorromex.lmm.ui.dw.home.activity.group;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorromex.lmm.R;
import com.dorromex.lmm.ui.dw.home.store.product.ProductBean;
import com.dorromex.lmm.util.CircleAddAndSubView;
import com.dorromex.lmm.util.XImage;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lxj.xpopup.core.BottomPopupView;

public class ActivityCountPopup extends BottomPopupView implements View.OnClickListener {

  private Callback callback;

  private ImageView ivProduct;
  private TextView tvName, tvContent, tvMoney, tvUnitMoney, tvStock, tvOk;
  private CircleAddAndSubView addAndSubView;
  /**
   * Starts at the product's minimum and follows every counter change; stays 0 when no product was
   * set.
   */
  private int currentNum;

  private ProductBean.ProductDetailBean data;

  public ActivityCountPopup(@NonNull Context context) {
    super(context);
  }

  public void setData(ProductBean.ProductDetailBean data) {
    this.data = data;
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  @Override protected void onCreate() {
    super.onCreate();
    LinearLayout llClose = findViewById(R.id.ll_close);
    ivProduct = findViewById(R.id.iv_product);
    tvName = findViewById(R.id.tv_name);
    tvContent = findViewById(R.id.tv_content);
    tvMoney = findViewById(R.id.tv_money);
    tvUnitMoney = findViewById(R.id.tv_unit_price);
    tvStock = findViewById(R.id.tv_stock);
    tvOk = findViewById(R.id.tv_ok);
    addAndSubView = findViewById(R.id.btn_add_sub);
    llClose.setOnClickListener(this);
    tvOk.setOnClickListener(this);

    // Without data the labels keep their layout defaults and the counter is left unconfigured.
    if (data != null) {
      currentNum = data.getMinNum();
      XImage.loadImage(getContext(), ivProduct, data.getThumb());
      tvName.setText(data.getGoodsName());
      tvMoney.setText(String.valueOf(data.getPrice()));
      tvStock.setText(
          getContext().getString(R.string.stock_unit, data.getStore()));
      addAndSubView.setShowZeroStatus(true);
      addAndSubView.setNum(data.getMinNum(), true);
      addAndSubView.setMinNum(data.getMinNum());
      // The store count is used twice, once as the stock label text and once as the counter's
      // limit.
      addAndSubView.setLimitNum(data.getStore());
      // The lambda parameter shadows the field, so this. is needed to store the new value.
      addAndSubView.setOnNumChangeListener((view, position, currentNum) -> {
        this.currentNum = currentNum;
      });
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.ll_close:
        dismiss();
        break;
      case R.id.tv_ok:
        if (data != null) {
          // A quantity of 0 is refused with a toast and the popup stays open, so the callback
          // never receives zero.
          if (currentNum == 0) {
            ToastUtils.showShortToast(R.string.do_not_know_error);
            return;
          }
          // When data is present, setCallback must have been called before the user confirms.
          callback.OnOK(currentNum);
        }
        // With no data, the confirm button only closes the popup.
        dismiss();

        break;
    }
  }

  @Override protected int getImplLayoutId() {
    return R.layout.popup_activity_count;
  }

  public interface Callback {
    void OnOK(int num);
  }
}
