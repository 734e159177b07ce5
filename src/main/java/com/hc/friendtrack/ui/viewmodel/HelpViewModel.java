/*
 * Each public method starts one backend call and delivers its reply through the matching public
 * LiveData, which the settings screens observe. For instance, FeedbackActivity calls feedback and
 * watches feedbackLiveData. All methods except checkVersion go through the base class's request.
 * They pass it the LiveData to fill and a lambda that receives user and makes the call, though
 * findUserIsShare and queryProduct ignore user.
 */
package com.hc.friendtrack.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.hc.friendtrack.AppExecutors;
import com.hc.friendtrack.base.BaseViewModel;
import com.hc.friendtrack.net.data.DataResponse;
import com.hc.friendtrack.net.res.FindUserRes;
import com.hc.friendtrack.net.res.ProductRes;
import com.hc.friendtrack.utils.AppInfoUtils;
import com.hc.friendtrack.utils.ToastUtils;

/** The settings pages' calls: share flag, account removal, updates, feedback and products. */
public class HelpViewModel extends BaseViewModel {
    public MutableLiveData<Boolean> checkLiveData = new MutableLiveData<>();
    public MutableLiveData<DataResponse<Object>> logoutUserLiveData = new MutableLiveData<>();
    public MutableLiveData<DataResponse<FindUserRes>> findUserLiveData = new MutableLiveData<>();
    public MutableLiveData<DataResponse<DataResponse>> updateUserLiveData = new MutableLiveData<>();
    public MutableLiveData<DataResponse<Object>> feedbackLiveData = new MutableLiveData<>();
    public MutableLiveData<DataResponse<ProductRes>> productLiveData = new MutableLiveData<>();

    public HelpViewModel(@NonNull Application application) {
        super(application);
    }

    /** Posts whether the backend has a newer version than this app; a failed call only toasts. */
    public void checkVersion() {
        // Bypasses request, so checkLiveData carries a bare Boolean rather than the whole
        // response; postValue may be called from any thread.
        AppExecutors.runNetworkIO(() -> {
            // The installed version name is what the backend compares against; AppInfoUtils
            // returns "" if it cannot be read.
            DataResponse<Boolean> response = api().checkVersion(AppInfoUtils.getAppVersionName());
            if (response.isSuccess()) {
                checkLiveData.postValue(response.getData());
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    public void logoutUser() {
        request(logoutUserLiveData, user -> api().logoutUser(user));
    }

    public void findUserIsShare(String username) {
        // The username argument, not the signed-in user, is what the backend is asked about.
        request(findUserLiveData, user -> api().findUserIsShare(username));
    }

    /** Checked means sharing, which the backend keeps as 0. */
    public void updataUserIsShare(boolean isShare) {
        request(updateUserLiveData, user -> api().updataUserIsShare(user, isShare ? 0 : 1));
    }

    public void feedback(String content) {
        request(feedbackLiveData, user -> api().feedback(user, content));
    }

    public void queryProduct() {
        request(productLiveData, user -> api().queryProduct());
    }
}
