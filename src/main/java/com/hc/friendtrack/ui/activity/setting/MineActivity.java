/*
 * Backs a profile screen that shows the user name and app version, keeps a switch in sync with a
 * server-side share flag, and copies a customer-service QQ number. It also opens the agreement
 * pages and offers two ways out. tv_logout signs out locally only: it clears APPConfig, removes
 * the push alias, empties Constant.agreeList and restarts at LoginActivity. rl_logout goes through
 * two dialogs to viewModel.logoutUser, and the same cleanup runs only when logoutUserLiveData
 * reports success.
 */
package com.hc.friendtrack.ui.activity.setting;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.net.data.DataResponse;
import com.hc.friendtrack.ui.activity.login.LoginActivity;
import com.hc.friendtrack.ui.viewmodel.HelpViewModel;
import com.hc.friendtrack.utils.AppInfoUtils;
import com.hc.friendtrack.utils.Constant;
import com.hc.friendtrack.utils.JumpUtils;
import com.hc.friendtrack.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;

public class MineActivity extends BaseActivity<HelpViewModel> {

    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.cb_check)
    Switch cbCheck;
    @BindView(R.id.tv_logout)
    TextView tvLogout;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.rl_xieyi)
    RelativeLayout rlXieyi;
    @BindView(R.id.rl_yinsi)
    RelativeLayout rlYinsi;
    @BindView(R.id.rl_kefu)
    RelativeLayout rlKefu;
    /**
     * Holds the most recently shown dialog. Each dialog's buttons dismiss through this field, so
     * every show reassigns it.
     */
    private CustomDialog customDialog;
    private Dialog dateDialog;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        tvAppVersion.setText("软件版本：V."+ AppInfoUtils.getAppVersionName());
        tvName.setText(APPConfig.getUserName());
        // The listener is attached before the share flag is requested. A later setChecked from the
        // findUserLiveData observer therefore also reaches updataUserIsShare whenever it changes
        // the state.
        cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
            viewModel.updataUserIsShare(isChecked);
        });
        // Looks up the share flag for the stored user name; the answer arrives through
        // findUserLiveData.
        viewModel.findUserIsShare(APPConfig.getUserName());
    }

    @Override
    protected void initViewModel() {
        viewModel.findUserLiveData.observe(this, response -> {
            if (response.isSuccess()){
                // A server value of 0 turns the switch on; any other value, for example 1, turns
                // it off.
                boolean isShare = response.getData().getIsShare() == 0 ;
                cbCheck.setChecked(isShare);
            }else {
                ToastUtils.showToast(response.getMessage());
            }
        });
        viewModel.updateUserLiveData.observe(this, response -> {
            if (response.isSuccess()){
                DataResponse responseData = response.getData();
                String stringResponse = responseData.getResult();
            }else {
                ToastUtils.showToast(response.getMessage());
            }
        });

        viewModel.logoutUserLiveData.observe(this, response -> {
            // Same cleanup as the local sign-out in showLogoutDialog, run only after the server
            // reports success. NEW_TASK|CLEAR_TASK empties the back stack.
            if (response.isSuccess()){
                APPConfig.clear();
                JPushInterface.deleteAlias(this,2);
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                ToastUtils.showToast("注销成功");
                // Constant.agreeList is static, so it outlives this activity. The checks skip
                // clear() when the list is null or already empty.
                if (Constant.agreeList != null && Constant.agreeList.size() != 0){
                    Constant.agreeList.clear();
                }
                finish();
            }else{
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_xieyi, R.id.rl_yinsi,
            R.id.rl_kefu, R.id.tv_logout, R.id.rl_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_xieyi:
                JumpUtils.goWeb(0,false);
                break;
            case R.id.rl_yinsi:
                JumpUtils.goWeb(1,false);
                break;
            case R.id.rl_kefu:
                copy();
                break;
            case R.id.tv_logout:
                showLogoutDialog();
                break;
            case R.id.rl_logout:
                showLogoutUserDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Falls back to a fixed number when none is configured, then places it on the clipboard with
     * an empty label.
     */
    private void copy() {
        String qq = APPConfig.getQQ();
        if (TextUtils.isEmpty(qq)){
            qq = "100000002";
        }
        ClipboardManager cmb = (ClipboardManager) activity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("", qq));
        ToastUtils.showToast("客服QQ已经复制");
    }

    /**
     * Confirming here signs out locally with no server call; tv_cancel only dismisses.
     */
    private void showLogoutDialog() {
        customDialog = CustomDialog.show(this, R.layout.dialog_logout, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                    customDialog.doDismiss();
                });
                v.findViewById(R.id.tv_comfirm).setOnClickListener(view -> {
                    // Config and push alias are cleared before LoginActivity starts. CLEAR_TASK
                    // then removes this activity and every other in the task.
                    APPConfig.clear();
                    JPushInterface.deleteAlias(MineActivity.this,2);
                    customDialog.doDismiss();
                    Intent intent = new Intent(MineActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    if (Constant.agreeList != null && Constant.agreeList.size() != 0){
                        Constant.agreeList.clear();
                    }
                    finish();
                });
            }
        });
    }

    /**
     * First confirmation for rl_logout. Confirm dismisses it before showConfirmLogoutDialog,
     * because that call reassigns customDialog and a later doDismiss would close the new dialog.
     */
    private void showLogoutUserDialog() {
        customDialog = CustomDialog.show(this, R.layout.dialog_destroy_user, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                    customDialog.doDismiss();
                });
                v.findViewById(R.id.tv_comfirm).setOnClickListener(view -> {
                    customDialog.doDismiss();
                    showConfirmLogoutDialog();
                });
            }
        });
    }

    private void showConfirmLogoutDialog() {
        customDialog = CustomDialog.show(this, R.layout.dialog_confirm_destroy_user, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                    customDialog.doDismiss();
                });
                v.findViewById(R.id.tv_comfirm).setOnClickListener(view -> {
                    customDialog.doDismiss();
                    // The outcome is handled by the logoutUserLiveData observer set up in
                    // initViewModel.
                    viewModel.logoutUser();
                });
            }
        });
    }

}
