/*
 * Shows the join entry screen with a restaurant option and a supplier option, and styles the
 * restaurant button from a status int carried in the launching Intent. launch stores the status as
 * the "status" extra, loadViewLayout reads it back into a field, and OnClick checks the same field
 * to decide between opening the restaurant form and showing only a pending-review toast. The
 * supplier option always opens SupplierActivity.
 */
package com.dorromex.lmm.ui.dw.mine.join;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.ui.dw.mine.join.restaurant.RestaurantActivity;
import com.dorromex.lmm.ui.dw.mine.join.supplier.SupplierActivity;
import com.dorromex.lmm.util.currency.ToastUtils;

/**
 * 描述  入驻界面
 */

public class JoinActivity extends BaseActivity {

    /**
     * Stays 0 when the extra is absent; only the values 1 and 2 get special handling below.
     */
    private int status = 0;

    @BindView(R.id.rl_restaurant)
    RelativeLayout rlRestaurant;
    @BindView(R.id.tv_restaurant)
    TextView tvRestaurant;

    public static void launch(Context context, int status) {
        Intent intent = new Intent(context, JoinActivity.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_join);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.join_in));

        status = getIntent().getIntExtra("status", 0);

        // With status 1 the button is disabled, so taps on it produce no clicks and OnClick does
        // not run for tv_restaurant in that state.
        if (status == 1) {
            tvRestaurant.setText("已经认证");
            tvRestaurant.setTextColor(getResources().getColor(R.color.color_999999));
            tvRestaurant.setEnabled(false);
            tvRestaurant.setBackgroundResource(R.drawable.bg_gray_border_no_soil);
        } else {
            tvRestaurant.setText(R.string.identify_immediately);
            tvRestaurant.setTextColor(getResources().getColor(R.color.color_23A3FF));
            tvRestaurant.setBackgroundResource(R.drawable.bg_deep_blue_border);
        }
    }

    @Override
    protected void processLogic() {

    }

    @OnClick({R.id.tv_supplier, R.id.tv_restaurant})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_restaurant:
                // Status 2 blocks a new application; any other value, including the default 0,
                // opens the restaurant form.
                if (status == 2){
                    ToastUtils.showLongToast("资料正在审核中，请耐心等待！");
                } else {
                    RestaurantActivity.launch(this);
                }
                break;
            case R.id.tv_supplier:
                SupplierActivity.launch(this);
                break;
        }
    }

}
