/*
 * Each public method starts one backend call for the main screen. Most hand request a LiveData and
 * a lambda that receives user, and observers read the reply from that LiveData. login,
 * findUserIsShare and isCityFree use only their argument and ignore user. requestFriendLocation
 * and addLocation instead run directly on runNetworkIO with the name from APPConfig. The first
 * only toasts its outcome and the second discards the reply, so neither has a LiveData.
 */
package com.hc.friendtrack.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.AppExecutors;
import com.hc.friendtrack.base.BaseViewModel;
import com.hc.friendtrack.net.data.DataResponse;
import com.hc.friendtrack.net.res.CheckSendFriendRes;
import com.hc.friendtrack.net.res.FindUserRes;
import com.hc.friendtrack.net.res.IsCityFreeRes;
import com.hc.friendtrack.net.res.LoginRes;
import com.hc.friendtrack.net.res.QueryFriendRes;
import com.hc.friendtrack.utils.ToastUtils;

/** Login, the friend list, friend requests, location requests and uploads, and the city check. */
public class MainViewModel extends BaseViewModel {
    public MutableLiveData<DataResponse<LoginRes>> loginLiveData = new MutableLiveData<>();
    public MutableLiveData<DataResponse<FindUserRes>> findUserLiveData = new MutableLiveData<>();
    public MutableLiveData<DataResponse<CheckSendFriendRes>> checkSendFriendLiveData = new MutableLiveData<>();
    public MutableLiveData<DataResponse<Object>> addFriendLiveData = new MutableLiveData<>();
    /**
     * dealFriendLiveData carries replies to location requests, while dealFriendRequestLiveData
     * carries those to friend requests.
     */
    public MutableLiveData<DataResponse<Object>> dealFriendLiveData = new MutableLiveData<>();
    public MutableLiveData<DataResponse<QueryFriendRes>> queryFriendLiveData = new MutableLiveData<>();
    /**
     * Shares QueryFriendRes with queryFriendLiveData but is filled by queryFriendRequest, not by
     * the friend list query.
     */
    public MutableLiveData<DataResponse<QueryFriendRes>> friendRequestLiveData = new MutableLiveData<>();
    public MutableLiveData<DataResponse<Object>> dealFriendRequestLiveData = new MutableLiveData<>();
    public MutableLiveData<DataResponse<IsCityFreeRes>> cityFreeLiveData = new MutableLiveData<>();

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    public void login(String phone) {
        request(loginLiveData, user -> api().login(phone));
    }

    public void findUserIsShare(String friendUsername) {
        request(findUserLiveData, user -> api().findUserIsShare(friendUsername));
    }

    public void checkSendFriendRequest(String friendUsername) {
        // In AppTest, b calling this for a after a's addFriend is what completes the friendship,
        // so the call does more than check.
        request(checkSendFriendLiveData, user -> api().checkSendFriendRequest(user, friendUsername));
    }

    public void addFriend(String friendUsername) {
        request(addFriendLiveData, user -> api().addFriend(user, friendUsername));
    }

    public void queryFriend(int pageNum, int pageSize) {
        // pageNum and pageSize are passed through unchanged; this class keeps no paging state, so
        // callers track which page comes next.
        request(queryFriendLiveData, user -> api().queryFriend(user, pageNum, pageSize));
    }

    public void queryFriendRequest() {
        request(friendRequestLiveData, user -> api().queryFriendRequest(user));
    }

    /** status 0 accepts the request, 1 refuses it. */
    public void dealFriendRequest(String friendUsername, String status) {
        request(dealFriendRequestLiveData, user -> api().dealFriendRequest(user, friendUsername, status));
    }

    /** status 0 lets the friend see my location, 1 refuses. */
    public void dealFriendLocationRequest(String friendUsername, String status) {
        request(dealFriendLiveData, user -> api().dealFriendLocationRequest(user, friendUsername, status));
    }

    public void isCityFree(String provinceCity) {
        request(cityFreeLiveData, user -> api().isCityFree(provinceCity));
    }

    public void requestFriendLocation(String friendUsername) {
        AppExecutors.runNetworkIO(() -> {
            DataResponse<Object> response = api().requestFriendLocation(APPConfig.getUserName(), friendUsername);
            // The success text is fixed here, so a successful request shows this toast rather than
            // the backend's message.
            ToastUtils.showToast(response.isSuccess() ? "已向好友发送查看位置请求" : response.getMessage());
        });
    }

    public void addLocation(String lat, String lon, String address) {
        // The reply is not read, and nothing is posted or shown for it.
        AppExecutors.runNetworkIO(() -> api().addLocation(APPConfig.getUserName(), lat, lon, address));
    }
}
