/*
 * Loads the recorded points for one user and one calendar day and publishes them through the
 * points LiveData. It first queries the local database by user name and yyyy-MM-dd date. Only when
 * that returns nothing does it call the location-record service for the day's full time span,
 * convert the records to points and publish them. Points fetched for a past day are then stored,
 * so a later request for that day is answered from the database. Every branch posts a list, which
 * is empty when the service fails or returns no data.
 */
package com.hc.friendtrack.ui.activity.path;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hc.friendtrack.AppExecutors;
import com.hc.friendtrack.base.BaseViewModel;
import com.hc.friendtrack.data.AppDatabase;
import com.hc.friendtrack.data.entity.LatlngPoint;
import com.hc.friendtrack.jpush.Logger;
import com.hc.friendtrack.net.HttpApiService;
import com.hc.friendtrack.net.HttpUtils;
import com.hc.friendtrack.net.data.DataResponse;
import com.hc.friendtrack.net.res.LocationRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MovingPathViewModel extends BaseViewModel {

    private AppDatabase appDatabase;

    /**
     * Written from the background thread with postValue and observed by the activity.
     */
    MutableLiveData<List<LatlngPoint>> points = new MutableLiveData<>();

    public MovingPathViewModel(@NonNull Application application) {
        super(application);
        appDatabase = AppDatabase.getDatabase(application);
    }

    /**
     * Month is 1-based. The start and end strings span the whole day from 00:00:00 to 23:59:59;
     * for example, month 3 and date 7 become -03-07 with those times appended.
     */
    void getPointsByDate(String username, int year, int month, int date) {
        final String startDate = String.format(Locale.ENGLISH, "%04d-%02d-%02d 00:00:00", year, month, date);
        final String endDate = String.format(Locale.ENGLISH, "%04d-%02d-%02d 23:59:59", year, month, date);
        Logger.d("MovingPathViewModel", "username = " + username + ", startDate = " + startDate + ", endDate = " + endDate);

        // All the work, including the database query and the blocking service call, runs off the
        // main thread on the network executor.
        AppExecutors.runNetworkIO(() -> {
            String strDate = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month, date);
            List<LatlngPoint> ps = appDatabase.latlngPointDao().findList(username, strDate);
            if (ps != null && !ps.isEmpty()) {
                Logger.d("MovingPathViewModel", "从数据库加载轨迹：" + strDate);
                points.postValue(ps);
            } else {
                DataResponse<LocationRecord> response = HttpUtils.getService(HttpApiService.class).queryFriendLocationRecord(username, startDate, endDate);
                if (response.isSuccess()) {
                    if (response.getData() != null && response.getData().getList() != null) {
                        List<LocationRecord.ListBean> listBeans = response.getData().getList();
                        List<LatlngPoint> latlngPoints = new ArrayList<>();
                        for (LocationRecord.ListBean listBean : listBeans) {
                            try {
                                LatlngPoint latlngPoint = new LatlngPoint();
                                // Only the day part of createTime is kept, and that is the value
                                // the database lookup matches on. A record whose time or
                                // coordinates fail to parse is skipped, and the rest are still
                                // kept.
                                latlngPoint.date = new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(listBean.getCreateTime()));
                                latlngPoint.lat = Double.parseDouble(listBean.getLat());
                                latlngPoint.lng = Double.parseDouble(listBean.getLon());
                                latlngPoint.username = username;
                                latlngPoints.add(latlngPoint);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Posted before the insert, so the UI does not wait on the database write; a
                        // copy, since the screen reverses the list it gets while this one is saved.
                        points.postValue(new ArrayList<>(latlngPoints));

                        // Only cache past days; today's track is still growing
                        Calendar calendar = Calendar.getInstance();
                        // Compared in the same 1-based month form as the requested day.
                        int nowYear = calendar.get(Calendar.YEAR);
                        int nowMonth = calendar.get(Calendar.MONTH) + 1;
                        int nowDate = calendar.get(Calendar.DATE);
                        if (nowYear != year || nowMonth != month || nowDate != date) {
                            appDatabase.latlngPointDao().insert(latlngPoints);
                        }
                    } else {
                        // Missing data is posted as an empty list so the screen still dismisses
                        // its loading dialog and shows the empty-day notice.
                        points.postValue(new ArrayList<>());
                    }
                } else {
                    points.postValue(new ArrayList<>());
                }
            }
        });
    }
}
