/* Stand-in for ImmersionBar barlibrary (com.gyf.barlibrary), which Maven Central does not serve:
   only the members this app calls, written from its callers. */
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Immersive status bar for an activity: the page is laid out under the status bar, which gets
 * the given colour and dark or light icons. Options are chained, then applied by init().
 */
public class ImmersionBar {

    private final Activity mActivity;
    private final Window mWindow;
    private int mStatusBarColor = Color.TRANSPARENT;
    private boolean mDarkFont;
    private boolean mFits;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Dark status bar icons (for a light background). */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        mDarkFont = isDarkFont;
        return this;
    }

    /** Whether the page's root view keeps clear of the status bar. */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFits = fits;
        return this;
    }

    public ImmersionBar statusBarColor(@ColorRes int statusBarColor) {
        mStatusBarColor = ContextCompat.getColor(mActivity, statusBarColor);
        return this;
    }

    public void init() {
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The status bar colour is set without a version check in this stub. The real ImmersionBar
        // also handles Android 4.4: it makes the status bar translucent and puts its own coloured
        // view under it.
        mWindow.setStatusBarColor(mStatusBarColor);
        View decorView = mWindow.getDecorView();
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (mDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(uiFlags);
        ViewGroup content = decorView.findViewById(android.R.id.content);
        // Before setContentView there is no page root yet.
        View root = content == null ? null : content.getChildAt(0);
        if (root != null) {
            root.setFitsSystemWindows(mFits);
        }
    }
}
