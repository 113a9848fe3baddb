/*
 * Edits an existing address or creates a new one, then saves it through SetAddressPresenter and
 * closes on success. The address to edit arrives as a JSON string extra; when it parses to null,
 * the form starts empty except for the logged-in user's phone. A place picked in LocationActivity
 * comes back over EventBus and replaces the shown location. On submit, the coordinates and region
 * codes come from that picked place if there is one, and otherwise from the original address. The
 * default flag is kept in isDefault and mirrored by the ivDefault image.
 */
package com.dorromex.lmm.ui.dw.mine.address;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.event.SetAddressEvent;
import com.dorromex.lmm.ui.dw.home.location.LocationActivity;
import com.dorromex.lmm.util.VerifyUtil;
import com.dorromex.lmm.util.currency.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑、添加地址页
 */
public class SetAddressActivity extends BaseActivity implements SetAddressContract.View{
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_door)
    EditText etDoor;
    @BindView(R.id.iv_default)
    ImageView ivDefault;

    private SetAddressPresenter presenter;
    /**
     * Null in add mode; otherwise its id, region ids and coordinates are reused on save when no
     * new place was picked.
     */
    private AddressBean.Address addressData;
    /**
     * Set only by onMessageEvent; once set, it takes priority over addressData's location fields
     * on submit.
     */
    private PoiItem poiItem;
    /**
     * 1 marks the default address and 0 does not; a new address starts as default.
     */
    private int isDefault = 1;
    public static void launch(Context context,String dataJson){
        Intent intent = new Intent(context,SetAddressActivity.class);
        intent.putExtra("dataJson",dataJson);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_set_address);
        ButterKnife.bind(this);
        String dataJson = getIntent().getStringExtra("dataJson");
        addressData = new Gson().fromJson(dataJson, AddressBean.Address.class);
        if (addressData != null){
            setActivityTitleName(getString(R.string.edit_address));
            etName.setText(addressData.getConsignee());
            etPhone.setText(addressData.getMobile());
            etDoor.setText(addressData.getAddress());
            tvAddress.setText(addressData.getLocation());
            // Copies the saved flag and updates the image to match.
            isDefault = addressData.getIsDefault();
            setDefaultView();
        }else {
            setActivityTitleName(getString(R.string.add_address));
            // Prefills the phone from the logged-in user when one with a phone number exists.
            if (MyApplication.userBean != null  && !TextUtils.isEmpty(MyApplication.userBean.getMobile())){
                etPhone.setText(MyApplication.userBean.getMobile());
            }
        }
    }

    @Override
    protected void processLogic() {
        presenter = new SetAddressPresenter(this);
        // Registers to receive the picked place from LocationActivity; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.iv_default, R.id.rl_address, R.id.tv_submit})
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.iv_default:
                // Toggles the flag: 0 becomes 1 and any other value becomes 0, so 1 → 0 → 1 on
                // repeated taps.
                if (isDefault == 0)
                    isDefault = 1;
                else
                    isDefault = 0;
                setDefaultView();
                break;
            case R.id.rl_address:
                //选择地址（高德地图）
                LocationActivity.launch(this,1);
                break;
            case R.id.tv_submit:
                if (verifyData()){
                    //保存地址信息
                    int addressId;
                    // Id 0 is sent for a new address.
                    if (addressData == null){
                        addressId = 0;
                    }else {
                        addressId = addressData.getId();
                    }
                    // The location text is the picked place's snippet followed by its title, the
                    // same string shown in tvAddress.
                    if (poiItem != null) {
                        presenter.updateAddress(addressId, etDoor.getText().toString(), etName.getText().toString(), etPhone.getText().toString(),
                                poiItem.getProvinceCode(), poiItem.getCityCode(), poiItem.getAdCode(), String.valueOf(poiItem.getLatLonPoint().getLongitude()), String.valueOf(poiItem.getLatLonPoint().getLatitude()), poiItem.getSnippet() + poiItem.getTitle(), isDefault);
                    }else {
                        // With no new place, the stored ids and coordinates are reused and
                        // converted to text.
                        presenter.updateAddress(addressId, etDoor.getText().toString(), etName.getText().toString(), etPhone.getText().toString(),
                                addressData.getProvinceId() + "", addressData.getCityId() + "", addressData.getDistrictId() + "", String.valueOf(addressData.getLng()), String.valueOf(addressData.getLat()), addressData.getLocation(), isDefault);
                    }
                }
                break;
        }
    }

    private void setDefaultView(){
        if (isDefault == 0){
            ivDefault.setImageResource(R.mipmap.my_address_off);
        }else {
            ivDefault.setImageResource(R.mipmap.my_address_on);
        }
    }

    private boolean verifyData() {
        // The checks run in order and stop at the first failure, so only one toast shows per
        // submit.
        if (VerifyUtil.verifyIsEmpty(etName.getText().toString().trim())){
            ToastUtils.showShortToast(R.string.set_address_name_not_empty);
            return false;
        }
        if (VerifyUtil.verifyIsEmpty(etPhone.getText().toString())){
            ToastUtils.showShortToast(R.string.set_address_phone_not_empty);
            return false;
        }
        if (!VerifyUtil.verifyPhoneLengthIsRight(etPhone.getText().toString())){
            ToastUtils.showShortToast(R.string.set_address_phone_length);
            return false;
        }
        // In this class, the address text is set only from the edited address or from a picked
        // place.
        if (VerifyUtil.verifyIsEmpty(tvAddress.getText().toString())){
            ToastUtils.showShortToast(R.string.set_address_address_not_empty);
            return false;
        }
        if (VerifyUtil.verifyIsEmpty(etDoor.getText().toString())){
            ToastUtils.showShortToast(R.string.set_address_detail_not_empty);
            return false;
        }
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SetAddressEvent event) {
        // Events without a place are ignored, which keeps the earlier choice.
        if (event != null) {
            if (event.getPoiItem() != null){
                poiItem = event.getPoiItem();
                tvAddress.setText(poiItem.getSnippet() + poiItem.getTitle());
            }
        }
    }

    @Override
    public void onNetError() {
    }

    @Override
    public void onEmpty() {}

    @Override
    public void updateAddressSuccess() {
        // Closing returns to the list, whose onResume reloads page 1.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in processLogic.
        EventBus.getDefault().unregister(this);
    }
}
