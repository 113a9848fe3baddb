/*
 * Holds the state every screen shares as plain static fields and sets up the libraries when the
 * process starts. onCreate sets instance and context first, because refreshUserBean reads the
 * saved account through that context. The user, position, address and flags are later written by
 * other code and read back from any screen.
 */
package com.dorromex.lmm;

import android.app.Application;
import android.content.Context;

import com.dorromex.lmm.ui.dw.home.bean.HomeBean;
import com.dorromex.lmm.ui.dw.mine.login.UserBean;
import com.dorromex.lmm.util.AccountUtils;
import com.dorromex.lmm.util.LocationHelper;
import com.dorromex.lmm.util.currency.Utils;
import com.lzy.okgo.OkGo;

import org.xutils.x;

/**
 * The application, and the process-wide state the screens share.
 */
public class MyApplication extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the application object has been created.
     */
    private static MyApplication instance;
    /**
     * The application context rather than an activity, so holding it statically does not keep a
     * screen alive.
     */
    public static Context context;

    /** The signed-in user, or null; a user without a token is not signed in. */
    public static UserBean userBean;
    /** 1 once the location permission has been granted. */
    public static int audit;
    /** Restaurant certification status: 1 certified; 0 or 3 not certified. */
    public static int identifyStatus;
    /** Identity type of the user; 1 (also the logged-out value) hides cash on delivery. */
    public static int personal = 1;
    /** Customer service phone from the user centre. */
    public static String servicePhone;
    /** Code of the last WeChat authorisation. */
    public static String wxCode;
    /** Current position; empty means use the saved one. */
    public static String lat;
    /**
     * Written together with lat, so the two always describe the same position.
     */
    public static String lng;
    /** Address chosen by hand; overrides the saved one. */
    public static String customAddress;
    /**
     * The detail line of the hand-chosen address, kept beside customAddress.
     */
    public static String customDetailAddress;
    /** Share content of the home page. */
    public static HomeBean.ShareAdv shareAdv;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        Utils.init(this);
        x.Ext.init(this);
        OkGo.getInstance().init(this);
        // Runs after context is set, because it passes context to AccountUtils.getUser. The
        // location helper registers after it.
        refreshUserBean();
        LocationHelper.register(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Reloads userBean from the saved account (null after logout).
     */
    public static void refreshUserBean() {
        // Replaces the field on each call, so screens pick up a login or logout only after this
        // runs.
        userBean = AccountUtils.getUser(context);
    }
}
