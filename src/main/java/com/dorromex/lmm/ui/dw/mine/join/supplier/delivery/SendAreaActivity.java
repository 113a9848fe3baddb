/*
 * Lets the user pick a delivery area as one province, one city inside it and any number of that
 * city's districts, shown as three linked lists. On start it asks SendAreaScopePresenter for the
 * region tree. The reply either restores an earlier pick passed in the intent or selects the first
 * province and city. Each list's click handler rewrites the shared lists and level fields and
 * refreshes the adapters, while the checked districts' names and ids build up in two parallel
 * lists. Saving builds a new SendAreaBean from those fields, posts it as a SendAreaEvent and
 * closes the screen.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.delivery;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SendAreaActivity extends BaseActivity implements SendAreaScopeContract.View{

    @BindView(R.id.rv_province)
    RecyclerView mRvProvince;
    @BindView(R.id.rv_city)
    RecyclerView mRvCity;
    @BindView(R.id.rv_area)
    RecyclerView mRvArea;

    private BaseQuickAdapter<SendAreaBean.ResultBean.RegionListBean, BaseViewHolder> mAdapterProvince;
    private BaseQuickAdapter<SendAreaBean.ResultBean.RegionListBean.CityBean, BaseViewHolder> mAdapterCity;
    private BaseQuickAdapter<SendAreaBean.ResultBean.RegionListBean.CityBean.DistrictBean, BaseViewHolder> mAdapterDistrict;

    private SendAreaScopePresenter mPresenter;

    /**
     * These back the three columns and are reassigned to a province's or city's own child list on
     * each click, so isCheck flags set through them are written into the shared region tree and
     * remain when a column is shown again.
     */
    private List<SendAreaBean.ResultBean.RegionListBean> mListProvince = new ArrayList<>();
    private List<SendAreaBean.ResultBean.RegionListBean.CityBean> mListCity = new ArrayList<>();
    private List<SendAreaBean.ResultBean.RegionListBean.CityBean.DistrictBean> mListDistrict = new ArrayList<>();

    /**
     * Names and ids of the checked districts, kept index-aligned: entry i of one belongs to entry
     * i of the other, which the district click relies on to remove both together.
     */
    private List<String> mListCitys = new ArrayList<>();
    private List<Integer> mListCitysId = new ArrayList<>();

    /**
     * Sys numbers of the selected province and city, parsed to int; saving writes them as level1
     * and level2.
     */
    private int level1;
    private int level2;

    /**
     * Earlier pick passed in by start; it is read in processLogic and used only when the isArea
     * extra is true.
     */
    private CheckOpenBean.ResultBean.SendAreaBean sendAreaBean;

    /**
     * With isArea true, region_list restores the province, city and districts held in
     * sendAreaBean; with false it starts from the first province and first city.
     */
    public static void start(Context context, CheckOpenBean.ResultBean.SendAreaBean sendAreaBean, boolean isArea) {
        Intent intent = new Intent(context, SendAreaActivity.class);
        intent.putExtra("sendAreaBean",sendAreaBean);
        intent.putExtra("isArea", isArea);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_delivery_scope);
        ButterKnife.bind(this);
        setActivityTitleAll("配送范围", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick: "+new Gson().toJson(mListCitysId));
                CheckOpenBean.ResultBean.SendAreaBean sendAreaBean1 = new CheckOpenBean.ResultBean.SendAreaBean();
                String s = "";
                // Joins the checked district names with commas, e.g. ["A", "B"] gives "A,B"; the
                // first name is taken as is so no leading comma appears.
                for (String s1 : mListCitys) {
                    if ("".equals(s)){
                        s = s1;
                    }else{
                        s += ","+s1;
                    }
                }
                sendAreaBean1.setName(s);
                sendAreaBean1.setLevel1(level1);
                sendAreaBean1.setLevel2(level2);
                sendAreaBean1.setLevel3(mListCitysId);
                Log.d(TAG, "onClick: "+level1+"   "+level2);
                // The new selection goes back to the caller through this EventBus post, and finish
                // then closes the screen.
                EventBus.getDefault().post(new SendAreaEvent(sendAreaBean1));
                finish();
            }
        });
        initUI();
        initListener();
    }

    private void initUI() {
        mRvProvince.setLayoutManager(new LinearLayoutManager(this));
        mRvCity.setLayoutManager(new LinearLayoutManager(this));
        mRvArea.setLayoutManager(new LinearLayoutManager(this));
        // Province rows show the selected item by background colour, white against whitesmoke; the
        // city and district rows show it by text colour instead.
        mAdapterProvince = new BaseQuickAdapter<SendAreaBean.ResultBean.RegionListBean, BaseViewHolder>(R.layout.item_province, mListProvince) {
            @Override
            protected void convert(BaseViewHolder helper, SendAreaBean.ResultBean.RegionListBean item) {
                helper.setText(R.id.tv_name, item.getProvinceName());
                if (item.isCheck()) {
                    helper.setBackgroundRes(R.id.rl, R.color.white);
                    helper.setBackgroundRes(R.id.tv_name, R.color.white);
                } else {
                    helper.setBackgroundRes(R.id.rl, R.color.whitesmoke);
                    helper.setBackgroundRes(R.id.tv_name, R.color.whitesmoke);
                }
            }
        };
        mAdapterCity = new BaseQuickAdapter<SendAreaBean.ResultBean.RegionListBean.CityBean, BaseViewHolder>(R.layout.item_province, mListCity) {
            @Override
            protected void convert(BaseViewHolder helper, SendAreaBean.ResultBean.RegionListBean.CityBean item) {
                helper.setText(R.id.tv_name, item.getCityName());
                if (item.isCheck()){
                    helper.setTextColor(R.id.tv_name,getResources().getColor(R.color.color_main));
                }else{
                    helper.setTextColor(R.id.tv_name,getResources().getColor(R.color.tx33));
                }
            }
        };
        mAdapterDistrict = new BaseQuickAdapter<SendAreaBean.ResultBean.RegionListBean.CityBean.DistrictBean, BaseViewHolder>(R.layout.item_province,mListDistrict) {
            @Override
            protected void convert(BaseViewHolder helper, SendAreaBean.ResultBean.RegionListBean.CityBean.DistrictBean item) {
                helper.setText(R.id.tv_name, item.getDistrictName());
                if (item.isCheck()){
                    helper.setTextColor(R.id.tv_name,getResources().getColor(R.color.color_main));
                    // The boolean is a visibility flag, so a checked district shows its check
                    // image and an unchecked one hides it.
                    helper.setGone(R.id.img_check,true);
                }else{
                    helper.setTextColor(R.id.tv_name,getResources().getColor(R.color.tx33));
                    helper.setGone(R.id.img_check,false);
                }
            }
        };
        mRvProvince.setAdapter(mAdapterProvince);
        mRvCity.setAdapter(mAdapterCity);
        mRvArea.setAdapter(mAdapterDistrict);
    }

    private void initListener() {
        mAdapterProvince.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only one province is checked at a time, so every flag is cleared before the
                // clicked one is set.
                for (SendAreaBean.ResultBean.RegionListBean bean : mListProvince) {
                    bean.setCheck(false);
                }
                mListProvince.get(position).setCheck(true);
                mListCity = mListProvince.get(position).getCity();
                // keep the city that was already selected in this province, otherwise select the first one
                boolean b = false;
                int cityIndex = 0;
                for (int i = 0; i < mListCity.size(); i++) {
                    if (mListCity.get(i).isCheck()){
                        mListDistrict = mListCity.get(i).getDistrict();
                        b = true;
                        cityIndex = i;
                        break;
                    }
                }
                // With no checked city the first one is taken; this expects the province to have
                // at least one city, since get(0) throws on an empty list.
                if (!b){
                    mListCity.get(0).setCheck(true);
                    mListDistrict = mListCity.get(0).getDistrict();
                }
                mAdapterProvince.setNewData(mListProvince);
                mAdapterCity.setNewData(mListCity);
                mAdapterDistrict.setNewData(mListDistrict);

                // Changing province drops every district choice: both selection lists are emptied
                // and each district in the whole tree is unchecked, so the saved districts all
                // come from one city.
                mListCitys.clear();
                mListCitysId.clear();
                for (SendAreaBean.ResultBean.RegionListBean provinceBean : mListProvince) {
                    List<SendAreaBean.ResultBean.RegionListBean.CityBean> city = provinceBean.getCity();
                    for (SendAreaBean.ResultBean.RegionListBean.CityBean cityBean : city) {
                        List<SendAreaBean.ResultBean.RegionListBean.CityBean.DistrictBean> district = cityBean.getDistrict();
                        for (SendAreaBean.ResultBean.RegionListBean.CityBean.DistrictBean districtBean : district) {
                            districtBean.setCheck(false);
                        }
                    }
                }
                // Integer.valueOf throws NumberFormatException on a non-numeric sys number;
                // cityIndex stays 0 when no city was checked, matching the default chosen above.
                level1 = Integer.valueOf(mListProvince.get(position).getProvinceSysNo());
                level2 = Integer.valueOf(mListCity.get(cityIndex).getCitySysNo());
            }
        });

        mAdapterCity.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Choosing a city resets the district choices across the whole tree, as a province
                // click does, but leaves level1 unchanged.
                for (SendAreaBean.ResultBean.RegionListBean.CityBean bean : mListCity) {
                    bean.setCheck(false);
                }
                mListCity.get(position).setCheck(true);
                mListDistrict = mListCity.get(position).getDistrict();
                mAdapterCity.setNewData(mListCity);
                mAdapterDistrict.setNewData(mListDistrict);

                mListCitys.clear();
                mListCitysId.clear();
                for (SendAreaBean.ResultBean.RegionListBean provinceBean : mListProvince) {
                    List<SendAreaBean.ResultBean.RegionListBean.CityBean> city = provinceBean.getCity();
                    for (SendAreaBean.ResultBean.RegionListBean.CityBean cityBean : city) {
                        List<SendAreaBean.ResultBean.RegionListBean.CityBean.DistrictBean> district = cityBean.getDistrict();
                        for (SendAreaBean.ResultBean.RegionListBean.CityBean.DistrictBean districtBean : district) {
                            districtBean.setCheck(false);
                        }
                    }
                }
                level2 = Integer.valueOf(mListCity.get(position).getCitySysNo());
            }
        });

        mAdapterDistrict.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click toggles the district: checking it appends its name and id to the end of
                // both lists, and unchecking it finds the name's index and removes that index from
                // both.
                if (mListDistrict.get(position).isCheck()){
                    mListDistrict.get(position).setCheck(false);
                    for (int i = 0; i < mListCitys.size(); i++) {
                        if (mListDistrict.get(position).getDistrictName().equals(mListCitys.get(i))){
                            mListCitys.remove(i);
                            // i is a primitive int, so List.remove(int) removes by position rather
                            // than by Integer value, which keeps the id list aligned with the name
                            // list.
                            mListCitysId.remove(i);
                            break;
                        }
                    }
                }else{
                    mListDistrict.get(position).setCheck(true);
                    mListCitys.add(mListDistrict.get(position).getDistrictName());
                    mListCitysId.add(Integer.valueOf(mListDistrict.get(position).getDistrictSysNo()));
                }
                mAdapterDistrict.setNewData(mListDistrict);
            }
        });
    }

    @Override
    protected void processLogic() {
        // This is null when the screen is started without the extra; it is only read in
        // region_list's isArea branch.
        sendAreaBean = (CheckOpenBean.ResultBean.SendAreaBean)getIntent().getSerializableExtra("sendAreaBean");
        // The dialog stays up until one of the three view callbacks dismisses it.
        progressDialog.show();
        mPresenter = new SendAreaScopePresenter(this, this);
        mPresenter.region_list();
    }

    @Override
    public void region_list(SendAreaBean contractGroupBean) {
        progressDialog.dismiss();
        // The new list replaces the one the adapter was built with; the setNewData calls at the
        // end hand the new lists to all three adapters.
        mListProvince = contractGroupBean.getResult().getRegion_list();
        if (getIntent().getBooleanExtra("isArea", false)) {
            // Restores the earlier pick in order: the province by level1, then the city by level2
            // inside it, then each level3 id among that city's districts. If no province matches,
            // mListCity keeps its earlier value, an empty list on first load, and the later loops
            // match nothing.
            for (int i = 0; i < mListProvince.size(); i++) {
                if (sendAreaBean.getLevel1() == Integer.valueOf(mListProvince.get(i).getProvinceSysNo())){
                    mListProvince.get(i).setCheck(true);
                    mListCity = mListProvince.get(i).getCity();
                    level1 = Integer.valueOf(mListProvince.get(i).getProvinceSysNo());
                    mRvProvince.scrollToPosition(i);
                    break;
                }
            }
            for (int i = 0; i < mListCity.size(); i++) {
                if (sendAreaBean.getLevel2() == Integer.valueOf(mListCity.get(i).getCitySysNo())){
                    mListCity.get(i).setCheck(true);
                    mListDistrict = mListCity.get(i).getDistrict();
                    level2 = Integer.valueOf(mListCity.get(i).getCitySysNo());
                    mRvCity.scrollToPosition(i);
                    break;
                }
            }
            // Ids are added in level3 order, which keeps mListCitys and mListCitysId aligned for
            // the district click; an id not found in the city is skipped.
            for (Integer idd : sendAreaBean.getLevel3()) {
                for (int i = 0; i < mListDistrict.size(); i++) {
                    if (idd.equals(Integer.valueOf(mListDistrict.get(i).getDistrictSysNo()))){
                        mListDistrict.get(i).setCheck(true);
                        mListCitys.add(mListDistrict.get(i).getDistrictName());
                        mListCitysId.add(Integer.valueOf(mListDistrict.get(i).getDistrictSysNo()));
                        break;
                    }
                }

            }
        }else {
            // With nothing to restore, the first province and its first city are selected; both
            // lists must be non-empty or get(0) throws.
            mListCity = mListProvince.get(0).getCity();
            mListDistrict = mListCity.get(0).getDistrict();
            mListProvince.get(0).setCheck(true);
            mListCity.get(0).setCheck(true);
            level1 = Integer.valueOf(mListProvince.get(0).getProvinceSysNo());
            level2 = Integer.valueOf(mListCity.get(0).getCitySysNo());
        }
        mAdapterProvince.setNewData(mListProvince);
        mAdapterCity.setNewData(mListCity);
        mAdapterDistrict.setNewData(mListDistrict);
    }

    @Override
    public void onEmpty() {
        // On an empty or failed reply only the dialog is closed, and the columns keep what they
        // showed before, which is nothing on first load.
        progressDialog.dismiss();
    }

    @Override
    public void onNetError() {
        progressDialog.dismiss();
    }
}
