/*
 * Runs in three stages. The presenter loads the region tree, chained dialogs pick the province,
 * city and district, and the typed keyword is searched asynchronously in the chosen city. Result
 * rows share indices with poiList, so a tap maps straight back to its PoiItem. search() needs a
 * district and a keyword, and any failed or empty search skips the list and sends a built PoiItem
 * at once.
 */
package com.dorromex.lmm.ui.dw.home.location;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.event.SetAddressEvent;
import com.dorromex.lmm.ui.dw.mine.join.supplier.delivery.SendAreaBean;
import com.dorromex.lmm.util.LocationUtil;
import com.dorromex.lmm.util.VerifyUtil;
import com.dorromex.lmm.util.currency.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a place: the area (province, city, district from region_list), then a place name searched
 * with AMap's POI search in that city. The chosen place goes back as SetAddressEvent(PoiItem) and
 * the screen closes. When the search gives nothing (AMap's place service unreachable, or no
 * match), the typed name itself becomes the place: title = the name, snippet = the area names,
 * province / city / district ids and names from the area, and the current position.
 */
public class LocationActivity extends BaseActivity implements LocationContract.View, PoiSearch.OnPoiSearchListener {

    private TextView tvArea;
    private EditText etKeyword;

    private LocationPresenter presenter;
    /**
     * Null until region_list() delivers the tree. Until then, taps on the area field do nothing,
     * and it stays that way if the request ends in onEmpty or onNetError.
     */
    private List<SendAreaBean.ResultBean.RegionListBean> regionList;
    private SendAreaBean.ResultBean.RegionListBean province;
    private SendAreaBean.ResultBean.RegionListBean.CityBean city;
    /**
     * Set last in the dialog chain, so a non-null district means a province and a city were picked
     * too.
     */
    private SendAreaBean.ResultBean.RegionListBean.CityBean.DistrictBean district;
    /**
     * Replaced on each successful search; row i of poiAdapter was built from poiList.get(i).
     */
    private List<PoiItem> poiList = new ArrayList<>();
    private ArrayAdapter<String> poiAdapter;

    /**
     * @param type who asks: 1 a delivery address, 2 a supplier's shop, 3 the home page; the
     *             screen works the same for all of them.
     */
    public static void launch(Context context, int type) {
        // The type extra is written here but never read in this class.
        Intent intent = new Intent(context, LocationActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_location);
        setActivityTitleName(getString(R.string.screens_location));
        tvArea = (TextView) findViewById(R.id.tv_area);
        etKeyword = (EditText) findViewById(R.id.et_keyword);
        ListView lvPoi = (ListView) findViewById(R.id.lv_poi);
        // Starts empty, so the list shows nothing until a search returns results.
        poiAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        lvPoi.setAdapter(poiAdapter);
        lvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(poiList.get(position));
            }
        });
        tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (regionList != null) {
                    chooseProvince();
                }
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    @Override
    protected void processLogic() {
        presenter = new LocationPresenter(this);
        presenter.region_list();
    }

    @Override
    public void region_list(List<SendAreaBean.ResultBean.RegionListBean> regionList) {
        this.regionList = regionList;
    }

    private void chooseProvince() {
        // The names follow regionList's order, so the dialog's which index picks the matching
        // province.
        String[] names = new String[regionList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = regionList.get(i).getProvinceName();
        }
        new AlertDialog.Builder(this).setTitle(R.string.screens_area).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                province = regionList.get(which);
                // Picking a province opens the city dialog right away; dismissing any dialog stops
                // the chain there.
                chooseCity();
            }
        }).show();
    }

    private void chooseCity() {
        final List<SendAreaBean.ResultBean.RegionListBean.CityBean> cities = province.getCity();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getCityName();
        }
        new AlertDialog.Builder(this).setTitle(province.getProvinceName()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                city = cities.get(which);
                chooseDistrict();
            }
        }).show();
    }

    private void chooseDistrict() {
        final List<SendAreaBean.ResultBean.RegionListBean.CityBean.DistrictBean> districts = city.getDistrict();
        String[] names = new String[districts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = districts.get(i).getDistrictName();
        }
        new AlertDialog.Builder(this).setTitle(city.getCityName()).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                district = districts.get(which);
                // Only the last choice updates the area label, and that is the point where search
                // becomes possible.
                tvArea.setText(areaName());
            }
        }).show();
    }

    private String areaName() {
        // Joins the three names with no separator: "P", "C" and "D" give "PCD". The result serves
        // both as the label and as the typed place's snippet.
        return province.getProvinceName() + city.getCityName() + district.getDistrictName();
    }

    private void search() {
        // The area is checked before the keyword, so when both are missing only the area prompt
        // shows.
        if (district == null) {
            ToastUtils.showShortToast(R.string.screens_choose_area);
            return;
        }
        if (VerifyUtil.verifyIsEmpty(etKeyword.getText().toString().trim())) {
            ToastUtils.showShortToast(R.string.screens_input_place);
            return;
        }
        // Stays up until onPoiSearched dismisses it.
        progressDialog.show();
        // Takes the keyword, an empty type filter and the chosen city's name; the keyword is
        // trimmed the same way as in the check above.
        PoiSearch.Query query = new PoiSearch.Query(etKeyword.getText().toString().trim(), "", city.getCityName());
        // Keeps results inside that city instead of letting the search widen to other cities.
        query.setCityLimit(true);
        // Only the first page is requested, so at most 20 places are listed.
        query.setPageSize(20);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        progressDialog.dismiss();
        // Success needs the success code, a result and a non-empty POI list; anything else falls
        // through to the typed place.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getPois() != null && !result.getPois().isEmpty()) {
            poiList = result.getPois();
            // Old rows are cleared before refilling so that rows and poiList stay aligned index
            // for index.
            poiAdapter.clear();
            for (PoiItem item : poiList) {
                poiAdapter.add(item.getTitle() + "\n" + item.getSnippet());
            }
        } else {
            // Sends the typed place and closes at once, without showing the list.
            choose(typedPlace());
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    /**
     * The typed name as a place in the chosen area, at the current position.
     */
    private PoiItem typedPlace() {
        // The coordinates come from LocationUtil's current position, not from the typed name, and
        // are parsed from strings.
        LatLonPoint point = new LatLonPoint(Double.parseDouble(LocationUtil.getLat(this)),
                Double.parseDouble(LocationUtil.getLng(this)));
        // Uses an empty id, the current position, the typed keyword as the title and the joined
        // area names as the snippet.
        PoiItem item = new PoiItem("", point, etKeyword.getText().toString().trim(), areaName());
        item.setProvinceCode(province.getProvinceSysNo());
        item.setProvinceName(province.getProvinceName());
        item.setCityCode(city.getCitySysNo());
        item.setCityName(city.getCityName());
        item.setAdCode(district.getDistrictSysNo());
        item.setAdName(district.getDistrictName());
        return item;
    }

    private void choose(PoiItem item) {
        // Posted before finish(), so a registered main-thread subscriber gets the place while this
        // screen closes.
        EventBus.getDefault().post(new SetAddressEvent(item));
        finish();
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onNetError() {

    }
}
