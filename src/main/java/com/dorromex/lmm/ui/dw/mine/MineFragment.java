/*
 * Shows the account page: avatar, name, phone, wallet and order totals, level progress, credit and
 * a service phone, with a grid of entries that open other screens. A signed-in state is judged by
 * MyApplication.userBean having a non-null token, and most entries send a signed-out user to
 * CodeLoginActivity instead. With a token, the fragment asks MinePresenter for the profile, and
 * the answer arrives through setUserInfo, onEmpty or onNetError. Fetches start from processLogic,
 * pull-to-refresh, onResume, unhiding and the login and refresh EventBus events. The last loaded
 * profile is kept in mineUserBean, and some of its values are copied into MyApplication statics
 * for other screens.
 */
package com.dorromex.lmm.ui.dw.mine;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseFragment;
import com.dorromex.lmm.event.LoginSuccessEvent;
import com.dorromex.lmm.event.LogoutEvent;
import com.dorromex.lmm.event.RefreshUserInfoEvent;
import com.dorromex.lmm.ui.dw.home.message.MessageActivity;
import com.dorromex.lmm.ui.dw.mine.address.AddressActivity;
import com.dorromex.lmm.ui.dw.mine.collect.CollectActivity;
import com.dorromex.lmm.ui.dw.mine.evaluate.EvaluateActivity;
import com.dorromex.lmm.ui.dw.mine.follow.FollowActivity;
import com.dorromex.lmm.ui.dw.mine.footprints.FootPrintsActivity;
import com.dorromex.lmm.ui.dw.mine.help.HelpActivity;
import com.dorromex.lmm.ui.dw.mine.invite.InvitationActivity;
import com.dorromex.lmm.ui.dw.mine.join.JoinActivity;
import com.dorromex.lmm.ui.dw.mine.join.restaurant.RestaurantActivity;
import com.dorromex.lmm.ui.dw.mine.level.LevelDetailActivity;
import com.dorromex.lmm.ui.dw.mine.login.CodeLoginActivity;
import com.dorromex.lmm.ui.dw.mine.personal.PersonalActivity;
import com.dorromex.lmm.ui.dw.mine.setting.SettingActivity;
import com.dorromex.lmm.ui.dw.mine.wallet.MyWalletActivity;
import com.dorromex.lmm.util.LogoutUtil;
import com.dorromex.lmm.util.XImage;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.widget.ConfirmPopup;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements MineContract.View {


    View rootView;
    Unbinder unbinder;
    @BindView(R.id.rl_not_login)
    RelativeLayout rlNotLogin;
    @BindView(R.id.rl_login)
    RelativeLayout rlLogin;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_identify)
    ImageView ivIdentify;
    @BindView(R.id.tv_wallet)
    TextView tvWallet;
    @BindView(R.id.tv_order_money)
    TextView tvOrderMoney;
    @BindView(R.id.tv_coupon)
    TextView tvCoupon;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_start_progress)
    TextView tvStartProgress;
    @BindView(R.id.tv_end_progress)
    TextView tvEndProgress;
    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_credit)
    TextView tvCredit;

    /**
     * Created in processLogic, so it is null before that; onResume and onHiddenChanged check it
     * for that reason.
     */
    private MinePresenter presenter;
    /**
     * Last profile passed to setUserInfo; null until the first non-null result arrives, and
     * several click cases branch on that.
     */
    private MineUserBean mineUserBean;
    /**
     * Filled from the profile's service mobile in setUserInfo; empty until then, which the service
     * entry reports with a toast.
     */
    private String servicePhone;
    /**
     * One popup reused for every service tap; its content and callback are overwritten before each
     * show.
     */
    private ConfirmPopup confirmPopup;

    @Override
    public android.view.View getLayout(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_mine, null);
        // Must follow the inflate, because the bound views are looked up inside rootView.
        unbinder = ButterKnife.bind(this, rootView);
        // Switches to the signed-in header before first display; without a token the layout's own
        // initial visibilities stay in place.
        if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
            rlNotLogin.setVisibility(android.view.View.GONE);
            rlLogin.setVisibility(android.view.View.VISIBLE);
        }
        return rootView;
    }

    @Override
    protected void processLogic() {
        // Registered here and unregistered in onDestroy; the three onMessageEvent handlers receive
        // nothing before this call.
        EventBus.getDefault().register(this);
        confirmPopup = new ConfirmPopup(context);
        presenter = new MinePresenter(this);
        // Only fetches with a token, so a signed-out user triggers no request until a login event
        // arrives.
        if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
            presenter.getUserInfo();
        }
        // requireNonNull throws if the fragment is not attached to a context at this point.
        smartRefresh.setRefreshHeader(new ClassicsHeader(Objects.requireNonNull(getContext())));
        smartRefresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // Only pull-down refresh is used; there is no paged list to load more of.
        smartRefresh.setEnableLoadMore(false);
        // Each pull re-requests the profile; the spinner is stopped by setUserInfo, onEmpty or
        // onNetError, whichever the fetch ends in.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                presenter.getUserInfo();
            }
        });
        // Version tag is shown only when the release host matches the test host
        if ("http://new.app.example".equals("http://test.app.example")) {
            tvTag.setVisibility(android.view.View.VISIBLE);
            PackageManager manager = getActivity().getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
                String version = info.versionName;
                String versionCode = String.valueOf(info.versionCode);
                tvTag.setText(String.valueOf("版本号 = " + versionCode + "   版本名称 = " + version));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            tvTag.setVisibility(android.view.View.GONE);
        }
    }


    @OnClick({R.id.ll_loans, R.id.iv_message, R.id.iv_identify,
            R.id.iv_set, R.id.rl_not_login, R.id.ll_follow, R.id.ll_collect, R.id.ll_foot, R.id.ll_join, R.id.ll_evaluate,
            R.id.ll_help, R.id.ll_service, R.id.rl_login, R.id.ll_address, R.id.ll_wallet, R.id.ll_invite, R.id.ll_level})
    public void OnClick(android.view.View view) {
        // Most cases share one gate: with a token they open the target screen, otherwise they open
        // code login. Help, message, settings and the two header areas skip that token check.
        switch (view.getId()) {
            case R.id.ll_loans:
                // Even when signed in, this entry only shows a toast and opens nothing.
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                    ToastUtils.showLongToast(R.string.loans_tag);
                } else {
                    CodeLoginActivity.launch(getActivity());
                }
                break;
            case R.id.iv_identify:
                // Status 0 or 3 opens the restaurant form; any other status, or no profile loaded
                // yet, shows a toast saying the data is under review.
                if (mineUserBean != null && (mineUserBean.getEateryStatus() == 0 || mineUserBean.getEateryStatus() == 3)) {
                    RestaurantActivity.launch(context);
                } else {
                    ToastUtils.showLongToast("资料正在审核中，请耐心等待！");
                }
                break;
            case R.id.iv_message:
                MessageActivity.launch(context);
                break;
            case R.id.iv_set:
                SettingActivity.launch(context);
                break;
            case R.id.rl_not_login:
                // Tapping the signed-out header always goes to code login.
                CodeLoginActivity.launch(context);
                break;
            case R.id.ll_follow:
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                    FollowActivity.launch(context);
                } else {
                    CodeLoginActivity.launch(getActivity());
                }
                break;
            case R.id.ll_collect:
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                    CollectActivity.launch(context);
                } else {
                    CodeLoginActivity.launch(getActivity());
                }
                break;
            case R.id.ll_foot:
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                    FootPrintsActivity.launch(context);
                } else {
                    CodeLoginActivity.launch(getActivity());
                }
                break;
            case R.id.ll_join:
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                    // Without a loaded profile there is no eatery status to pass, so a fetch is
                    // started instead and the user must tap again once it arrives.
                    if (mineUserBean != null) {
                        JoinActivity.launch(context, mineUserBean.getEateryStatus());
                    } else {
                        presenter.getUserInfo();
                    }
                } else {
                    CodeLoginActivity.launch(getActivity());
                }
                break;
            case R.id.ll_evaluate:
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                    EvaluateActivity.launch(context);
                } else {
                    CodeLoginActivity.launch(getActivity());
                }
                break;
            case R.id.ll_help:
                HelpActivity.launch(context);
                break;
            case R.id.ll_invite:
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                    InvitationActivity.launch(context);
                } else {
                    CodeLoginActivity.launch(getActivity());
                }
                break;
            case R.id.ll_service:
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                    // servicePhone stays empty until a profile with a service mobile has loaded.
                    if (TextUtils.isEmpty(servicePhone)) {
                        ToastUtils.showShortToast(R.string.empty_service_phone);
                    } else {
                        confirmPopup.setContent(getString(R.string.call_phone), getString(R.string.call_phone_unit, servicePhone));
                        // A new callback replaces the one from the previous tap on the shared
                        // popup.
                        confirmPopup.setCallback(new ConfirmPopup.Callback() {
                            @Override
                            public void onSure() {
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still places the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                                startActivity(intent);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        new XPopup.Builder(context)
                                .asCustom(confirmPopup)
                                .show();
                    }
                } else {
                    CodeLoginActivity.launch(getActivity());
                }
                break;
            case R.id.rl_login:
                // The profile is handed over as a Gson JSON string in the launch call.
                if (mineUserBean != null) {
                    Gson gson = new Gson();
                    String json = gson.toJson(mineUserBean);
                    PersonalActivity.launch(context, json);
                } else {
                    // A tap on the signed-in header with no profile loaded is treated as an
                    // expired login: the user is logged out and told to sign in again.
                    LogoutUtil.logout(getActivity());
                    ToastUtils.showShortToast("当前帐号登录已过期，请重新登录帐号");
                }
                break;
            case R.id.ll_address:
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                    AddressActivity.launch(context, 0);
                } else {
                    CodeLoginActivity.launch(getActivity());
                }
                break;
            case R.id.ll_wallet:
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                    MyWalletActivity.launch(context);
                } else {
                    CodeLoginActivity.launch(getActivity());
                }
                break;
            case R.id.ll_level:
                if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null) {
                    LevelDetailActivity.launch(context);
                } else {
                    CodeLoginActivity.launch(getActivity());
                }
                break;
        }
    }

    @Override
    public void setUserInfo(MineUserBean mineUserBean) {
        // Runs first so the refresh spinner stops even when the result is null.
        smartRefresh.finishRefresh();
        if (mineUserBean != null) {
            this.mineUserBean = mineUserBean;
            // An avatar that is null or empty falls back to the default head image.
            if (mineUserBean.getAvatar() != null && !TextUtils.isEmpty(mineUserBean.getAvatar())) {
                XImage.loadAvatar(ivHead, mineUserBean.getAvatar());
            } else {
                ivHead.setImageResource(R.mipmap.uesr_defaule_head);
            }
            if (!TextUtils.isEmpty(mineUserBean.getNickName())) {
                tvName.setText(mineUserBean.getNickName());
                tvName.setVisibility(android.view.View.VISIBLE);
            } else {
                tvName.setVisibility(android.view.View.GONE);
            }
            tvPhone.setText(mineUserBean.getPhone());
            // Status 1 hides the identify icon; the same value also stops the automatic refetch in
            // onResume and onHiddenChanged.
            if (mineUserBean.getEateryStatus() == 1) {
                ivIdentify.setVisibility(android.view.View.GONE);
            } else {
                ivIdentify.setVisibility(android.view.View.VISIBLE);
            }
            // Status is copied to a static so other screens can read it without the profile.
            MyApplication.identifyStatus = mineUserBean.getEateryStatus();
            tvWallet.setText(mineUserBean.getScore());
            tvOrderMoney.setText(mineUserBean.getOrderAmount());
            // Kept for the service-phone entry in OnClick.
            this.servicePhone = mineUserBean.getServiceMobile();

            // getLevelInfo is dereferenced here and below without a null check, so the profile is
            // expected to always carry level info.
            if (TextUtils.isEmpty(mineUserBean.getLevelInfo().getName())) {
                llLevel.setVisibility(android.view.View.GONE);
            } else {
                tvLevel.setText(mineUserBean.getLevelInfo().getName());
                llLevel.setVisibility(android.view.View.VISIBLE);
            }

            if (TextUtils.isEmpty(mineUserBean.getLevelInfo().getLogo())) {
                ivLevel.setVisibility(android.view.View.GONE);
            } else {
                ivLevel.setVisibility(android.view.View.VISIBLE);
                Glide.with(this).load(mineUserBean.getLevelInfo().getLogo()).into(ivLevel);
            }
            tvProgress.setText(String.valueOf(mineUserBean.getLevelInfo().getCurExp()));
            tvStartProgress.setText(String.valueOf(mineUserBean.getLevelInfo().getExp()));
            tvEndProgress.setText(String.valueOf(mineUserBean.getLevelInfo().getNextExp()));
            // Percent of the way from this level's threshold to the next, using integer division.
            // For example, exp 100, nextExp 300 and curExp 200 give (100 * 100) / 200 = 50. At the
            // top level nextExp equals exp, and the bar is full.
            int span = mineUserBean.getLevelInfo().getNextExp() - mineUserBean.getLevelInfo().getExp();
            int progress = span == 0 ? 100
                    : (mineUserBean.getLevelInfo().getCurExp() - mineUserBean.getLevelInfo().getExp()) * 100 / span;
            progressBar.setProgress(progress);
            // The current-exp label slides along with the bar: each percent moves it 4 pixels, so
            // 50 gives a left margin of 200 and 100 gives 400.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvProgress.getLayoutParams();
            params.leftMargin = progress * 4;
            tvProgress.setLayoutParams(params);
            // Shared through MyApplication statics for code outside this fragment.
            MyApplication.servicePhone = servicePhone;
            MyApplication.personal = mineUserBean.getPersonal();
            // The credit value is shown behind a fixed label with a percent sign appended.
            tvCredit.setText(String.valueOf("小马信用" + mineUserBean.getCredit() + "%"));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginSuccessEvent loginSuccessEvent) {
        if (MyApplication.userBean != null) {
            rlNotLogin.setVisibility(android.view.View.GONE);
            rlLogin.setVisibility(android.view.View.VISIBLE);
            presenter.getUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent logoutEvent) {
        rlNotLogin.setVisibility(android.view.View.VISIBLE);
        rlLogin.setVisibility(android.view.View.GONE);
        tvWallet.setText("0");
        tvOrderMoney.setText("0");
        // Coupon is only written here; setUserInfo never sets it.
        tvCoupon.setText("0");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshUserInfoEvent event) {
        // Fetches without checking the token, unlike the other triggers.
        presenter.getUserInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the views before unregistering, so an event arriving after this line would reach
        // handlers whose views are released.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Skips the fetch before processLogic has made the presenter, and when signed out.
        if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null && presenter != null) {
            // Refetches until the eatery status is 1; after that, only pull-to-refresh and the
            // events update the page.
            if (mineUserBean == null || mineUserBean.getEateryStatus() != 1) {
                presenter.getUserInfo();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (MyApplication.userBean != null && MyApplication.userBean.getToken() != null && presenter != null) {
                if (mineUserBean == null || mineUserBean.getEateryStatus() != 1) {
                    presenter.getUserInfo();
                }
            }
        }
    }

    @Override
    public void onEmpty() {
        smartRefresh.finishRefresh();
        LogoutUtil.logout(getActivity());
    }

    @Override
    public void onNetError() {
        smartRefresh.finishRefresh();
    }
}
