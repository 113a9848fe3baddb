/*
 * Runs the settings screen. It shows the logout and password rows only for a logged-in user, shows
 * the current cache size, and sends each row tap to logout, password change, feedback, about, or a
 * confirm-then-clear-cache flow. loadViewLayout binds the views and builds one ConfirmPopup, which
 * each clear-cache tap then fills in again. processLogic registers with EventBus so that any
 * LogoutEvent closes this screen, and onDestroy removes that registration.
 */
package com.dorromex.lmm.ui.dw.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.event.LogoutEvent;
import com.dorromex.lmm.util.CacheUtil;
import com.dorromex.lmm.util.LogoutUtil;
import com.dorromex.lmm.widget.ConfirmPopup;
import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.rl_modify)
    RelativeLayout rlModify;

    /**
     * Created once in loadViewLayout and reused: every tv_clear tap replaces its title, message
     * and callback before showing it.
     */
    private ConfirmPopup confirmPopup;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_setting);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.setting));

        // Visibility is decided only here, at layout time, from whether MyApplication.userBean is
        // set.
        if (MyApplication.userBean == null) {
            tvLogout.setVisibility(View.GONE);
            rlModify.setVisibility(View.GONE);
        } else {
            tvLogout.setVisibility(View.VISIBLE);
            rlModify.setVisibility(View.VISIBLE);
        }

        /*计算缓存大小*/
        String totalCacheSize = null;
        // If CacheUtil throws, the trace is printed and tvCash keeps the text it has from the
        // layout.
        try {
            totalCacheSize = CacheUtil.getTotalCacheSize(this);
            tvCash.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        confirmPopup = new ConfirmPopup(this);
    }

    protected void processLogic() {
        // Needed for onMessageEvent to receive LogoutEvent; it is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.tv_logout, R.id.rl_modify, R.id.rl_feedback, R.id.rl_about, R.id.tv_clear})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_logout:
                // finish closes the settings screen right after LogoutUtil.logout has run.
                LogoutUtil.logout(this);
                finish();
                break;
            case R.id.rl_modify:
                ModifyPwdActivity.launch(this);
                break;
            case R.id.rl_feedback:
                FeedbackActivity.launch(this);
                break;
            case R.id.rl_about:
                AboutActivity.launch(this);
                break;
            case R.id.tv_clear:/*清除缓存*/
                // onSure clears the cache first and then measures it again, so tvCash shows the
                // size left after clearing; onCancel leaves everything unchanged.
                confirmPopup.setContent("提示", "您确定清除全部缓存吗？");
                confirmPopup.setCallback(new ConfirmPopup.Callback() {
                    @Override
                    public void onSure() {
                        CacheUtil.clearAllCache(SettingActivity.this);
                        /*计算缓存大小*/
                        String totalCacheSize = null;
                        try {
                            totalCacheSize = CacheUtil.getTotalCacheSize(SettingActivity.this);
                            tvCash.setText(totalCacheSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                new XPopup.Builder(this).asCustom(confirmPopup).show();

                break;
        }
    }

    /**
     * MAIN delivery means finish runs on the UI thread whichever thread posted the event; a null
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        if (event == null)
            return;

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
