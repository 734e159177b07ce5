/*
 * Renders the friend track list, where the row at layout position 0 is the user's own track and
 * the rest are friends. Row 0 shows tv_safe, hides tv_prompt and uses today's date as its update
 * time. Other rows invert that visibility and show the friend's name and stored update time.
 */
package com.hc.friendtrack.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.R;
import com.hc.friendtrack.net.res.QueryFriendRes;
import com.hc.friendtrack.ui.customerview.mypicker.DateUtil;

import java.util.List;

public class MainFriendAdapter extends BaseQuickAdapter<QueryFriendRes.PageInfoBean.ListBean, BaseViewHolder> {
    private Context context;

    public MainFriendAdapter(List<QueryFriendRes.PageInfoBean.ListBean> friendList, Context context) {
        super(R.layout.item_home_friend,friendList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryFriendRes.PageInfoBean.ListBean item) {
        // Registers rl_move_path on every row so its clicks reach the adapter's child-click
        // listener.
        helper.addOnClickListener(R.id.rl_move_path);
        if (helper.getLayoutPosition() == 0) {
            //自己
            helper.setGone(R.id.tv_safe, true)
                    .setGone(R.id.tv_prompt, false)
                    .setText(R.id.tv_track_data, "最后更新时间：" + DateUtil.getToday());
            // isToll switches the own-row title between "TA的轨迹" and "我的轨迹".
            if (APPConfig.isToll()) {
                helper.setText(R.id.tv_name, "TA的轨迹");
            } else {
                helper.setText(R.id.tv_name, "我的轨迹");
            }

        }else{
            String time = item.getUpdateTime();
            String name = item.getFriendUsername();
            // Keeps only the first ten characters, e.g. a 19-character value is cut to its first
            // 10; shorter strings are shown unchanged.
            if (time.length() > 10){
                time = time.substring(0, 10);
            }
            helper.setGone(R.id.tv_safe, false)
                    .setGone(R.id.tv_prompt, true)
                    .setText(R.id.tv_name, name+"轨迹")
                    .setText(R.id.tv_track_data, "最后更新时间：" + time);
        }
    }

}
