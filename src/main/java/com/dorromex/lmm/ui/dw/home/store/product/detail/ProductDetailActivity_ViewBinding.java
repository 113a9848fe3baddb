/*
 * Looks up every view ProductDetailActivity needs under a root view, stores them in the activity's
 * fields, and gives five of them a debounced click listener that forwards to the activity's
 * onViewClicked. The constructor has to run on the UI thread once the layout exists, because each
 * lookup is required and fails if its id is absent. unbind reverses this exactly once: it nulls
 * the fields and detaches the listeners.
 */
package com.dorromex.lmm.ui.dw.home.store.product.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dorromex.lmm.R;
import com.dorromex.lmm.widget.EditAddAndSubView;
import com.dorromex.lmm.widget.ObservableScrollView;

/**
 * Holds the bound activity until unbind, plus the five clickable views, so their listeners can be
 * removed later.
 */
public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private ProductDetailActivity target;

  /**
   * This and the four fields after it keep each clickable view, because unbind must reach them
   * again to clear their listeners.
   */
  private View view2131296556;

  private View view2131296555;

  private View view2131296539;

  private View view2131297150;

  private View view2131296807;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with a message naming the field if the id is missing or the view has
    // the wrong class, rather than leaving the field null.
    target.mSvMainContent = Utils.findRequiredViewAsType(source, R.id.sv_main_content, "field 'mSvMainContent'", ObservableScrollView.class);
    // The view is found as a plain View first and cast afterwards, because the uncast reference is
    // also what gets stored and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onViewClicked'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    view2131296556 = view;
    // A debouncing listener drops clicks that arrive before the previous click has finished, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views share this one handler, which receives the clicked view so it
        // can tell which one fired.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header_img, "field 'mIvHeaderImg' and method 'onViewClicked'");
    target.mIvHeaderImg = Utils.castView(view, R.id.iv_header_img, "field 'mIvHeaderImg'", ImageView.class);
    view2131296555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlHeaderContent = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'mLlHeaderContent'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.editAddAndSubView = Utils.findRequiredViewAsType(source, R.id.edit_add_sub, "field 'editAddAndSubView'", EditAddAndSubView.class);
    target.rvSpec = Utils.findRequiredViewAsType(source, R.id.rv_spec, "field 'rvSpec'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unit_price, "field 'tvUnitPrice'", TextView.class);
    // This one is kept as a plain View, so it needs no cast.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvSendTag = Utils.findRequiredViewAsType(source, R.id.tv_send_tag, "field 'tvSendTag'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_settle, "field 'tvSettle' and method 'onViewClicked'");
    target.tvSettle = Utils.castView(view, R.id.tv_settle, "field 'tvSettle'", TextView.class);
    view2131297150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCart = Utils.findRequiredViewAsType(source, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_car, "field 'rlCar' and method 'onViewClicked'");
    target.rlCar = Utils.castView(view, R.id.rl_car, "field 'rlCar'", RelativeLayout.class);
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottomSheet, "field 'bottomSheet'", BottomSheetLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second unbind fails here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so any later unbind hits the check above.
    this.target = null;

    target.mSvMainContent = null;
    target.mIvHeaderLeft = null;
    target.mIvHeaderImg = null;
    target.mLlHeaderContent = null;
    target.banner = null;
    target.tvName = null;
    target.tvSale = null;
    target.tvStock = null;
    target.tvPrice = null;
    target.editAddAndSubView = null;
    target.rvSpec = null;
    target.ivCollect = null;
    target.tvContent = null;
    target.tvUnitPrice = null;
    target.line = null;
    target.tvSendTag = null;
    target.tvTotalMoney = null;
    target.tvSettle = null;
    target.ivCart = null;
    target.tvCarNum = null;
    target.rlCar = null;
    target.bottomSheet = null;

    // The anonymous listeners capture the activity, so they are detached to stop these views from
    // keeping it reachable after unbind.
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296555.setOnClickListener(null);
    view2131296555 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131297150.setOnClickListener(null);
    view2131297150 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
  }
}
