/*
 * Collects a restaurant's join application (text fields, a chosen address and three photos) and
 * submits it through RestaurantPresenter. Tapping a photo slot records the slot in flag and opens
 * a camera-or-gallery popup. The picked image arrives in takeSuccess, which starts an upload, and
 * the presenter's upload callback stores the returned file id in the slot named by flag. The
 * address choice comes back as a ConfirmAddressEvent over EventBus, and once the server accepts
 * the submission, user_verify closes the screen.
 */
package com.dorromex.lmm.ui.dw.mine.join.restaurant;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseTakePhotoActivity;
import com.dorromex.lmm.event.ConfirmAddressEvent;
import com.dorromex.lmm.ui.dw.home.store.merchant.ShopsPicTwoPopup;
import com.dorromex.lmm.ui.dw.mine.address.AddressActivity;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.widget.RectImageView;
import com.lxj.xpopup.XPopup;

import java.io.File;

import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述  餐厅入驻
 */

public class RestaurantActivity extends BaseTakePhotoActivity implements RestaurantContract.View {

    @BindView(R.id.et_recommend)
    EditText mEtRecommend;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_contracts)
    EditText mEtContracts;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.iv_license)
    RectImageView mIvLicense;
    @BindView(R.id.iv_out)
    RectImageView mIvOut;
    @BindView(R.id.iv_in)
    RectImageView mIvIn;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    private RestaurantContract.Presenter presenter;
    private File file;

    /**
     * File ids returned by the upload service for the licence photo, the outside photo and the
     * inside photo; each stays null until its upload succeeds, which is what the submit checks
     * test.
     */
    private String b_license;
    private String out;
    private String in;

    /**
     * Selects the photo slot: 0 is the licence, 1 the outside photo and 2 the inside photo. Both
     * takeSuccess and upload read it when they run, so each result goes to the slot tapped most
     * recently.
     */
    private int flag = -1;
    /**
     * 0 means no address has been chosen yet; submit refuses until onMessageEvent sets a real id.
     */
    private int addressId = 0;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, RestaurantActivity.class));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_restaurant);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.restaurant_identify));
        // Prefills the phone field from the logged-in user's mobile number when one is known; the
        // field stays editable.
        if (MyApplication.userBean != null){
            if (!TextUtils.isEmpty(MyApplication.userBean.getMobile()))
                mEtPhone.setText(MyApplication.userBean.getMobile());
        }
    }

    @Override
    protected void processLogic() {
        // Registered here and unregistered in onDestroy, so address events are received only while
        // this screen exists.
        EventBus.getDefault().register(this);
        presenter = new RestaurantPresenter(this);
    }

    @Override
    public void takeSuccess(TResult result) {
        file = new File(result.getImage().getCompressPath());
        // Only an existing compressed file is uploaded; otherwise the slot image is left
        // unchanged. Every slot is uploaded with type "idcard".
        if (file.exists()) {
            presenter.upload("idcard", result.getImage().getCompressPath());

            // Shows the upload placeholder in the chosen slot until upload replaces it with the
            // picked image.
            switch (flag) {
                case 0:
                    mIvLicense.setImageResource(R.mipmap.my_join_upload);
                    break;
                case 1:
                    mIvOut.setImageResource(R.mipmap.my_join_upload);
                    break;
                default:
                    mIvIn.setImageResource(R.mipmap.my_join_upload);
                    break;
            }
        }
    }

    @OnClick({R.id.iv_license, R.id.iv_out, R.id.iv_in, R.id.tv_submit,R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_license:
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
            case R.id.tv_submit:
                // Checks run in this order and stop at the first failure: name, contact, phone,
                // address, licence, then both store photos. The recommend code may be left blank.
                if (TextUtils.isEmpty(mEtName.getText().toString())) {
                    ToastUtils.showShortToast("餐厅名称不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEtContracts.getText().toString())) {
                    ToastUtils.showShortToast("联系人不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    ToastUtils.showShortToast("联系电话不能为空");
                    return;
                }
                if (addressId == 0){
                    ToastUtils.showShortToast("请选择一个收货地址");
                    return;
                }
                if (TextUtils.isEmpty(b_license)) {
                    ToastUtils.showShortToast("请上传营业执照");
                    return;
                }
                if (TextUtils.isEmpty(out) || TextUtils.isEmpty(in)) {
                    ToastUtils.showShortToast("请上传门店照片");
                    return;
                }

                // The contact field is sent as real_name, and the two store photo ids are joined
                // with a comma, so out 12 and in 34 become "12,34".
                presenter.user_verify(mEtRecommend.getText().toString(),
                        mEtName.getText().toString(),
                        mEtContracts.getText().toString(),
                        mEtPhone.getText().toString(),
                        "" + b_license, out + "," + in);

                break;
            case R.id.ll_address:
                AddressActivity.launch(this,1);
                break;
        }
    }

    /**
     * 图片选择
     */
    private void showPic() {
        ShopsPicTwoPopup popup = new ShopsPicTwoPopup(this);
        popup.setOnShopsPicTwoListener(new ShopsPicTwoPopup.OnShopsPicTwoListener() {
            @Override
            public void onShopsPicTwo(int item) {
                // Item 0 captures a new photo into a temp folder on external storage, named by the
                // current time in milliseconds so each shot gets its own file; any other item
                // picks from the gallery.
                if (item == 0) {
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    Uri imageUri = Uri.fromFile(file);

                    getTakePhoto().onPickFromCapture(imageUri);
                } else {
                    getTakePhoto().onPickFromGallery();
                }
            }
        });

        new XPopup.Builder(this).asCustom(popup).show();
    }

    @Override
    public void upload(String fid, String url) {
        // The url here is the local image path that the presenter passes back, so Glide shows the
        // picked file itself.
        if (url != null && !TextUtils.isEmpty(url)) {
            switch (flag) {
                case 0:
                    b_license = fid;
                    Glide.with(this).load(url).into(mIvLicense);
                    break;
                case 1:
                    out = fid;
                    Glide.with(this).load(url).into(mIvOut);
                    break;
                default:
                    in = fid;
                    Glide.with(this).load(url).into(mIvIn);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConfirmAddressEvent event) {
        // Takes the address id that the submit check needs and shows the address's location text.
        if (event != null){
            addressId = event.getAddress().getId();
            tvAddress.setText(event.getAddress().getLocation());
        }
    }

    @Override
    public void user_verify() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onEmpty() {

    }

}
