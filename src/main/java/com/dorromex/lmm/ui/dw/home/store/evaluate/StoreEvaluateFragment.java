/*
 * Shows a shop's overall, send and quality scores above a paged review list. A StoreInfoEvent
 * posted on EventBus supplies the scores and the shop id, and it starts a load of page 1.
 * Scrolling to the end asks the presenter for the next page. The presenter then calls back
 * setCommentList, onEmpty or onNetError. The shared page counter decides whether results replace
 * or extend the list, and currentDataSize decides whether another page is requested.
 */
package com.dorromex.lmm.ui.dw.home.store.evaluate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.lmm.R;
import com.dorromex.lmm.base.BaseFragment;
import com.dorromex.lmm.ui.dw.home.store.StoreInfoEvent;
import com.dorromex.lmm.ui.dw.home.store.bean.StoreInfoBean;
import com.dorromex.lmm.widget.ScoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreEvaluateFragment extends BaseFragment implements StoreEvaluateContract.View {

    View rootView;
    @BindView(R.id.all_score)
    ScoreView allScore;
    @BindView(R.id.rv_evaluate)
    RecyclerView rvEvaluate;
    @BindView(R.id.tv_all_evaluate)
    TextView tvAllEvaluate;
    @BindView(R.id.tv_send_evaluate)
    TextView tvSendEvaluate;
    @BindView(R.id.tv_quality_evaluate)
    TextView tvQualityEvaluate;
    @BindView(R.id.rl_store_evaluate)
    RelativeLayout rlStoreEvaluate;
    Unbinder unbinder;
    private StoreEvaluateAdapter adapter;
    /**
     * Backing list handed to the adapter. setCommentList clears it for page 1, and adapter.addData
     * appends to it.
     */
    private List<StoreEvaluateBean.Evaluate> list = new ArrayList<>();
    private StoreInfoBean data;
    private String shopId;
    private StoreEvaluatePresenter presenter;

    @Override
    public View getLayout(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_store_evaluate, null);
        unbinder = ButterKnife.bind(this, rootView);
        allScore.setScore("0.0");
        adapter = new StoreEvaluateAdapter(list);
        // The header row means adapter positions run one ahead of list indexes.
        adapter.addHeaderView(inflater.inflate(R.layout.item_gray_line, null));
        rvEvaluate.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(rvEvaluate);
        // Load-more fires when the last item comes within one row of view. It is disabled while
        // the first page does not fill the RecyclerView.
        adapter.setAutoLoadMoreSize(1);
        adapter.disableLoadMoreIfNotFullPage(rvEvaluate);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //上一页不满一页，没有更多数据
                if (currentDataSize < pagesize) {
                    // For example, with pagesize 10 and a last page of 7 items, 7 < 10 ends
                    // loading. A full page of 10 instead advances page and requests the next one.
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    presenter.getCommentList(page, pagesize, shopId);
                }
            }
        }, rvEvaluate);
        return rootView;
    }

    @Override
    protected void processLogic() {
        EventBus.getDefault().register(this);
        // The presenter keeps this fragment as its view. Events posted before register ran are not
        // received, so nothing loads until a later StoreInfoEvent.
        presenter = new StoreEvaluatePresenter(this);
    }

    /**
     * Without info the shop id is taken from the event itself, and the score header is hidden;
     * either way the list starts again from page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StoreInfoEvent data) {
        if (data != null) {
            this.data = data.getInfo();
            if (this.data != null) {
                // getCommentInfo and getShopInfo are dereferenced without checks, so any info
                // carried by the event must contain both.
                tvAllEvaluate.setText(String.valueOf(this.data.getCommentInfo().getScore()));
                allScore.setScore(String.valueOf(this.data.getCommentInfo().getScore()));
                tvSendEvaluate.setText(String.valueOf(this.data.getCommentInfo().getSendScore()));
                tvQualityEvaluate.setText(String.valueOf(this.data.getCommentInfo().getQualityScore()));
                shopId = this.data.getShopInfo().getShopId();
            } else {
                shopId = data.getShopId();
                rlStoreEvaluate.setVisibility(View.GONE);
            }
            page = 1;
            presenter.getCommentList(page, pagesize, shopId);

        }
    }

    @Override
    public void setCommentList(StoreEvaluateBean evaluateBean) {
        // Load-more is completed first, so the footer stops loading whether or not data arrived.
        adapter.loadMoreComplete();
        // Page 1 replaces the list and later pages append.
        if (page == 1) {
            list.clear();
            adapter.notifyDataSetChanged();
        }
        // A null bean or an empty page adds nothing and leaves currentDataSize unchanged. The next
        // load-more check then uses the previous page's size.
        if (evaluateBean != null && evaluateBean.getCommentList().size() > 0) {
            currentDataSize = evaluateBean.getCommentList().size();
            adapter.addData(evaluateBean.getCommentList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEmpty() {
        adapter.loadMoreComplete();
    }

    @Override
    public void onNetError() {
        // A failed page is undone, so the next load-more retries the same page number. Page 1 is
        // never decremented.
        if (page > 1) {
            page--;
        }
        adapter.loadMoreComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops EventBus delivering events to this fragment after its views are
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
