/*
 * Relays between LocationActivity and the home page over EventBus. The screen must be registered
 * before the picker posts SetAddressEvent. It then copies the chosen place into MyApplication's
 * static fields and posts the reload. Every path out of it ends in finish().
 */
package com.dorromex.lmm.ui.dw.home.location;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.dorromex.lmm.MyApplication;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.event.RefreshHomeDataEvent;
import com.dorromex.lmm.event.SetAddressEvent;
import com.dorromex.lmm.util.Constants;
import com.dorromex.lmm.util.LocationUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Chooses the place the home page lists shops around. A place picked with LocationActivity
 * becomes MyApplication.customAddress / customDetailAddress and lat / lng (read by LocationUtil),
 * and RefreshHomeDataEvent reloads the home page. "Relocate" drops the chosen place and asks for
 * the device's position again (LOCATION_REQUEST.ON_REQUEST).
 */
public class HomeLocationActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, HomeLocationActivity.class));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_home_location);
        setActivityTitleName(getString(R.string.screens_home_location));
        ((TextView) findViewById(R.id.tv_current)).setText(LocationUtil.getDetailAddress(this));
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 marks the home page as the caller; LocationActivity itself does not
                // branch on this value.
                LocationActivity.launch(HomeLocationActivity.this, 3);
            }
        });
        findViewById(R.id.tv_relocate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.customAddress = null;
                MyApplication.customDetailAddress = null;
                // Both custom fields are nulled before posting, so anything that handles
                // ON_REQUEST already sees no chosen place.
                EventBus.getDefault().post(Constants.LOCATION_REQUEST.ON_REQUEST);
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        // Registered here and unregistered in onDestroy; without this, the picker's
        // SetAddressEvent would reach no subscriber on this screen.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SetAddressEvent event) {
        PoiItem poiItem = event.getPoiItem();
        MyApplication.customAddress = poiItem.getTitle();
        // The snippet comes before the title with no separator: a snippet "AB" and a title "C"
        // give "ABC".
        MyApplication.customDetailAddress = poiItem.getSnippet() + poiItem.getTitle();
        // Coordinates are stored as decimal strings taken from the PoiItem's point.
        MyApplication.lat = String.valueOf(poiItem.getLatLonPoint().getLatitude());
        MyApplication.lng = String.valueOf(poiItem.getLatLonPoint().getLongitude());
        // Posted only after all four fields are written, so the reload reads the new place.
        EventBus.getDefault().post(new RefreshHomeDataEvent());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
