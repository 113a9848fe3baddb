/*
 * Finds CommentActivity's views in a root view and stores them in its annotated fields. Clicks on
 * iv_photo and tv_submit both go to the activity's OnClick through debouncing listeners, and
 * unbind reverses all of this.
 */
package com.dorromex.lmm.ui.dw.order.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;
import com.dorromex.lmm.widget.RatingStarView;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * Kept so unbind can remove the iv_photo click listener; the next field does the same for
   * tv_submit.
   */
  private View view2131296578;

  private View view2131297167;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // With no explicit root, the window's decor view is searched, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.ratingSend = Utils.findRequiredViewAsType(source, R.id.rating_send, "field 'ratingSend'", RatingStarView.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    // iv_photo is looked up once and used both as the ivPhoto field and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'OnClick'");
    target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view2131296578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    view2131297167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingSend = null;
    target.llProduct = null;
    target.etComment = null;
    target.ivPhoto = null;

    view2131296578.setOnClickListener(null);
    view2131296578 = null;
    view2131297167.setOnClickListener(null);
    view2131297167 = null;
  }
}
