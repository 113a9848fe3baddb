/*
 * Hosts a four-tab main screen whose tab fragments come from the layout and are switched by hiding
 * all of them and showing one, with the order tab sending a user without a token to code login
 * instead. Launch and new intents also open store, group-buy or seckill pages from link query
 * parameters. Runtime permissions are requested through RxPermissions, and location results are
 * posted on EventBus. Permission denials handled in onRequestPermissionsResult open a
 * HintDialogFragment, whose positive button either asks again or opens the app's system settings
 * page.
 */
package com.dorromex.lmm.ui.dw.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.ui.dw.home.activity.group.GroupDetailActivity;
import com.dorromex.lmm.ui.dw.home.activity.seckill.SeckillDetailActivity;
import com.dorromex.lmm.ui.dw.home.store.StoreActivity;
import com.dorromex.lmm.ui.dw.mine.login.CodeLoginActivity;
import com.dorromex.lmm.util.Constants;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.widget.HintDialogFragment;
import com.dorromex.lmm.widget.NativeTabButton;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity implements NativeTabButton.ShowFragment, HintDialogFragment.DialogFragmentCallback {

    /**
     * Sizes both the fragment and tab arrays, and bounds the hide loop in setFragmentShow.
     */
    private static final int FRAGMENT_COUNT = 4;
    /**
     * Request codes checked in onRequestPermissionsResult and mapped back to permission names in
     * getPermissionString; 102 is used there as a literal.
     */
    private static final int LOCATION_PERMISSION_CODE = 100;
    private static final int STORAGE_PERMISSION_CODE = 101;
    /**
     * Filled by initFragmentView; any code that indexes these arrays needs that call to have run
     * first, or it reads null.
     */
    private Fragment[] mFragments;
    private NativeTabButton[] mTabButtons;
    /**
     * Double-back exit: a second press counts only if it comes less than waitTime milliseconds
     * after touchTime.
     */
    long waitTime = 2000;
    long touchTime = 0;

    /**
     * Parallel to selectImg and unSelectImg; entry i configures tab i in the order home, classify,
     * order, mine.
     */
    private int[] bottomTitle = {
            R.string.my_tab_home,
            R.string.my_tab_classify,
            R.string.my_tab_order,
            R.string.my_tab_mine
    };

    private int[] selectImg = {
            R.mipmap.bottom_home_on,
            R.mipmap.bottom_class_on,
            R.mipmap.bottom_order_on,
            R.mipmap.bottom_my_on
    };

    private int[] unSelectImg = {
            R.mipmap.bottom_home,
            R.mipmap.bottom_class,
            R.mipmap.bottom_order,
            R.mipmap.bottom_my
    };

    /**
     * Activity跳转
     *
     * @param context
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // With CLEAR_TOP, activities above an existing MainActivity in the task are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        // Sets a transparent status bar with dark icons that does not fit system windows.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.transparent)
                .init();
        // The layout must be set before initFragmentView, because its fragment and view lookups
        // read the inflated layout.
        setContentView(R.layout.activity_main);
        initFragmentView();
        // Handles a link carried by the intent that started the activity.
        onHandleIntentUri(getIntent());
    }

    /**
     * 处理业务逻辑
     */
    @Override
    protected void processLogic() {
        //申请运行时权限
        requestRxPermission(new RxPermissions(this));
        // Home tab is shown first; it is not the login-guarded index.
        setFragmentShow(0);

    }

    /**
     * 初始化Fragemnt
     */
    private void initFragmentView() {
        mFragments = new Fragment[FRAGMENT_COUNT];
        mTabButtons = new NativeTabButton[FRAGMENT_COUNT];

        // The fragments are declared in the layout, so they are looked up rather than created, and
        // tab i controls fragment i.
        mFragments[0] = getSupportFragmentManager().findFragmentById(R.id.fm_home);
        mFragments[1] = getSupportFragmentManager().findFragmentById(R.id.fm_classify);
        mFragments[2] = getSupportFragmentManager().findFragmentById(R.id.fm_order);
        mFragments[3] = getSupportFragmentManager().findFragmentById(R.id.fm_mine);

        mTabButtons[0] = (NativeTabButton) findViewById(R.id.tab_home);
        mTabButtons[1] = (NativeTabButton) findViewById(R.id.tab_classify);
        mTabButtons[2] = (NativeTabButton) findViewById(R.id.tab_order);
        mTabButtons[3] = (NativeTabButton) findViewById(R.id.tab_mine);

        for (int i = 0; i < mTabButtons.length; i++) {
            // Each button stores its position i, which matches the fragment at the same array
            // index.
            mTabButtons[i].setIndex(i);
            mTabButtons[i].setTitle(getString(bottomTitle[i]));
            mTabButtons[i].setSelectedImage(getResources().getDrawable(selectImg[i]));
            mTabButtons[i].setUnselectedImage(getResources().getDrawable(unSelectImg[i]));
        }

    }

    /**
     * 显示对应的Fragment，未登录时订单页跳转登录
     *
     * @param index
     */
    @Override
    public void setFragmentShow(int index) {
        // Index 2 is the order tab: with no user or no token it launches login and leaves the
        // current tab and selection unchanged.
        if ((MyApplication.userBean == null || MyApplication.userBean.getToken() == null) && index == 2) {
            CodeLoginActivity.launch(this);
        } else {
            for (int i = 0; i < FRAGMENT_COUNT; i++) {
                // Every fragment is hidden, the selected one included, so exactly one is visible
                // afterwards; for example, index 1 hides 0 to 3 and then shows 1.
                getSupportFragmentManager().beginTransaction().hide(mFragments[i]).commit();
                mTabButtons[i].setSelectedButton(false);
            }
            getSupportFragmentManager().beginTransaction().show(mFragments[index]).commit();
            mTabButtons[index].setSelectedButton(true);
        }

    }

    /**
     * 使用 Rxpermissions 申请运行时权限
     *
     * @param rxPermissions Rxpermissions 实例
     */
    @SuppressLint("CheckResult")
    private void requestRxPermission(RxPermissions rxPermissions) {
        // requestEach emits one result per permission name, so each branch below handles one
        // permission on its own.
        rxPermissions
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .subscribe(permission -> {
                    if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                        if (permission.granted) {
                            // A granted location permission sets the audit flag to 1 and then
                            // tells subscribers to start locating; a denial posts ON_ERROR
                            // instead.
                            MyApplication.audit = 1;
                            EventBus.getDefault().post(Constants.LOCATION_REQUEST.ON_REQUEST);
                        } else {
                            ToastUtils.showLongToastSafe("拒绝定位权限");
                            EventBus.getDefault().post(Constants.LOCATION_REQUEST.ON_ERROR);
                        }

                    } else if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        if (permission.granted) {
                        } else {
                            ToastUtils.showLongToastSafe("拒绝读写权限");
                        }
                    } else if (permission.name.equals(Manifest.permission.READ_PHONE_STATE)) {
                        if (permission.granted) {
                        } else {
                            ToastUtils.showLongToastSafe("拒绝联系人权限");
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // touchTime starts at 0, so the first press always shows the toast; a second press 1500 ms
        // later gives 1500 < 2000 and exits.
        if ((currentTime - touchTime) >= waitTime) {
            ToastUtils.showShortToastSafe("再按一次退出");
            touchTime = currentTime;
        } else {
            finish();
            // Ends the process after finishing the activity.
            System.exit(0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case LOCATION_PERMISSION_CODE://地址定位权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.i("MY", "定位权限已获取");
                    EventBus.getDefault().post(Constants.LOCATION_REQUEST.ON_REQUEST);
                } else {
                    Toast.makeText(this, "定位权限被拒绝", Toast.LENGTH_SHORT).show();
                    Log.i("MY", "定位权限被拒绝");
                    // A false result after a denial is treated as meaning "don't ask again" was
                    // chosen, so the dialog steers the user toward settings.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) { //勾选了对话框中”Don’t ask again”的选项, 返回false
                        // The request code is passed on so that doPositiveClick can find which
                        // permission to ask for again.
                        HintDialogFragment.newInstance("应用需要定位权限", "应用需要定位权限才能使用," +
                                "请允许定位权限", requestCode).show(getSupportFragmentManager(), HintDialogFragment.class.getSimpleName());
                        Log.i("MY", "false 勾选了不再询问，并引导用户去设置中手动设置");
                    }
                }
                break;
            case STORAGE_PERMISSION_CODE://存储权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //去做需要该权限的事
                } else {
                    Toast.makeText(this, "存储权限被拒绝", Toast.LENGTH_SHORT).show();
                    Log.i("MY", "定位权限被拒绝");
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) { //勾选了对话框中”Don’t ask again”的选项, 返回false
                        HintDialogFragment.newInstance("应用需要存储权限", "应用需要存储权限才能使用，" +
                                "请允许存储权限", requestCode).show(getSupportFragmentManager(), HintDialogFragment.class.getSimpleName());
                        Log.i("MY", "false 勾选了不再询问，并引导用户去设置中手动设置");
                    }
                }
                break;
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//权限已获取
                    //去做需要该权限的事
                    Log.i("MY", "定位权限已获取");
                } else {
                    Toast.makeText(this, "权限被拒绝", Toast.LENGTH_SHORT).show();
                    Log.i("MY", "定位权限被拒绝");
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) { //勾选了对话框中”Don’t ask again”的选项, 返回false
                        HintDialogFragment.newInstance("应用需要权限", "应用需要读取联系人权限才能使用," +
                                "请允许权限", requestCode).show(getSupportFragmentManager(), HintDialogFragment.class.getSimpleName());
                        Log.i("MY", "false 勾选了不再询问，并引导用户去设置中手动设置");
                    }
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing "index" extra defaults to 0, the home tab; index 2 without a token opens login
        // instead.
        setFragmentShow(intent.getIntExtra("index", 0));
        // Runs after the tab switch, so a link in the new intent opens its detail page on top.
        onHandleIntentUri(intent);
    }

    /**
     * 处理链接跳转
     *
     * @param intent
     */
    private void onHandleIntentUri(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            //跳转到商品详情
            String activityType = uri.getQueryParameter("activityType"); //1、团购 2、秒杀
            String productId = uri.getQueryParameter("productId");  //商品id
            String shopId = uri.getQueryParameter("shopId"); //店铺id
            String activityId = uri.getQueryParameter("activityId"); //活动id
            // With no activityType the link opens the store page and needs both productId and
            // shopId; a link with a missing or non-numeric id opens nothing.
            try {
                // Example: activityType "1" with activityId "42" opens group detail 42, while an
                // unknown type such as "3" falls back to the store page.
                if (activityType == null) {
                    StoreActivity.launch(this, Integer.parseInt(productId), Integer.parseInt(shopId));
                } else {
                    switch (activityType) {
                        case "1": //团购
                            GroupDetailActivity.launch(this, Integer.parseInt(activityId));
                            break;
                        case "2": //秒杀
                            SeckillDetailActivity.launch(this, Integer.parseInt(activityId));
                            break;
                        default:
                            StoreActivity.launch(this, Integer.parseInt(productId), Integer.parseInt(shopId));
                            break;
                    }
                }
            } catch (NumberFormatException e) {
                Log.i("MY", "链接参数无效");
            }
        }
    }


    @Override
    public void doPositiveClick(int requestCode) {
        // An unmapped request code gives an empty name, so the click does nothing.
        String permission = getPermissionString(requestCode);
        if (!TextUtils.isEmpty(permission)) {
            // True means the user can still be asked, so the request is re-sent with the same code
            // and comes back through onRequestPermissionsResult.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            else {
                //设置中手动开启权限
                Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The package URI opens the settings page for this app, where the permission is
                // granted by hand.
                localIntent.setData(Uri.parse("package:" + getPackageName()));
                startActivity(localIntent);
            }
        }
    }

    /**
     * Declining the dialog takes no action.
     */
    @Override
    public void doNegativeClick(int requestCode) {

    }

    /**
     * Maps a request code back to its permission name and returns an empty string for any other
     * code.
     */
    private String getPermissionString(int requestCode) {
        String permission = "";
        switch (requestCode) {
            case LOCATION_PERMISSION_CODE://地址定位权限
                permission = Manifest.permission.ACCESS_FINE_LOCATION;
                break;
            case STORAGE_PERMISSION_CODE://存储权限
                permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                break;
            case 102://读取手机状态权限
                permission = Manifest.permission.READ_PHONE_STATE;
                break;
        }
        return permission;
    }
}
