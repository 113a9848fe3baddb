/*
 * Shows the user's saved delivery addresses in a paged list and lets them delete, edit or add one.
 * When the page is opened for order confirmation, tapping a row hands that address back and closes
 * the page. loadViewLayout wires the list, adapter and callbacks, and processLogic creates the
 * presenter. onResume then requests page 1, so the list reloads each time the page comes to the
 * front, including after SetAddressActivity closes. The presenter answers through setAddressList,
 * deleteAddressSuccess and onNetError, which share the inherited page and currentDataSize counters
 * with the load-more listener.
 */
package com.dorromex.lmm.ui.dw.mine.address;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseActivity;
import com.dorromex.lmm.event.ConfirmAddressEvent;
import com.dorromex.lmm.util.PullLoadMoreRecyclerView;
import com.dorromex.lmm.util.currency.ToastUtils;
import com.dorromex.lmm.widget.ConfirmPopup;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的收货地址页面
 */
public class AddressActivity extends BaseActivity implements AddressContract.View{
    /**
     * Values for the actionType extra: 0 is plain browsing, and 1 makes row taps pick an address
     * for an order.
     */
    public static final int ACTION_TYPE_DEFAULT = 0;
    public static final int ACTION_TYPE_CONFIRM_ORDER = 1;
    @BindView(R.id.tv_add_address)
    TextView tvAddAddress;
    @BindView(R.id.rv_address)
    PullLoadMoreRecyclerView rvAddress;

    private AddressPresenter presenter;
    private ConfirmPopup confirmPopup;
    /**
     * Backing rows handed to the adapter; setAddressList changes this list and then notifies the
     * adapter, and the delete callback looks up ids by position in it.
     */
    private List<AddressBean.Address> list = new ArrayList<>();
    private AddressAdapter addressAdapter;
    private int actionType = ACTION_TYPE_DEFAULT;

    public static void launch(Context context,int actionType){
        Intent intent = new Intent(context,AddressActivity.class);
        intent.putExtra("actionType",actionType);
        context.startActivity(intent);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mine_address);
        ButterKnife.bind(this);
        setActivityTitleName(getString(R.string.receive_address));
        // A missing extra falls back to plain browsing, where rows have no click action.
        actionType = getIntent().getIntExtra("actionType",ACTION_TYPE_DEFAULT);
        tvAddAddress.setVisibility(View.VISIBLE);
        confirmPopup = new ConfirmPopup(this);
        confirmPopup.setContent("提示","确定删除该地址吗？");

        addressAdapter = new AddressAdapter(list);
        rvAddress.setLinearLayout();
        rvAddress.setColorSchemeResources(R.color.color_23A3FF);
        // Pull-to-refresh is off, so only load-more moves forward through pages; page 1 is
        // reloaded from onResume and after a delete.
        rvAddress.setPullRefreshEnable(false);
        rvAddress.setFooterViewText(R.string.load_more_foot);
        rvAddress.setAdapter(addressAdapter);
        addressAdapter.setCallback(new AddressAdapter.Callback() {
            @Override
            public void onDelete(int position) {
                // The one popup is reused, so each delete tap replaces its callback; onSure then
                // deletes the row at the most recently tapped position.
                confirmPopup.setCallback(new ConfirmPopup.Callback() {
                    @Override
                    public void onSure() {
                        presenter.deleteAddress(list.get(position).getId());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                new XPopup.Builder(AddressActivity.this)
                        .asCustom(confirmPopup)
                        .show();
            }
        });
        // Only in order-confirmation mode does a row tap post the chosen address over EventBus and
        // close this page.
        if (actionType == ACTION_TYPE_CONFIRM_ORDER){
            addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    EventBus.getDefault().post(new ConfirmAddressEvent(addressAdapter.getData().get(position)));
                    finish();
                }
            });
        }
        rvAddress.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 1;
                presenter.getAddressList(page,pagesize);
            }

            @Override
            public void onLoadMore() {
                // A last page shorter than pagesize means there are no more rows. For example,
                // with pagesize 10 and 7 rows last returned, the footer just stops instead of
                // asking for another page.
                if (currentDataSize < pagesize){
                    rvAddress.setPullLoadMoreCompleted();
                }else {
                    page++;
                    presenter.getAddressList(page,pagesize);
                }

            }
        });
    }

    @Override
    protected void processLogic() {
        presenter = new AddressPresenter(this);
    }

    @OnClick({R.id.tv_add_address})
    public void OnClick(View view) {
        switch (view.getId()){
            case R.id.tv_add_address:
                //添加收货地址
                SetAddressActivity.launch(this, "");
                break;
        }
    }


    @Override
    public void setAddressList(AddressBean data) {
        // Stops the loading footer first, whatever the result.
        rvAddress.setPullLoadMoreCompleted();
        if (data != null && data.getList() != null && data.getList().size() > 0){
            // Page 1 replaces the rows and later pages append; currentDataSize keeps the count
            // just received for the next load-more check.
            if (page == 1)
                list.clear();
            list.addAll(data.getList());
            currentDataSize = data.getList().size();
            addressAdapter.notifyDataSetChanged();
        }else if (page > 1){
            // An empty or null result on a later page keeps the loaded rows, steps the page back
            // and stops further load-more requests.
            page--;
            currentDataSize = 0;
        }else {
            // An empty or null first page shows the empty view instead of rows.
            addressAdapter.getData().clear();
            rvAddress.showEmptyView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on presenter having been set in processLogic; resetting to page 1 makes
        // setAddressList clear and refill the list.
        page = 1;
        presenter.getAddressList(page,pagesize);
    }

    @Override
    public void deleteAddressSuccess() {
        ToastUtils.showShortToast(R.string.delete_address_success);
        // Reloads from page 1 so the deleted row disappears and positions line up with the fresh
        // list again.
        page = 1;
        presenter.getAddressList(page,pagesize);
    }

    @Override
    public void onNetError() {
        // Only stops the footer; the rows already shown stay.
        rvAddress.setPullLoadMoreCompleted();
    }

    @Override
    public void onEmpty() {
    }
}
