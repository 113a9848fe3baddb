/*
 * Collects a supplier's application to open a shop: seven images, text inputs, a category, a
 * location and a delivery area, all sent in one request at submit. Tapping an image slot sets flag
 * and opens a camera-or-gallery chooser. The cropped result goes to the presenter's upload, and
 * the presenter calls back upload(), which stores the returned file id in the field that flag
 * selects and shows the picture. Category, location and delivery area come back from other screens
 * as EventBus events, which update the fields read at submit. The presenter also preloads the
 * category list and closes the screen when verification succeeds.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseTakePhotoActivity;
import com.dorromex.lmm.event.SetAddressEvent;
import com.dorromex.lmm.ui.dw.home.location.LocationActivity;
import com.dorromex.lmm.ui.dw.home.store.merchant.ShopsPicTwoPopup;
import com.dorromex.lmm.ui.dw.mine.collect.StoreClassifyEvent;
import com.dorromex.lmm.ui.dw.mine.join.supplier.delivery.CheckOpenBean;
import com.dorromex.lmm.ui.dw.mine.join.supplier.delivery.SendAreaActivity;
import com.dorromex.lmm.ui.dw.mine.join.supplier.delivery.SendAreaEvent;
import com.dorromex.lmm.ui.dw.mine.join.supplier.store_classify.PrimaryBean;
import com.dorromex.lmm.ui.dw.mine.join.supplier.store_classify.StoreClassifyActivity;
import com.dorromex.lmm.util.JsonUtil;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.widget.RectImageView;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.ArrayList;

import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 供应商入驻
 */
public class SupplierActivity extends BaseTakePhotoActivity implements SupplierContract.View {

    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.iv_out)
    RectImageView mIvOut;
    @BindView(R.id.iv_in)
    RectImageView mIvIn;
    @BindView(R.id.iv_license)
    ImageView mIvLicense;
    @BindView(R.id.iv_hygiene)
    ImageView mIvHygiene;
    @BindView(R.id.iv_identify_head)
    RectImageView mIvIdentifyHead;
    @BindView(R.id.iv_identify_tail)
    RectImageView mIvIdentifyTail;
    @BindView(R.id.et_store_name)
    EditText mEtStoreName;
    @BindView(R.id.et_detail_address)
    EditText mEtDetailAddress;
    @BindView(R.id.et_send_distance)
    EditText mEtSendDistance;
    @BindView(R.id.et_social)
    EditText mEtSocial;
    @BindView(R.id.et_license)
    EditText mEtLicense;
    @BindView(R.id.et_real_name)
    EditText mEtRealName;
    @BindView(R.id.et_identify_num)
    EditText mEtIdentifyNum;
    @BindView(R.id.tv_classify)
    TextView mTvClassify;
    @BindView(R.id.tv_send_area)
    TextView mTvSendArea;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_location)
    TextView tvLocation;

    /**
     * Created in processLogic, after the layout is bound; every network call and every callback on
     * this screen goes through it.
     */
    private SupplierContract.Presenter presenter;
    /**
     * False until a SendAreaEvent arrives; from then on it is passed with sendAreaBean each time
     * SendAreaActivity is opened.
     */
    private boolean isArea;
    /**
     * Server file ids returned by upload, one per image slot; each stays null until its slot's
     * upload succeeds and is sent as is in shop_verify.
     */
    private String logo_id;
    private String shop_img1;
    private String shop_img2;
    private String b_license_img;
    private String h_license_img;
    private String card_img1;
    private String card_img2;
    /**
     * Defaults sent in shop_verify until a SetAddressEvent replaces location, lat and lng with the
     * picked point.
     */
    private String location = "厦门市湖里区";
    private String lng = "116.5129430000";
    private String lat = "33.1565930000";
    /**
     * Id of the first selected category from StoreClassifyEvent, held as a string; it stays null
     * if no category was ever selected.
     */
    private String cids1;
    /**
     * Sent unchanged as send_type; nothing in this class assigns it again.
     */
    private String send_type = "0";
    private File file;
    /**
     * Set by OnClick before the chooser opens and read only when the upload response arrives, so
     * the slot tapped last receives the result; iv_head uses 0.
     */
    private int flag;  //1 门面图  2.内部图 3.营业执照 4.卫生许可证 5.身份证正面 6.身份证反面
    /**
     * Filled by get_cate_list, passed to StoreClassifyActivity, and replaced by the list returned
     * in StoreClassifyEvent, so the next launch gets the latest selection flags.
     */
    private ArrayList<PrimaryBean.ResultBean> list = new ArrayList<>();
    /**
     * Starts as an empty bean so SendAreaActivity and getLevel3 at submit have an object even
     * before any area is picked.
     */
    private CheckOpenBean.ResultBean.SendAreaBean sendAreaBean = new CheckOpenBean.ResultBean.SendAreaBean();

    /**
     * Starts this screen with a plain explicit intent and no extras.
     */
    public static void launch(Context from) {
        from.startActivity(new Intent(from, SupplierActivity.class));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_supplier);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.supplier_join));
        // Registering while the layout loads, before any picker can be opened, lets the
        // subscribers below receive events for the whole life of the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in loadViewLayout so EventBus stops holding this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void processLogic() {
        presenter = new SupplierPresenter(this);
        // Fetches categories up front so the classification picker has a list to show; the result
        // arrives in get_cate_list.
        presenter.get_cate_list();
        // Shows the logged-in phone number; submit uses the same null checks on the user and the
        // number.
        if (MyApplication.userBean != null && MyApplication.userBean.getMobile() != null) {
            mTvAccount.setText(MyApplication.userBean.getMobile());
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed copy is what gets uploaded; if that file is missing nothing is sent and
        // flag keeps its value.
        file = new File(result.getImage().getCompressPath());
        if (file.exists()) {
            presenter.upload("idcard", result.getImage().getCompressPath());
        }
    }

    /**
     * One handler serves every clickable view; image slots set flag first because upload() uses it
     * to route the returned id.
     */
    @OnClick({R.id.iv_head, R.id.iv_out, R.id.iv_in, R.id.iv_license, R.id.iv_hygiene, R.id.iv_identify_head, R.id.iv_identify_tail, R.id.rl_classify, R.id.rl_send_area, R.id.ll_rider, R.id.tv_submit,R.id.rl_location})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                flag = 0;
                showPic();
                break;
            case R.id.iv_out:
                flag = 1;
                showPic();
                break;
            case R.id.iv_in:
                flag = 2;
                showPic();
                break;
            case R.id.iv_license:
                flag = 3;
                showPic();
                break;
            case R.id.iv_hygiene:
                flag = 4;
                showPic();
                break;
            case R.id.iv_identify_head:
                flag = 5;
                showPic();
                break;
            case R.id.iv_identify_tail:
                flag = 6;
                showPic();
                break;
            case R.id.rl_classify:
                StoreClassifyActivity.launch(this, list);
                break;
            // The picked point comes back through the SetAddressEvent subscriber.
            case R.id.rl_location:
                LocationActivity.launch(this,2);
                break;
            case R.id.rl_send_area:
                SendAreaActivity.start(this, sendAreaBean, isArea);
                break;
            case R.id.ll_rider:
                ToastUtils.showShortToast("暂未开通");
                break;
            // Sends whatever is currently held: image ids can still be null and text inputs empty,
            // since nothing is checked here; level3 of the delivery area is converted to JSON, and
            // the presenter shows the server's reply.
            case R.id.tv_submit:
                if (MyApplication.userBean != null && MyApplication.userBean.getMobile() != null) {
                    presenter.shop_verify(MyApplication.userBean.getMobile(), "2", logo_id, mEtStoreName.getText().toString(), cids1, location, lng, lat, mEtDetailAddress.getText().toString(),
                            send_type, shop_img1, shop_img2, b_license_img, mEtSocial.getText().toString(), h_license_img, mEtLicense.getText().toString(),
                            card_img1, card_img2, mEtRealName.getText().toString(), mEtIdentifyNum.getText().toString(),
                            JsonUtil.changeListToJson(sendAreaBean.getLevel3()), mEtSendDistance.getText().toString());
                } else {
                    ToastUtils.showShortToast("请先登录");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the chooser; the cropped image comes back through TakePhoto's takeSuccess callback.
     */
    private void showPic() {
        ShopsPicTwoPopup customCenterPopup = new ShopsPicTwoPopup(this);
        customCenterPopup.setOnShopsPicTwoListener(new ShopsPicTwoPopup.OnShopsPicTwoListener() {
            @Override
            public void onShopsPicTwo(int position) {
                //设置裁剪参数
                CropOptions options = new CropOptions.Builder()
                        .setOutputX(1)
                        .setOutputX(1)
                        .setWithOwnCrop(true)
                        .create();
                // The current time in milliseconds gives each pick its own temp file under
                // external storage, and the temp folder is created on first use.
                File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();
                Uri imageUri = Uri.fromFile(file);
                // Position 0 is the camera choice; any other position opens the gallery.
                if (position == 0) {
                    getTakePhoto().onPickFromCaptureWithCrop(imageUri, options);
                } else {
                    getTakePhoto().onPickFromGalleryWithCrop(imageUri, options);
                }
            }
        });
        new XPopup.Builder(this)
                .asCustom(customCenterPopup)
                .show();
    }

    /**
     * Called by the presenter after a successful upload: logo_id is the server file id for the
     * slot that flag names, for example flag 3 stores it in b_license_img, and url is the local
     * path that Glide loads as the preview.
     */
    @Override
    public void upload(String logo_id, String url) {
        if (flag == 0) {
            this.logo_id = logo_id;
            Glide.with(this).load(url).into(mIvHead);
        } else if (flag == 1) {
            this.shop_img1 = logo_id;
            Glide.with(this).load(url).into(mIvOut);
        } else if (flag == 2) {
            this.shop_img2 = logo_id;
            Glide.with(this).load(url).into(mIvIn);
        } else if (flag == 3) {
            this.b_license_img = logo_id;
            Glide.with(this).load(url).into(mIvLicense);
        } else if (flag == 4) {
            this.h_license_img = logo_id;
            Glide.with(this).load(url).into(mIvHygiene);
        } else if (flag == 5) {
            this.card_img1 = logo_id;
            Glide.with(this).load(url).into(mIvIdentifyHead);
        } else if (flag == 6) {
            this.card_img2 = logo_id;
            Glide.with(this).load(url).into(mIvIdentifyTail);
        }
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void get_cate_list(ArrayList<PrimaryBean.ResultBean> list) {
        // Logs each category name, then keeps the list for the classification picker.
        for (PrimaryBean.ResultBean bean : list) {
            Log.d(TAG, "get_cate_list: " + bean.getName());
        }
        this.list = list;
    }

    @Override
    public void onEmpty() {

    }

    /**
     * Reached only when the server returns code 100; closing the screen ends the flow.
     */
    @Override
    public void shop_verify() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SetAddressEvent event) {
        // The location text is the province, city and district names joined with no separator; lat
        // and lng become decimal strings sent at submit.
        if (event != null && event.getPoiItem() != null) {
            location = event.getPoiItem().getProvinceName() + event.getPoiItem().getCityName() + event.getPoiItem().getAdName();
            lat = String.valueOf(event.getPoiItem().getLatLonPoint().getLatitude());
            lng = String.valueOf(event.getPoiItem().getLatLonPoint().getLongitude());
            tvLocation.setText(location);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StoreClassifyEvent event) {
        if (event != null) {
            list = event.getList();
            // Only the first selected entry counts; if none is selected, the label and cids1 keep
            // their previous values.
            for (PrimaryBean.ResultBean bean : list) {
                if (bean.isSelect()) {
                    mTvClassify.setText(bean.getName());
                    cids1 = "" + bean.getId();
                    break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SendAreaEvent event) {
        // The whole bean is stored so its level3 list is sent at submit and it is handed back on
        // the next SendAreaActivity launch.
        if (event != null) {
            sendAreaBean = event.getSendAreaBean();
            mTvSendArea.setText(event.getSendAreaBean().getName());
            isArea = true;
        }
    }
}
