/*
 * Screen where the user picks a store category: launch puts the first-level list in the intent
 * under "list", loadViewLayout reads it back, makes sure an item is selected and shows it in a
 * three-column grid beside a second grid for SecondaryBean items. The primary adapter writes the
 * user's choice straight into primaryList, and the submit button posts that list in a
 * StoreClassifyEvent on the default EventBus and closes the screen. Because the list arrives
 * through the intent, the caller learns the choice from the event, not from its own list.
 */
package com.dorromex.lmm.ui.dw.mine.join.supplier.store_classify;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.ui.dw.mine.collect.StoreClassifyEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreClassifyActivity extends BaseActivity {

    @BindView(R.id.rv_primary)
    RecyclerView rvPrimary;
    @BindView(R.id.rv_secondary)
    RecyclerView rvSecondary;

    //一级分类集合
    private ArrayList<PrimaryBean.ResultBean> primaryList=new ArrayList<>();
    //二级分类集合
    private List<SecondaryBean> secondaryList=new ArrayList<>();

    private PrimaryAdapter primaryAdapter;
    private SecondaryAdapter secondaryAdapter;

    /**
     * The key "list" must match the one read in loadViewLayout, and the items travel as
     * Parcelables.
     */
    public static void launch(Context context, ArrayList<PrimaryBean.ResultBean> list){
        Intent intent=new Intent(context,StoreClassifyActivity.class);
        intent.putParcelableArrayListExtra("list",list);
         context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_store_classify);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.store_classify));
        GridLayoutManager gridLayoutManager1=new GridLayoutManager(this,3);
        rvPrimary.setLayoutManager(gridLayoutManager1);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,3);
        rvSecondary.setLayoutManager(gridLayoutManager);

        // Needs the screen to be started through launch with a list; without the extra this is
        // null and the loops below throw.
        primaryList=getIntent().getParcelableArrayListExtra("list");
        for (PrimaryBean.ResultBean bean:primaryList
             ) {
            Log.d(TAG, "loadViewLayout: "+bean.getName());
        }

        // 1 if any category is already selected
        int hasSelected=0;

        for (PrimaryBean.ResultBean bean:primaryList
             ) {
            if(bean.isSelect()){
                hasSelected=1;
                break;
            }
        }

        // With nothing preselected, the first item becomes selected so the grid always shows a
        // choice; this needs at least one item, since get(0) on an empty list throws.
        if(hasSelected==0){
            primaryList.get(0).setSelect(true);
        }

        primaryAdapter=new PrimaryAdapter(primaryList);
        secondaryAdapter=new SecondaryAdapter(secondaryList);
        rvPrimary.setAdapter(primaryAdapter);
        rvSecondary.setAdapter(secondaryAdapter);
    }

    @Override
    protected void processLogic() {

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        // Posts every item, not just the selected one; receivers find the choice by its select
        // flag.
        EventBus.getDefault().post(new StoreClassifyEvent(primaryList));
        finish();
    }
}
