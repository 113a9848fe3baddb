/*
 * Shows a store's products as a sectioned list with sticky category headers next to a category
 * list, and keeps the two lists and the cart counts in step. A StoreInfoEvent or ClearShopCarEvent
 * makes ProductPresenter load the menu. setMenuList flattens it into menuList and headInfoList,
 * and doAfterGetData rebuilds the adapters, header decoration and listeners around those lists. A
 * quantity change in a row goes to the presenter and comes back through getShopCar, which re-posts
 * it as an AddShopCarEvent that this fragment also receives to refresh item and category counts.
 * Scrolling the products highlights the matching category, and tapping a category scrolls the
 * products to its first item.
 */
package com.dorromex.lmm.ui.dw.home.store.product;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.lmm.R;
import com.dorromex.lmm.event.AddShopCarEvent;
import com.dorromex.lmm.event.ClearShopCarEvent;
import com.dorromex.lmm.ui.dw.home.store.StoreInfoEvent;
import com.dorromex.lmm.ui.dw.home.store.bean.CartBean;
import com.dorromex.lmm.ui.dw.home.store.bean.StoreInfoBean;
import com.dorromex.lmm.ui.dw.home.store.product.detail.ProductDetailActivity;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductFragment extends Fragment implements AppBarLayout.OnOffsetChangedListener, ProductContract.View {

    View rootView;
    @BindView(R.id.lv_classify)
    ListView lvClassify;
    private List<ProductBean.ProductDetailBean> menuList = new ArrayList<>();
    private ProductClassifyAdapter classifyAdapter;

    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    private ProductAndHeadAdapter productAdapter;
    private List<HeadInfo> headInfoList = new ArrayList<>();
    /**
     * -1 marks that the app bar's total scroll range has not been read yet; it is read once, on
     * the first offset callback.
     */
    private int totalScrollRange = -1;
    private LinearLayoutManager linearLayoutManager;
    /**
     * True after any scroll state change, false right after a category tap, so only scrolling not
     * started by a category jump moves the category highlight.
     */
    private boolean isScroll = false;
    private int currentPosition;
    private int needScrollHeight;
    /**
     * Goods id to jump to once the menu has loaded; 0 means no jump.
     */
    private int gid = 0;
    private StickyRecyclerHeadersDecoration headersDecor;
    private boolean isMove;
    private int headHeight;

    private StoreInfoBean shopInfo;
    /**
     * Limits the jump to gid to the first menu load, so later reloads such as after clearing the
     * cart keep the user's position.
     */
    private boolean isFirstIn = true;
    private ProductPresenter presenter;
    public Dialog progressDialog;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        if (totalScrollRange == -1) {
            totalScrollRange = appBarLayout.getTotalScrollRange();
        }
        // Remaining collapse distance of the app bar: with a range of 300 and an offset of -120
        // this gives 180.
        needScrollHeight = totalScrollRange - Math.abs(i);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_store_product, container, false);
        ButterKnife.bind(this, rootView);
        presenter = new ProductPresenter(this);
        // Registration here is paired with unregister in onDestroyView; registering the same
        // subscriber twice makes EventBus throw, so a recreated view depends on that pairing.
        EventBus.getDefault().register(this);
        // The dialog is built before any event can arrive, because every event handler and
        // setMenuList call show or isShowing on it.
        setDialog("加载中");
        return rootView;
    }

    private void setDialog(String text) {
        progressDialog = new Dialog(getActivity(), R.style.progress_dialog);
        progressDialog.setContentView(R.layout.dialog_commom);
        progressDialog.setCancelable(true);
        progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView msg = (TextView) progressDialog.findViewById(R.id.id_tv_loadingmsg);
        msg.setText(text);
    }

    @Override
    public void onEmpty() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StoreInfoEvent event) {
        if (event != null) {
            // The other handlers and the item click read shopInfo, so this event must arrive
            // before a ClearShopCarEvent or a product tap.
            shopInfo = event.getInfo();
            gid = event.getGid();
            progressDialog.show();
            presenter.getMenuList(shopInfo.getShopInfo().getShopId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClearShopCarEvent event) {
        if (event != null) {
            progressDialog.show();
            // The whole menu is fetched again so selection counts are rebuilt from the server's
            // data rather than reset locally.
            presenter.getMenuList(shopInfo.getShopInfo().getShopId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AddShopCarEvent event) {
        if (event != null) {
            //修改商品数据
            for (int i = 0; i < menuList.size(); i++) {
                if (event.getGoodsId() == menuList.get(i).getGoodsId()) {
                    menuList.get(i).setSelectInfo(event.getSelectInfo());
                }
            }
            productAdapter.notifyDataSetChanged();
            //修改分类数量
            int classifyNum = 0;
            // Sums the selected quantities of every non-discount item (fromDiscount other than 1)
            // in the event's category: items with 2 and 3 selected plus a discount item with 1
            // give 5.
            for (int i = 0; i < menuList.size(); i++) {
                if (menuList.get(i).getCategoryId() == event.getCategoryId()) {
                    if (menuList.get(i).getFromDiscount() != 1) {
                        for (int j = 0; j < menuList.get(i).getSelectInfo().size(); j++) {
                            classifyNum += menuList.get(i).getSelectInfo().get(j).getNumber();
                        }
                    }
                }
            }

            for (int i = 0; i < headInfoList.size(); i++) {
                if (event.getCategoryId() == headInfoList.get(i).id) {
                    headInfoList.get(i).num = classifyNum;
                }
            }
            classifyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getShopCar(CartBean result, int position, int num) {
        AddShopCarEvent event = new AddShopCarEvent(result);

        //修改商品数量
        if (menuList.get(position).getSelectInfo() != null && menuList.get(position).getSelectInfo().size() != 0) {
            menuList.get(position).getSelectInfo().get(0).setNumber(num);
        } else {
            ProductBean.ProductDetailBean.SelectInfo selectInfo = new ProductBean.ProductDetailBean.SelectInfo();
            selectInfo.setSkuId(0);
            selectInfo.setNumber(num);

            if (menuList.get(position).getSelectInfo() == null) {
                menuList.get(position).setSelectInfo(new ArrayList<ProductBean.ProductDetailBean.SelectInfo>());
            }
            menuList.get(position).getSelectInfo().add(selectInfo);
        }

        event.setChangeData(menuList.get(position).getSelectInfo(), num, 0,
                menuList.get(position).getGoodsId(), menuList.get(position).getCategoryId());
        // This fragment is itself a subscriber, so the posted event also runs the AddShopCarEvent
        // handler here, updating rows and category counts the same way as a change made elsewhere.
        EventBus.getDefault().post(event);
    }

    @Override
    public void setMenuList(List<ProductBean> result) {
        // isAdded guards against touching the dialog after the fragment has left its activity.
        if (progressDialog.isShowing() && isAdded()) {
            progressDialog.dismiss();
        }
        // A null or empty result leaves the previous lists and adapters as they were.
        if (result != null && result.size() > 0) {
            headInfoList.clear();
            menuList.clear();
            for (int i = 0; i < result.size(); i++) {
                HeadInfo headInfo = new HeadInfo();
                headInfo.info = result.get(i).getName();
                headInfo.num = result.get(i).getSelectCount();
                headInfo.id = result.get(i).getCategoryId();
                if (i == 0) {
                    headInfo.groupFirstPosition = 0;
                } else {
                    // Each category starts where the previous one ends in the flat list: product
                    // counts 3, 4 and 2 give start positions 0, 3 and 7.
                    headInfo.groupFirstPosition = headInfoList.get(i - 1).groupFirstPosition + result.get(i - 1).getProductList().size();
                }
                headInfoList.add(headInfo);

                List<ProductBean.ProductDetailBean> productList = result.get(i).getProductList();
                for (int j = 0; j < productList.size(); j++) {
                    // The category index is stored on each product, so any menuList position maps
                    // straight back to its headInfoList row.
                    productList.get(j).setTitlePosition(i);
                    menuList.add(productList.get(j));
                }
            }

            doAfterGetData();
        }
    }

    private void doAfterGetData() {
        // Adapters are rebuilt on every load and share menuList and headInfoList, so the
        // AddShopCarEvent handler only needs notifyDataSetChanged.
        classifyAdapter = new ProductClassifyAdapter(getContext(), headInfoList);
        lvClassify.setAdapter(classifyAdapter);

        // Every load adds a fresh sticky-header decoration further down, so decorations from the
        // previous load must be taken off or headers would be drawn once per load.
        if (rvProduct.getItemDecorationCount() > 0) {
            for (int i = 0; i < rvProduct.getItemDecorationCount(); i++) {
                rvProduct.removeItemDecorationAt(i); // 移除之前的HeadersDecoration
            }
        }

        productAdapter = new ProductAndHeadAdapter(menuList, headInfoList);
        linearLayoutManager = new LinearLayoutManager(getContext());
        rvProduct.setLayoutManager(linearLayoutManager);
        productAdapter.bindToRecyclerView(rvProduct);
        productAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ProductDetailActivity.launch(getActivity(),
                        menuList.get(position).getGoodsId(),
                        Integer.valueOf(shopInfo.getShopInfo().getShopId()),
                        shopInfo.getShopInfo().getSendMin());
            }
        });
        productAdapter.setCallback(new ProductAndHeadAdapter.Callback() {
            @Override
            public void onNumChange(int position, int num) {
                // Sku id is always 0 here; the position is carried through the request so the
                // reply can update the same row in getShopCar.
                presenter.addShopCar(menuList.get(position).getGoodsId(), num, 0, position);
            }
        });
        rvProduct.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isScroll = true;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (isScroll) {
                    // 如果是手动滑动
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    ProductBean.ProductDetailBean productDetailBean = menuList.get(firstVisibleItem);
                    classifyAdapter.setSelectPosition(productDetailBean.getTitlePosition());

                    int firstPos = lvClassify.getFirstVisiblePosition();
                    int lastPos = lvClassify.getLastVisiblePosition();
                    // 选中的分类靠近或超出可见范围时，滑动分类列表
                    if (productDetailBean.getTitlePosition() >= lastPos || productDetailBean.getTitlePosition() <= firstPos) {
                        lvClassify.setSelection(productDetailBean.getTitlePosition());
                    }

                }
            }
        });

        headersDecor = new StickyRecyclerHeadersDecoration(productAdapter);
        rvProduct.addItemDecoration(headersDecor);
        rvProduct.post(new Runnable() {
            @Override
            public void run() {
                //需要在运行的时候执行
                rvProduct.invalidateItemDecorations();
                headersDecor.invalidateHeaders();
            }
        });

        lvClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Clearing the flag stops the onScrolled callbacks caused by the jump below from
                // overwriting the tapped category's highlight.
                isScroll = false;
                classifyAdapter.setSelectPosition(position);
                scrollToPosition(headInfoList.get(position).groupFirstPosition);
            }
        });
        if (menuList.size() > 0 && menuList.get(0) != null) {
            // Header height of the first category, measured through the decoration since headers
            // are not ordinary list rows.
            headHeight = headersDecor.getHeaderView(rvProduct, menuList.get(0).getTitlePosition()).getHeight();
        }
        if (gid != 0 && isFirstIn) {
            isFirstIn = false;
            scrollSelect(gid);
        }
    }

    private void scrollSelect(int gid) {
        if (gid == 0) {
            return;
        }
        for (int i = 0; i < menuList.size(); i++) {
            if (menuList.get(i).getGoodsId() == gid) {
                if (headersDecor.getHeaderView(rvProduct, i) != null) {
                    // The target row is offset by its header's height so it sits below the sticky
                    // header; the laid-out height is the fallback when the measured height is
                    // still 0.
                    int headHeight = headersDecor.getHeaderView(rvProduct, i).getMeasuredHeight();
                    int height = headersDecor.getHeaderView(rvProduct, i).getHeight();
                    if (headHeight != 0) {
                        linearLayoutManager.scrollToPositionWithOffset(i, headHeight);
                    } else {
                        linearLayoutManager.scrollToPositionWithOffset(i, height);
                    }
                }
                // Stops at the first product with this goods id, whether or not a header view was
                // found.
                break;
            }
        }
    }

    public void scrollToPosition(int position) {
        rvProduct.scrollToPosition(position);
        // Offset 0 puts the category's first product at the very top of the product list.
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * One entry per category, in server order: id is the category id, num its selected count, and
     * groupFirstPosition the index of its first product in menuList.
     */
    public class HeadInfo {
        private int id;
        public String info;
        public int num;
        public int groupFirstPosition;
    }


    @Override
    public void onNetError() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }
}
