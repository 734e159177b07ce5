/*
 * Base of the screens' ViewModels: subclasses build backend calls with api() and run them with
 * request. request moves the blocking call to the network pool and hands its DataResponse to the
 * observers on the main thread.
 */
package com.hc.friendtrack.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.AppExecutors;
import com.hc.friendtrack.net.HttpApiService;
import com.hc.friendtrack.net.HttpUtils;
import com.hc.friendtrack.net.data.DataResponse;

import java.util.function.Function;

public class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /** Runs the call with the signed-in user's name on the network thread and posts its answer. */
    protected <T> void request(MutableLiveData<DataResponse<T>> liveData, Function<String, DataResponse<T>> call) {
        // The user name is read when the task runs, not when request is called. postValue is
        // needed because this runs on a pool thread; a later post made before delivery replaces an
        // undelivered one.
        AppExecutors.runNetworkIO(() -> liveData.postValue(call.apply(APPConfig.getUserName())));
    }

    protected HttpApiService api() {
        // Creates a fresh service proxy on each call; the Retrofit behind it is built once.
        return HttpUtils.getService(HttpApiService.class);
    }
}
