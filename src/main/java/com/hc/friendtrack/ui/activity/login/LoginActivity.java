/*
 * Uses MainViewModel for the login call only. initData decides at once for a saved user; otherwise
 * nothing happens until the login tap, whose answer comes back through loginLiveData.
 */
package com.hc.friendtrack.ui.activity.login;

import android.os.Bundle;
import android.widget.EditText;

import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.ui.viewmodel.MainViewModel;
import com.hc.friendtrack.utils.JumpUtils;
import com.hc.friendtrack.utils.SPUtils;
import com.hc.friendtrack.utils.ToastUtils;

/**
 * The launcher: a saved user goes straight on; otherwise a phone-number login against the backend
 * saves the user. Going on opens the main screen once the user agreement has been agreed, else the
 * agreement with agree/decline.
 */
public class LoginActivity extends BaseActivity<MainViewModel> {
    private EditText etPhone;

    @Override
    protected int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etPhone = findViewById(R.id.et_phone);
        // The trimmed phone text is sent as the user name.
        findViewById(R.id.tv_login).setOnClickListener(v -> viewModel.login(etPhone.getText().toString().trim()));
    }

    @Override
    protected void initViewModel() {
        viewModel.loginLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                // Saved before goOn, so the next launch finds a non-empty name and skips login.
                APPConfig.setUser(response.getData().getUsername(), response.getData().isVip(), response.getData().getQq());
                goOn();
            } else {
                // On failure the screen stays open for another try.
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    @Override
    protected void initData() {
        // An empty name means no user, as after APPConfig.clear.
        if (!APPConfig.getUserName().isEmpty()) {
            goOn();
        }
    }

    private void goOn() {
        // readprotocol false, the default, opens the agreement page instead of the main screen.
        if ((Boolean) SPUtils.getParam("readprotocol", false)) {
            JumpUtils.goMain();
        } else {
            JumpUtils.goWeb(0, true);
        }
        // Finished in both cases, so back does not return here.
        finish();
    }
}
