/*
 * Shows each pending friend request as one row of item_new_message, naming the requester.
 */
package com.hc.friendtrack.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hc.friendtrack.R;
import com.hc.friendtrack.net.res.QueryFriendRes;

import java.util.List;

/** Pending friend requests, each with accept and refuse. */
public class NewMessageAdapter extends BaseQuickAdapter<QueryFriendRes.PageInfoBean.ListBean, BaseViewHolder> {

    public NewMessageAdapter(List<QueryFriendRes.PageInfoBean.ListBean> list) {
        super(R.layout.item_new_message, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryFriendRes.PageInfoBean.ListBean item) {
        // addOnClickListener sends taps on accept and refuse to the adapter's item-child click
        // listener, where the handler tells the two apart by view id.
        helper.setText(R.id.tv_name, item.getFriendUsername() + " 请求添加您为好友")
                .addOnClickListener(R.id.tv_accept)
                .addOnClickListener(R.id.tv_refuse);
    }
}
