/*
 * Loads the waiting requests into NewMessageAdapter, and each accept or refuse tap sends
 * dealFriendRequest. Success removes the tapped row; a failure only shows the message.
 */
package com.hc.friendtrack.ui.activity.message;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.net.res.QueryFriendRes;
import com.hc.friendtrack.ui.adapter.NewMessageAdapter;
import com.hc.friendtrack.ui.viewmodel.MainViewModel;
import com.hc.friendtrack.utils.ToastUtils;

import java.util.ArrayList;

/** The friend requests waiting for an answer; accepting or refusing one removes its row. */
public class NewMessageActivity extends BaseActivity<MainViewModel> {
    private NewMessageAdapter adapter;
    /**
     * Row of the latest tap; the answer removes whatever row this holds when it arrives, so it
     * must still point at that request.
     */
    private int dealPosition;

    @Override
    protected int layoutId() {
        return R.layout.activity_new_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        adapter = new NewMessageAdapter(new ArrayList<>());
        RecyclerView recyclerview = findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // Any child view with a click listener lands here; only tv_accept sends "0", and every
        // other view sends "1".
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            dealPosition = position;
            QueryFriendRes.PageInfoBean.ListBean item = this.adapter.getItem(position);
            viewModel.dealFriendRequest(item.getFriendUsername(), view.getId() == R.id.tv_accept ? "0" : "1");
        });
    }

    @Override
    protected void initViewModel() {
        viewModel.friendRequestLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                // Replaces the whole list with the backend's rows.
                adapter.setNewData(response.getData().getPageInfo().getList());
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
        viewModel.dealFriendRequestLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                // Removing the one row avoids reloading the list.
                adapter.remove(dealPosition);
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    @Override
    protected void initData() {
        // Only an intent with isRefresh true loads requests; otherwise the list stays empty.
        if (getIntent().getBooleanExtra("isRefresh", false)) {
            viewModel.queryFriendRequest();
        }
    }
}
