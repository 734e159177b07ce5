/*
 * Adds no data or calls to BaseViewModel; its constructor only passes the Application to the base
 * class.
 */
package com.hc.friendtrack.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.hc.friendtrack.base.BaseViewModel;

public class EmptyViewModel extends BaseViewModel {

    public EmptyViewModel(@NonNull Application application) {
        super(application);
    }
}
