/*
 * Shows one ranking tab as a two-column grid of users for the menu type passed in its arguments.
 * lazyFetchData starts at page 1 and posts an untyped ThroughTrainEvent, which the host activity
 * answers by spinning its refresh icon; getData then loads that page. A ThroughTrainEvent whose
 * type equals this menu, posted by the refresh button, loads the next page in place of the current
 * one. A page with fewer than six users ends the cycle, and loading restarts from page 1.
 */
package com.lanlanix.youtan.through_train.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lanlanix.youtan.R;
import com.lanlanix.youtan.app.MiChatApplication;
import com.lanlanix.youtan.common.base.MichatBaseFragment;
import com.lanlanix.youtan.common.callback.ReqCallback;
import com.lanlanix.youtan.through_train.bean.CarUserResult;
import com.lanlanix.youtan.through_train.bean.ThroughTrainEvent;
import com.lanlanix.youtan.through_train.service.ThroughTrainService;
import com.lanlanix.youtan.through_train.ui.adapter.ThroughTrainHomeAdapter;
import com.lanlanix.youtan.utils.DimenUtil;
import com.lanlanix.youtan.utils.LifeCycleUtil;
import com.lanlanix.youtan.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ThroughTrainItemFragment extends MichatBaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.none_data_view)
    View noneDataView;
    /**
     * Next page to request; it advances only after a full page of at least six users is shown.
     */
    private int page;
    private ThroughTrainHomeAdapter adapter;
    /**
     * Menu type this page loads and answers events for; it stays empty until onCreate reads the
     * argument.
     */
    private String menu = "";

    public static ThroughTrainItemFragment getInstance(String menu){

        Bundle bundle = new Bundle();
        bundle.putString("menu", menu);
        ThroughTrainItemFragment fragment = new ThroughTrainItemFragment();
        fragment.setArguments(bundle);
        return fragment;

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if(arguments != null){
            menu = arguments.getString("menu");
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_through_train_item;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {

        adapter = new ThroughTrainHomeAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Every cell gets 9dp left and top spacing, and the right column also gets 9dp on the
        // right. Positions 4 and 5, the third row, get a 72dp (9dp × 8) bottom offset.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int pos = parent.getChildAdapterPosition(view);
                int space = DimenUtil.dp2px(MiChatApplication.getContext(), 9f);
                outRect.left  = space;
                outRect.top = space;
                if(pos % 2 == 0){
                    outRect.right = 0;
                }else {
                    outRect.right = space;
                }

                if(pos == 4 || pos == 5){
                    outRect.bottom = space * 8;
                }

            }
        });

    }

    @Override
    protected void lazyFetchData() {
        page = 1;
        // Posted before the request; its null type matches no page's menu, so no page reloads from
        // it.
        EventBus.getDefault().post(new ThroughTrainEvent());
        getData();
    }

    @Subscribe
    public void OnEvent(ThroughTrainEvent event){
        if(event != null){
            // Only the page whose menu matches the event reacts, so one refresh click reloads a
            // single tab.
            if(menu.equals(event.getType())){
                getData();
            }
        }
    }

    private void getData(){
        ThroughTrainService.getInstance().getCarUserList(menu, page, new ReqCallback<CarUserResult>() {
            @Override
            public void onSuccess(CarUserResult response) {

                // Replies can arrive after the fragment is detached, when its views must not be
                // touched.
                if(!LifeCycleUtil.isAttach(ThroughTrainItemFragment.this)){
                    return;
                }

                List<CarUserResult.DataBean.ListBean> list = response.getData().getList();
                // Fewer than six users counts as the end of the data. On page 1 the empty view
                // shows and the grid keeps its old items; on later pages lazyFetchData restarts
                // from page 1. E.g. a refresh on page 3 that returns 4 users reloads page 1.
                if(list == null || list.size() < 6){

                    if(page == 1){
                        //显示空view
                        noneDataView.setVisibility(View.VISIBLE);
                    }else {
                        //下一页都没有了
                        lazyFetchData();
                        noneDataView.setVisibility(View.GONE);
                    }

                }else {
                    // A full page replaces the grid contents instead of appending, and the list
                    // scrolls back to the top.
                    page++;
                    recyclerView.scrollToPosition(0);
                    adapter.clearData();
                    adapter.setList(response.getData().getList());
                    noneDataView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int errno, String content) {
                if(!LifeCycleUtil.isAttach(ThroughTrainItemFragment.this)){
                    return;
                }
                ToastUtil.showShortToastCenter(content);
                // Any failure resets to page 1 and empties the grid behind the empty view.
                page = 1;
                adapter.clearData();
                noneDataView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Registered as the view is created and unregistered in onDestroyView, so events are
        // handled only while this page has views.
        EventBus.getDefault().register(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
