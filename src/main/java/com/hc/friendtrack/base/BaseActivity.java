/*
 * Template for the screens: a subclass names its ViewModel type as the type argument and fills in
 * four hooks. onCreate runs them so that every hook sees bound views, injected extras and a ready
 * viewModel.
 */
package com.hc.friendtrack.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.ParameterizedType;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the views, injects the intent values and makes the ViewModel of the type
 * argument, then calls initView, initViewModel and initData in that order.
 */
public abstract class BaseActivity<VM extends BaseViewModel> extends AppCompatActivity {
    protected VM viewModel;
    protected Activity activity;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The layout must be set before ButterKnife.bind, which looks up views in it.
        setContentView(layoutId());
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // Reads VM from the direct superclass's type argument. A screen that extends another
        // subclass, or extends BaseActivity raw, fails here with a ClassCastException.
        Class<VM> type = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The provider is scoped to this activity, so a recreated activity (after rotation) gets
        // the same ViewModel and its LiveData.
        viewModel = new ViewModelProvider(this).get(type);
        initView(savedInstanceState);
        initViewModel();
        initData();
    }

    protected abstract int layoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initViewModel();

    protected abstract void initData();
}
