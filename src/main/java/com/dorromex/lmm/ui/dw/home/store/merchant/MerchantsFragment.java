/*
 * Shows a shop's name, category, address, business time, phone and up to two shop photos once a
 * StoreInfoEvent arrives over EventBus. It keeps that event for its two click targets. The
 * qualification row opens QualificationActivity with the first image of the blicense and hlicense
 * lists. The report link sends a logged-out user to CodeLoginActivity and otherwise opens
 * ReportActivity with the shop info as JSON.
 */
package com.dorromex.lmm.ui.dw.home.store.merchant;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseFragment;
import com.dorromex.lmm.ui.dw.home.store.StoreInfoEvent;
import com.dorromex.lmm.ui.dw.home.store.bean.StoreInfoBean;
import com.dorromex.lmm.ui.dw.mine.login.CodeLoginActivity;
import com.dorromex.lmm.util.ShowImageUtil;
import com.dorromex.lmm.util.XImage;
import com.dorromex.lmm.widget.RectImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerchantsFragment extends BaseFragment {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.img1)
    RectImageView img1;
    @BindView(R.id.img2)
    RectImageView img2;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    Unbinder unbinder;
    /**
     * Null until the first event arrives. Later events replace it, so clicks use the latest shop.
     */
    private StoreInfoEvent data;

    /**
     * Takes no arguments; all shop data reaches the fragment through the event.
     */
    public static MerchantsFragment getInstance() {
        return new MerchantsFragment();
    }

    @Override
    public View getLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_merchants, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void processLogic() {
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.rl_qualification, R.id.tv_report})
    public void onViewClicked(View view) {
        if (data == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_qualification:

                // Empty strings are passed when a list is null or empty, so QualificationActivity
                // gets a non-null extra for each image.
                String img1 = "";
                String img2 = "";
                // Clicks return early until a StoreInfoEvent has arrived, so data is set here.
                if (data.getBlicenseImgList() != null && data.getBlicenseImgList().size() > 0) {
                    img1 = data.getBlicenseImgList().get(0);
                }
                if (data.getHlicenseImgList() != null && data.getHlicenseImgList().size() > 0) {
                    img2 = data.getHlicenseImgList().get(0);
                }
                QualificationActivity.start(getContext(), img1, img2);
                break;
            case R.id.tv_report:
                // A missing user and a null token both count as logged out.
                if (MyApplication.userBean == null || MyApplication.userBean.getToken() == null) {
                    CodeLoginActivity.launch(getActivity());
                } else {
                    // The shop info is passed as StoreInfoBean JSON, the form ReportActivity
                    // parses, because intent extras need a serialisable form.
                    StoreInfoBean bean = new StoreInfoBean();
                    bean.setShopInfo(data.getShopInfo());
                    String s = new Gson().toJson(bean);
                    ReportActivity.start(getContext(), s);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StoreInfoEvent data) {
        if (data != null) {
            this.data = data;
            // getShopInfo is dereferenced without a check, so every event handled here must carry
            // shop info.
            tvName.setText(this.data.getShopInfo().getShopName());
            tvCategory.setText(this.data.getShopInfo().getCateName());
            tvAddress.setText(this.data.getShopInfo().getAddr());

            // Zero photos hide the whole row. One photo fills img1 and hides img2. Two or more
            // fill both, and any photo after the second is not shown.
            if (this.data.getShopImageList() == null || this.data.getShopImageList().size() == 0) {
                llImg.setVisibility(View.GONE);
            } else if (this.data.getShopImageList().size() == 1) {
                llImg.setVisibility(View.VISIBLE);
                XImage.loadImage(getContext(), img1, this.data.getShopImageList().get(0));
                ShowImageUtil.showImage(getActivity(),img1,this.data.getShopImageList().get(0));
                // img2 is hidden explicitly because an earlier event with two photos may have made
                // it visible.
                img2.setVisibility(View.GONE);
            } else {
                llImg.setVisibility(View.VISIBLE);
                XImage.loadImage(getContext(), img1, this.data.getShopImageList().get(0));
                XImage.loadImage(getContext(), img2, this.data.getShopImageList().get(1));
                ShowImageUtil.showImage(getActivity(),img1,this.data.getShopImageList().get(0));
                ShowImageUtil.showImage(getActivity(),img2,this.data.getShopImageList().get(1));
                // img2 is made visible again because an earlier one-photo event may have hidden
                // it.
                img2.setVisibility(View.VISIBLE);
            }
            tvTime.setText(this.data.getShopInfo().getBusinessTime());
            tvContract.setText(this.data.getShopInfo().getOfficePhone());
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops events from updating this fragment's views after they are destroyed.
        EventBus.getDefault().unregister(this);
    }
}
