/*
 * Wires StoreEvaluateFragment's annotated view fields to views in the inflated layout and clears
 * them again on unbind. The constructor looks up each required id, typed to its field's class.
 * unbind nulls the fields and may run only once.
 */
package com.dorromex.lmm.ui.dw.home.store.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorromex.lmm.R;
import com.dorromex.lmm.widget.ScoreView;

public class StoreEvaluateFragment_ViewBinding implements Unbinder {
    private StoreEvaluateFragment target;

    @UiThread
    public StoreEvaluateFragment_ViewBinding(StoreEvaluateFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name in its message if the id is
        // absent or the view has another type.
        target.allScore = Utils.findRequiredViewAsType(source, R.id.all_score, "field 'allScore'", ScoreView.class);
        target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
        target.tvAllEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_all_evaluate, "field 'tvAllEvaluate'", TextView.class);
        target.tvSendEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_send_evaluate, "field 'tvSendEvaluate'", TextView.class);
        target.tvQualityEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_quality_evaluate, "field 'tvQualityEvaluate'", TextView.class);
        target.rlStoreEvaluate = Utils.findRequiredViewAsType(source, R.id.rl_store_evaluate, "field 'rlStoreEvaluate'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreEvaluateFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of doing
        // nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes any later unbind call fail at the check above.
        this.target = null;

        target.allScore = null;
        target.rvEvaluate = null;
        target.tvAllEvaluate = null;
        target.tvSendEvaluate = null;
        target.tvQualityEvaluate = null;
        target.rlStoreEvaluate = null;
    }
}
