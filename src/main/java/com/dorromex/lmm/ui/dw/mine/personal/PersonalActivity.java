/*
 * Shows the user's profile: avatar, nickname, phone and WeChat binding state, filled from a JSON
 * user bean passed in by launch. A new avatar comes from the photo popup into takeSuccess, which
 * keeps the decoded bitmap and uploads the file. onUploadSuccess then asks the presenter to update
 * the profile with the returned file id, and onUpdateInfoSuccess shows the kept bitmap. WeChat
 * binding sends an auth request, and a broadcast with action com.dorromex.wxbind brings the result
 * back to WXPayCastReceiver, which calls bindThird. The receiver and EventBus registrations made
 * in processLogic are undone in onDestroy.
 */
package com.dorromex.lmm.ui.dw.mine.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.MyFileProvider;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseTakePhotoActivity;
import com.dorromex.lmm.event.EditNameEvent;
import com.dorromex.lmm.event.RefreshUserInfoEvent;
import com.dorromex.lmm.ui.dw.bean.ImageBean;
import com.dorromex.lmm.ui.dw.home.store.merchant.ShopsPicTwoPopup;
import com.dorromex.lmm.ui.dw.mine.MineUserBean;
import com.dorromex.lmm.ui.dw.mine.personal.edit.EditNameActivity;
import com.dorromex.lmm.ui.dw.pay.WeChatPayHelper;
import com.dorromex.lmm.util.XImage;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import org.devio.takephoto.model.TResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalActivity extends BaseTakePhotoActivity implements PersonalContract.View {


    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.iv_wx_back)
    ImageView ivWxBack;
    @BindView(R.id.tv_wx)
    TextView tvWx;
    @BindView(R.id.rl_wx)
    RelativeLayout rlWx;

    private MineUserBean mineUserBean;
    private PersonalPresenter presenter;

    /**
     * Decoded copy of the picked image, held from takeSuccess until onUpdateInfoSuccess displays
     * it once the server accepts the new avatar.
     */
    private Bitmap bitmap;
    private File file;

    private IWXAPI iwxapi; //微信api

    /**
     * Set in processLogic; until then it keeps Java's default false, so a bind click would only
     * show the install prompt.
     */
    boolean isWeChatInstalled;  //是否安装了微信客户端

    WXPayCastReceiver wxPayCastReceiver;


    /**
     * Callers pass the user bean serialized as JSON under the "jsonStr" extra, which
     * loadViewLayout parses back into a MineUserBean.
     */
    public static void launch(Context context, String jsonStr){
        Intent intent = new Intent(context, PersonalActivity.class);
        intent.putExtra("jsonStr", jsonStr);
        context.startActivity(intent);
    }


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_personal);
        ButterKnife.bind(this);

        setActivityTitleName(getString(R.string.personal_info));

        String jsonStr = getIntent().getStringExtra("jsonStr");
        // Gson gives null for a missing extra, and then every view below keeps its layout defaults
        // and the WeChat row gets no click listener.
        mineUserBean = new Gson().fromJson(jsonStr, MineUserBean.class);

        if(mineUserBean != null){
            XImage.loadAvatar(ivHead, mineUserBean.getAvatar());
            tvName.setText(mineUserBean.getNickName());
            tvPhone.setText(mineUserBean.getPhone());

            // A value of 0 marks an unbound account: the arrow shows and the row becomes clickable
            // to start binding; any other value shows the bound state and attaches no listener.
            if(mineUserBean.getIsWxBind() == 0){
                ivWxBack.setVisibility(View.VISIBLE);
                tvWx.setText("未绑定");
                tvWx.setTextColor(getResources().getColor(R.color.color_777777));

                rlWx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isWeChatInstalled){
                            // A fresh API instance is created and registered on each click,
                            // replacing the one stored in processLogic.
                            iwxapi = WXAPIFactory.createWXAPI(PersonalActivity.this, "YOUR_WECHAT_APP_ID", true);
                            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                            // The result of this auth request does not come back here; it arrives
                            // later as a broadcast handled by WXPayCastReceiver.
                            SendAuth.Req req = new SendAuth.Req();
                            //应用的作用域，获取个人信息
                            req.scope = "snsapi_userinfo";
                            //用于保持请求和回调的状态，授权请求后原样带回给第三方。
                            req.state = "wechat_sdk_demo_test";
                            iwxapi.sendReq(req);
                        }else {
                            ToastUtils.showShortToast("请先安装微信客户端!");
                        }
                    }
                });
            }else{
                ivWxBack.setVisibility(View.GONE);
                tvWx.setText("已绑定");
                tvWx.setTextColor(getResources().getColor(R.color.color_23A3FF));
            }
        }


    }

    @Override
    protected void processLogic() {
        presenter = new PersonalPresenter(this);
        //微信
        iwxapi = WeChatPayHelper.getInstance().regToWx();
        // Read only once here; the bind click relies on this cached value rather than checking
        // again.
        isWeChatInstalled =  iwxapi.isWXAppInstalled();
        wxPayCastReceiver = new WXPayCastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.dorromex.wxbind");
        // Only broadcasts with this action reach the receiver, and it stays registered until
        // onDestroy.
        registerReceiver(wxPayCastReceiver, intentFilter);
        EventBus.getDefault().register(this);
    }

    public class WXPayCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "response" extra defaults to 0 and so takes the success path.
            int resp = intent.getIntExtra("response", 0);
            String tip = "";
            switch (resp) {
                case 0:
                    // On success the tip stays empty, so no toast is shown at the end; the code
                    // sent to bindThird is read from MyApplication.wxCode, not from this intent.
                    PersonalActivity.this.setResult(RESULT_OK);

                    if(!TextUtils.isEmpty(MyApplication.wxCode)){
                        presenter.bindThird("weixin", MyApplication.wxCode);
                    }else{
                        ToastUtils.showShortToast("未获取到相关信息，请稍候再试");
                    }

                    break;
                // Each failure code sets its own message; for example -2 gives the cancellation
                // tip, and an unlisted code such as -3 falls through to the unknown-error message.
                case -1:
                    tip = "签名错误";
                    break;
                case -2:
                    tip = "授权取消";
                    break;
                case -4:
                    tip = "授权被拒绝";
                    break;
                case -5:
                    tip = "授权不支持";
                    break;
                default:
                    tip = "未知错误";
                    break;
            }
            if (!TextUtils.isEmpty(tip)) {
                ToastUtils.showShortToastSafe(tip);
            }
        }
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }

    @Override
    public void onUpdateInfoSuccess() {
        // Shows the bitmap kept by takeSuccess rather than reloading the avatar from the server,
        // with the default head image as placeholder and error fallback.
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.uesr_defaule_head);
        options.placeholder(R.mipmap.uesr_defaule_head).centerCrop().circleCrop().dontAnimate();
        // The reply may come after the screen is gone; Glide refuses a destroyed activity.
        if (!isDestroyed()) {
            Glide.with(this).asBitmap().load(bitmap).apply(options).into(ivHead);
        }

        // Other subscribers can reload the user info after the avatar change.
        EventBus.getDefault().post(new RefreshUserInfoEvent());
    }

    @Override
    public void onUploadSuccess(ImageBean imageBean) {

        // The uploaded image's file id, turned into a string, is the avatar value sent in the
        // profile update.
        presenter.updateInfo(String.valueOf(imageBean.getFid()));
    }

    @Override
    public void bindThirdSuccess() {
        // Repeats the bound-state styling from loadViewLayout so the row updates without a reload;
        // the click listener set there stays attached.
        ToastUtils.showShortToast("恭喜您，绑定成功");
        EventBus.getDefault().post(new RefreshUserInfoEvent());
        ivWxBack.setVisibility(View.GONE);
        tvWx.setText("已绑定");
        tvWx.setTextColor(getResources().getColor(R.color.color_23A3FF));
    }

    @Override
    public void takeSuccess(TResult result) {
        // The compressed output path is used, so the uploaded file and the decoded bitmap are the
        // same compressed image.
        file = new File(result.getImage().getCompressPath());
        // If the file is missing, nothing is uploaded and bitmap keeps its earlier value.
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(result.getImage().getCompressPath());

            presenter.upload("complain", file.getPath());
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        ToastUtils.showShortToast(msg);
    }

    /**
     * The avatar row opens the photo-source popup; the nickname row opens the name editor, and a
     * new name is applied when an EditNameEvent arrives.
     */
    @OnClick({R.id.rl_head,R.id.rl_nick})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_head:
                showPic();
                break;
            case R.id.rl_nick:
                EditNameActivity.launch(this);
                break;
        }
    }

    private void showPic() {
        ShopsPicTwoPopup popup = new ShopsPicTwoPopup(this);
        popup.setOnShopsPicTwoListener(new ShopsPicTwoPopup.OnShopsPicTwoListener() {
            @Override
            public void onShopsPicTwo(int count) {

                // 0 takes a photo, anything else picks from the gallery
                if (count != 0) {
                    getTakePhoto().onPickFromGallery();
                } else {

                    //创建拍照存储的图片文件
                    File CameraFile = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");

                    //如果文件夹不存在则创建
                    if (!CameraFile.getParentFile().exists())
                        CameraFile.getParentFile().mkdirs();

                    //将File對象轉換成Uri
                    //此處使用ContentProvider完成
                    Uri imageUri;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        imageUri = MyFileProvider.getUriForFile(PersonalActivity.this, "com.dorromex.lmm.fileprovider", CameraFile);
                    } else {
                        imageUri = Uri.fromFile(CameraFile);
                    }
                    getTakePhoto().onPickFromCapture(imageUri);
                }
            }
        });
        // The listener is set before the popup is shown, so the first choice is always handled.
        new XPopup.Builder(this)
                .asCustom(popup)
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EditNameEvent event) {
        // Empty names are ignored, so the label keeps its previous value.
        if (!TextUtils.isEmpty(event.getNewName())) {
            tvName.setText(event.getNewName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the receiver and the EventBus subscription registered in processLogic, so no
        // broadcast or event reaches this activity after it is destroyed.
        unregisterReceiver(wxPayCastReceiver);
        EventBus.getDefault().unregister(this);
    }
}
