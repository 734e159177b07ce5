/*
 * Shows one user's recorded locations for a single day as a track on a map, and lets the viewer
 * pick another day. The day on screen lives in the year, month and date fields, with month counted
 * from 1. loadData reads those fields, updates the date label, shows the loading dialog and asks
 * the view model for that day's points. The first load waits until the map reports it has loaded;
 * later loads come from a day chosen in the picker. Results come back through the observed points
 * LiveData, whose observer hides the loading dialog, redraws the track and, for an empty day,
 * opens a notice dialog.
 */
package com.hc.friendtrack.ui.activity.path;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.data.entity.LatlngPoint;
import com.hc.friendtrack.ui.customerview.mypicker.DatePickerDialog;
import com.hc.friendtrack.ui.customerview.mypicker.DateUtil;
import com.hc.friendtrack.ui.dialog.LoadDialog;
import com.kongzue.dialog.v2.CustomDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MovingPathActivity extends BaseActivity<MovingPathViewModel> {

    /**
     * Marked for injection under the name username. It is the user whose track is loaded, and it
     * is compared with the signed-in user name to word the empty-day notice.
     */
    @Autowired(name = "username")
    String username;

    private CustomDialog customDialog;

    /**
     * The day currently shown. Month runs from 1 to 12, matching the date strings built from these
     * fields and the month passed to the view model.
     */
    private int year;
    private int month;
    private int date;

    private Dialog dateDialog;

    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.ivCalender)
    AppCompatImageView ivCalender;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvDate)
    AppCompatTextView tvDate;
    @BindView(R.id.titleBar)
    ViewGroup titleBar;

    private LoadDialog loadDialog;
    private BaiduMap mBaiduMap;
    private MapView mMapView = null;
    /**
     * Overlays from the previous render, kept so renderPoints can remove them before it draws a
     * new day.
     */
    private Polyline mPolyline;
    private Marker startMarker;
    private Marker endMarker;

    @Override
    protected int layoutId() {
        return R.layout.activity_moving_path;
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText(username + " 的运动轨迹");

        mMapView = findViewById(R.id.bmapView);
        // 获取地图控制器
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setIndoorEnable(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapConfig();

        loadDialog = new LoadDialog(this);
        loadDialog.setCancelable(true);

        // The view model posts a non-null list in every branch, so size() is read without a null
        // check. The loading dialog is dismissed first so it does not cover the empty-day notice.
        viewModel.points.observe(this, latlngPoints -> {
            loadDialog.dismiss();
            renderPoints(latlngPoints);
            if (latlngPoints.size() == 0) {
                showNoLocationDailog();
            }
        });

        // Starts on today's date. Calendar.MONTH is zero-based, hence the +1.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        date = calendar.get(Calendar.DATE);

        // The first request waits until the map has loaded, so the overlays and the camera move in
        // renderPoints act on a ready map.
        mBaiduMap.setOnMapLoadedCallback(this::loadData);
    }

    private void updateTitle() {
        tvDate.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, date));
    }

    /**
     * Reuses the add-friend result layout as a notice. Its icon is cleared, and the wording
     * depends on whether the viewed user is the signed-in user.
     */
    private void showNoLocationDailog() {
        customDialog = CustomDialog.show(this, R.layout.dialog_add_friend_reuslt,
                (dialog, v) -> {
                    TextView tvAddFriend = v.findViewById(R.id.tv_add_friend);
                    TextView tvAddFriendResult = v.findViewById(R.id.tv_add_friend_result);
                    tvAddFriendResult.setCompoundDrawables(null, null, null, null);
                    String strDate = String.format(Locale.ENGLISH, "%04d年%02d月%02d日", year, month, date);
                    if (APPConfig.getUserName().equals(username)) {
                        tvAddFriendResult.setText("您在" + strDate + "没有位置信息，请您重新选择时间，请保持软件运行在后台才能记录历史轨迹。");
                    } else {
                        tvAddFriendResult.setText("好友在" + strDate + "没有位置信息，请您重新选择时间，请提醒好友保持软件运行在后台方可记录历史轨迹。");
                    }
                    tvAddFriend.setOnClickListener(v1 -> customDialog.doDismiss());
                });
    }

    /**
     * Hides the map view's child at index 1 when it is an image or zoom control, then turns off
     * the map's built-in zoom controls.
     */
    private void mapConfig() {
        // 地图的缩放控制器
        View child = this.mMapView.getChildAt(1);
        if ((child instanceof ImageView) || (child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // 地图的缩放控制
        this.mMapView.showZoomControls(false);
    }

    /**
     * Removes the previous day's line and markers, then draws the new day. The list is reversed in
     * place, so callers must not rely on its order afterwards. A line needs at least two points;
     * with one point only the markers are drawn, both at that spot. The camera centres on the
     * plain average of all coordinates at zoom 18: points (30.0, 120.0) and (30.2, 120.4) give a
     * centre of (30.1, 120.2). The z-indexes put the line above the end marker and the end marker
     * above the start marker.
     */
    private void renderPoints(List<LatlngPoint> points) {
        if (mPolyline != null) {
            mPolyline.remove();
        }
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        // An empty day leaves the map cleared and the camera where it was; the observer then shows
        // the notice.
        if (points == null || points.isEmpty()) {
            return;
        }
        Collections.reverse(points);
        List<LatLng> latLngs = new ArrayList<>();
        double totalLat = 0;
        double totalLng = 0;
        for (LatlngPoint point : points) {
            totalLat = totalLat + point.lat;
            totalLng = totalLng + point.lng;
            latLngs.add(new LatLng(point.lat, point.lng));
        }

        if (latLngs.size() >= 2) {
            OverlayOptions ooPolyline = new PolylineOptions().width(13)
                    .color(0xAAFF0000).points(latLngs);
            mPolyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);
            mPolyline.setZIndex(3);
        }

        LatLng center = new LatLng(totalLat / latLngs.size(), totalLng / latLngs.size());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(center).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // After the reverse, the first element gets the start icon and the last element gets the
        // end icon.
        OverlayOptions startOption = new MarkerOptions().position(latLngs.get(0)).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_start_point)).zIndex(1);
        startMarker = (Marker) mBaiduMap.addOverlay(startOption);

        OverlayOptions endOption = new MarkerOptions().position(latLngs.get(latLngs.size() - 1)).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_end_point)).zIndex(2);
        endMarker = (Marker) mBaiduMap.addOverlay(endOption);
    }

    @OnClick({R.id.iv_finsh, R.id.ivCalender})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finsh:
                finish();
                break;
            case R.id.ivCalender:
                // Rebuilds the shown day as yyyy-MM-dd so the picker opens on it.
                String currentDate = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, date);
                showDateDialog(DateUtil.getDateForString(currentDate));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时必须调用mMapView.onResume ()
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        //在activity执行onPause时必须调用mMapView. onPause ()
        mMapView.onPause();
    }

    /**
     * Map state is written into the same bundle before the superclass saves its own state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        //在activity执行onSaveInstanceState时执行mMapView. onSaveInstanceState (outState)
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时必须调用mMapView.onDestroy()
        mMapView.onDestroy();
    }


    /**
     * The list is read as year, month, day. Month and day are passed minus one, so the picker's
     * select setters take zero-based values. The upper bound is today's year, month and day, taken
     * from DateUtil.
     */
    private void showDateDialog(List<Integer> date) {
        DatePickerDialog.Builder builder = new DatePickerDialog.Builder(this);
        builder.setOnDateSelectedListener(new DatePickerDialog.OnDateSelectedListener() {
            @Override
            public void onDateSelected(int[] selectedDate) {
                // The picker's month is stored unchanged next to the 1-based month set at start,
                // and it is printed directly in the date label.
                year = selectedDate[0];
                month = selectedDate[1];
                // The parameter named date hides the field, hence the qualified assignment.
                MovingPathActivity.this.date = selectedDate[2];
                loadData();
            }

            @Override
            public void onCancel() {
            }

        }).setSelectYear(date.get(0))
                .setSelectMonth(date.get(1) - 1)
                .setSelectDay(date.get(2) - 1);
        builder.setMaxYear(DateUtil.getYear());
        builder.setMaxMonth(DateUtil.getDateForString(DateUtil.getToday()).get(1));
        builder.setMaxDay(DateUtil.getDateForString(DateUtil.getToday()).get(2));
        dateDialog = builder.create();
        dateDialog.show();
    }

    /**
     * Only starts the request; the result arrives through the points observer, which dismisses the
     * loading dialog shown here.
     */
    public void loadData() {
        updateTitle();
        loadDialog.show();
        viewModel.getPointsByDate(username, year, month, date);
    }
}
