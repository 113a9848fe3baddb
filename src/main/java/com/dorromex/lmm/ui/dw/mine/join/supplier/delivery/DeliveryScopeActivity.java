/*
 * A three-column delivery-area picker (province, city, district) filled from one region tree that
 * the presenter loads. When the tree arrives, the first province and its first city are
 * preselected. Tapping a province or city clears its siblings' flags and points the columns to the
 * right of it at the tapped item's child list. Tapping a district toggles its flag and adds or
 * removes its name in mListCitys. Save joins those names with commas and shows them in a toast.
 * Check flags live on the beans themselves, so a district ticked under one city stays ticked after
 * switching away and back.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.delivery;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.util.currency.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DeliveryScopeActivity extends BaseActivity implements DeliveryScopeContract.View {

    @BindView(R.id.rv_province)
    RecyclerView mRvProvince;
    @BindView(R.id.rv_city)
    RecyclerView mRvCity;
    @BindView(R.id.rv_area)
    RecyclerView mRvArea;
    /**
     * The three column lists are replaced by references into the loaded tree, not filled in place,
     * so each adapter must be handed the new list through setNewData.
     */
    private List<RegionListBean> mListProvince = new ArrayList<>();
    private List<CityBean> mListCity = new ArrayList<>();
    private List<DistrictBean> mListDistrict = new ArrayList<>();
    /**
     * Names of the checked districts, in the order they were ticked. Names are matched as plain
     * strings, so two districts with the same name share entries.
     */
    private List<String> mListCitys = new ArrayList<>();
    /**
     * Comma-joined form of mListCitys, rebuilt on each save tap. It stays null when nothing is
     * checked.
     */
    private String citys;
    private BaseQuickAdapter<RegionListBean,BaseViewHolder> mAdapterProvince;
    private BaseQuickAdapter<CityBean,BaseViewHolder> mAdapterCity;
    private BaseQuickAdapter<DistrictBean,BaseViewHolder> mAdapterDistrict;
    private DeliveryScopePresenter mPresenter;

    public static void launch(Context context){
        context.startActivity(new Intent(context,DeliveryScopeActivity.class));
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_delivery_scope);
        // Binding has to happen before initUI, because initUI calls methods on the three bound
        // RecyclerViews.
        ButterKnife.bind(this);
        // The save handler rebuilds citys from the current selection on each tap; with "A" and
        // "B" chosen it gives "A,B".
        setActivityTitleAll("配送范围", "保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting to null before the loop keeps names from earlier taps from being
                // appended twice.
                citys = null;
                for (String s : mListCitys){
                    if (TextUtils.isEmpty(citys)) {
                        citys = s;
                    } else {
                        citys = citys + "," + s;
                    }
                }
                ToastUtils.showShortToast(citys);
            }
        });
        initUI();
        initListener();
    }

    private void initUI() {
        //省
        mRvProvince.setLayoutManager(new LinearLayoutManager(this));
        //市
        mRvCity.setLayoutManager(new LinearLayoutManager(this));
        //地区
        mRvArea.setLayoutManager(new LinearLayoutManager(this));

        // In the province column the checked row is painted white and the others whitesmoke. The
        // text color never changes here.
        mAdapterProvince = new BaseQuickAdapter<RegionListBean, BaseViewHolder>(R.layout.item_province,mListProvince) {
            @Override
            protected void convert(BaseViewHolder helper, RegionListBean item) {
                helper.setText(R.id.tv_name,item.getProvinceName());
                if (item.isCheck()) {
                    helper.setBackgroundRes(R.id.rl, R.color.white);
                    helper.setBackgroundRes(R.id.tv_name, R.color.white);
                } else {
                    helper.setBackgroundRes(R.id.rl, R.color.whitesmoke);
                    helper.setBackgroundRes(R.id.tv_name, R.color.whitesmoke);
                }
            }
        };

        // In the city column only the text color marks the check: color_main when checked, tx33
        // otherwise.
        mAdapterCity = new BaseQuickAdapter<CityBean, BaseViewHolder>(R.layout.item_province,mListCity) {
            @Override
            protected void convert(BaseViewHolder helper, CityBean item) {
                helper.setText(R.id.tv_name,item.getCityName());
                if (item.isCheck()) {
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.color_main));
                } else {
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.tx33));
                }
            }
        };

        // District rows change text color with the flag, and they also switch the img_check icon's
        // visibility with it.
        mAdapterDistrict = new BaseQuickAdapter<DistrictBean, BaseViewHolder>(R.layout.item_province,mListDistrict) {

            @Override
            protected void convert(BaseViewHolder helper, DistrictBean item) {
                helper.setText(R.id.tv_name,item.getDistrictName());
                if (item.isCheck()) {
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.color_main));
                    helper.setGone(R.id.img_check,true);
                } else {
                    helper.setTextColor(R.id.tv_name, getResources().getColor(R.color.tx33));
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
                // The flags are single-select per level: clearing them all and then setting the
                // tapped one leaves exactly one province checked.
                for (RegionListBean bean : mListProvince){
                    bean.setCheck(false);
                }
                mListProvince.get(position).setCheck(true);
                // This requires the province to have at least one city, because get(0) is read
                // just below.
                mListCity = mListProvince.get(position).getCity();
                boolean isCheck = false;
                // It defaults to the first city. If several cities are checked, the last checked
                // one in list order wins. If none is, the first city is checked on the next lines,
                // so checkedCity matches the flag either way.
                CityBean checkedCity = mListCity.get(0);
                for (CityBean bean : mListCity){
                    if (bean.isCheck()){
                        isCheck = true;
                        checkedCity = bean;
                    }
                }
                if (!isCheck){
                    mListCity.get(0).setCheck(true);
                }
                // Districts come from the checked city, so the columns agree.
                mListDistrict = checkedCity.getDistrict();

                mAdapterProvince.setNewData(mListProvince);
                mAdapterCity.setNewData(mListCity);
                mAdapterDistrict.setNewData(mListDistrict);
            }
        });

        mAdapterCity.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same single-select reset as the province column, but limited to the cities of
                // the current province.
                for (CityBean bean : mListCity){
                    bean.setCheck(false);
                }
                mListCity.get(position).setCheck(true);
                mListDistrict = mListCity.get(position).getDistrict();
                mAdapterCity.setNewData(mListCity);
                mAdapterDistrict.setNewData(mListDistrict);
            }
        });

        mAdapterDistrict.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When a district is unticked, only the first matching name is removed. With names
                // "A","B","A", unticking an "A" leaves "B","A".
                if (mListDistrict.get(position).isCheck()){
                    mListDistrict.get(position).setCheck(false);
                    for (int i = 0; i < mListCitys.size(); i++) {
                        if (mListDistrict.get(position).getDistrictName().equals(mListCitys.get(i))){
                            mListCitys.remove(i);
                            break;
                        }
                    }
                }else {
                    mListDistrict.get(position).setCheck(true);
                    // Ticking appends without checking for duplicates. The flag guard above stops
                    // the same bean from being added twice.
                    mListCitys.add(mListDistrict.get(position).getDistrictName());
                }
                mAdapterDistrict.setNewData(mListDistrict);
            }
        });
    }

    @Override
    protected void processLogic() {
        // The dialog is dismissed in each of setRegionList, onEmpty and onNetError, so each
        // outcome of the request closes it.
        progressDialog.show();
        mPresenter = new DeliveryScopePresenter(this,this);
        mPresenter.getRegionList();
    }

    @Override
    public void setRegionList(RegionBean bean) {
        progressDialog.dismiss();
        // This assumes the region list and the first province's city list are non-empty, since
        // index 0 is read from both.
        mListProvince = bean.getResult().getRegion_list();
        mListCity = mListProvince.get(0).getCity();
        mListDistrict = mListCity.get(0).getDistrict();
        // Preselecting the first province and first city makes the first two columns show a
        // highlighted row, and the district column opens filled.
        mListProvince.get(0).setCheck(true);
        mListCity.get(0).setCheck(true);
        mAdapterProvince.setNewData(mListProvince);
        mAdapterCity.setNewData(mListCity);
        mAdapterDistrict.setNewData(mListDistrict);
    }

    @Override
    public void onEmpty() {
        progressDialog.dismiss();
    }

    @Override
    public void onNetError() {
        progressDialog.dismiss();
    }
}
