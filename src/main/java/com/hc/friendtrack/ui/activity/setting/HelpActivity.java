/*
 * Backs a help screen. It fills in the version label and a customer-service QQ number from
 * APPConfig, and routes each row click to a web page, feedback, payment, a QQ chat, a version
 * check or a two-step confirmation ending in viewModel.logoutUser. Results from HelpViewModel come
 * back through checkLiveData and logoutUserLiveData, which are observed in initViewModel. Those
 * results become a loading dialog, toasts, or a restart at LoginActivity. The checkLiveData
 * observer uses loadDialog, so it relies on initView having created it.
 */
package com.hc.friendtrack.ui.activity.setting;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.hc.friendtrack.APPConfig;
import com.hc.friendtrack.R;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.ui.activity.login.LoginActivity;
import com.hc.friendtrack.ui.customerview.UIActionSheet;
import com.hc.friendtrack.ui.dialog.LoadDialog;
import com.hc.friendtrack.ui.viewmodel.HelpViewModel;
import com.hc.friendtrack.utils.AppInfoUtils;
import com.hc.friendtrack.utils.JumpUtils;
import com.hc.friendtrack.utils.NetworkUtil;
import com.hc.friendtrack.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class HelpActivity extends BaseActivity<HelpViewModel> {
    @BindView(R.id.iv_back)
    AppCompatImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_user_protocol)
    RelativeLayout rlUserProtocol;
    @BindView(R.id.rl_privacy_protocol)
    RelativeLayout rlPrivacyProtocol;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    @BindView(R.id.tv_pnone)
    TextView tvPnone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_check_version)
    RelativeLayout rlCheckVersion;
    @BindView(R.id.rl_feedback)
    RelativeLayout rlFeedback;
    @BindView(R.id.rl_shape_app)
    RelativeLayout rlShapeApp;
    @BindView(R.id.rl_online_qq)
    RelativeLayout rlOnlineQq;
    @BindView(R.id.rl_qq)
    RelativeLayout rlQq;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    /**
     * Holds whichever CustomDialog was shown last. The button handlers dismiss through this field,
     * so each show call overwrites it.
     */
    private CustomDialog customDialog;
    /**
     * Set in initData to the CALL_PHONE permission and handed to initPermissions when the
     * action-sheet option is picked.
     */
    private String[] permissions;

    /**
     * Cancelable progress dialog, created in initView and shown or dismissed by the checkLiveData
     * observer.
     */
    private LoadDialog loadDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_help;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadDialog = new LoadDialog(this);
        loadDialog.setCancelable(true);
    }

    @Override
    protected void initData() {
        tvAppVersion.setText("软件版本：V."+ AppInfoUtils.getAppVersionName());
        String qq  = APPConfig.getQQ();
        // With no configured QQ number, tvKefu keeps the text from the layout.
        if (!TextUtils.isEmpty(qq)){
            tvKefu.setText(qq);
        }
        // Exactly one QQ row is visible: rlQq when isToll() is true, rlOnlineQq otherwise. Of the
        // two, only rl_online_qq is routed to a click handler.
        if (APPConfig.isToll()){
            rlOnlineQq.setVisibility(View.GONE);
            rlQq.setVisibility(View.VISIBLE);
        }else {
            rlOnlineQq.setVisibility(View.VISIBLE);
            rlQq.setVisibility(View.GONE);
        }
        // The phone and share rows are hidden whatever the configuration.
        rlPhone.setVisibility(View.GONE);
        permissions = new String[]{Manifest.permission.CALL_PHONE};
        rlShapeApp.setVisibility(View.GONE);
    }

    @Override
    protected void initViewModel() {
        // true shows the loading dialog; false dismisses it and toasts that the app is already the
        // latest version.
        viewModel.checkLiveData.observe(this, isUpdate -> {
            if (isUpdate){
                loadDialog.show();
            }else{
                loadDialog.dismiss();
                ToastUtils.showToast("当前已是最新版本！");
            }
        });

        viewModel.logoutUserLiveData.observe(this, response -> {
            // On success, local config is cleared and the push alias removed (2 is JPush's
            // sequence argument) before LoginActivity starts. NEW_TASK|CLEAR_TASK drops every
            // activity in the task, so Back cannot return here. On failure the server message is
            // toasted and the screen stays.
            if (response.isSuccess()){
                APPConfig.clear();
                JPushInterface.deleteAlias(this,2);
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                ToastUtils.showToast("注销成功");
                finish();
            }else{
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    /**
     * Single dispatcher for the rows bound in HelpActivity_ViewBinding; rl_vip has no field but is
     * still routed here. goWeb gets 0 for the user-protocol row and 1 for the privacy row.
     */
    @OnClick({R.id.iv_back, R.id.rl_user_protocol, R.id.rl_privacy_protocol,
            R.id.rl_phone, R.id.rl_check_version,R.id.rl_feedback,R.id.rl_shape_app,R.id.rl_online_qq
    ,R.id.rl_logout,R.id.rl_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_user_protocol:
                JumpUtils.goWeb(0,false);
                break;
            case R.id.rl_privacy_protocol:
                JumpUtils.goWeb(1,false);
                break;
            case R.id.rl_phone:
                break;
            case R.id.rl_check_version:
                checkVersion();
                break;
            case R.id.rl_feedback:
                JumpUtils.goFeedback();
                break;
            case R.id.rl_shape_app:
                JumpUtils.goShareQRCode();
                break;
            case R.id.rl_online_qq:
                goQQ();
                break;
            case R.id.rl_logout:
                showLogoutDialog();
                break;
            case R.id.rl_vip:
                JumpUtils.goPay();
                break;
            default:
                break;
        }
    }

    /**
     * First of two dialogs. Only the second one, from showConfirmLogoutDialog, calls
     * viewModel.logoutUser, and tv_cancel on either dialog just dismisses it.
     */
    private void showLogoutDialog() {
        customDialog = CustomDialog.show(this, R.layout.dialog_destroy_user, new CustomDialog.OnBindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                v.findViewById(R.id.tv_cancel).setOnClickListener(view -> {
                    customDialog.doDismiss();
                });
                v.findViewById(R.id.tv_comfirm).setOnClickListener(view -> {
                    // Dismiss before showing the next dialog: showConfirmLogoutDialog reassigns
                    // customDialog, so doing it afterwards would close the new dialog instead.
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
                    // The outcome arrives through logoutUserLiveData, handled in initViewModel.
                    viewModel.logoutUser();
                });
            }
        });
    }

    private void checkVersion() {
        // Offline, the request is skipped after a toast, so checkLiveData does not change and
        // loadDialog is not shown.
        if (!NetworkUtil.isNetworkAvailable(this)){
            ToastUtils.showToast("没有网络");
            return;
        }
        viewModel.checkVersion();
    }

    private void goQQ() {
        String qq = APPConfig.getQQ();
        if (TextUtils.isEmpty(qq)){
            // Fixed fallback used for both the chat link and the clipboard copy when no number is
            // configured.
            qq = "100000001";
        }
        try {
            // Opens a QQ chat with uin set to the number. If no app handles the mqqwpa scheme,
            // startActivity throws and the catch below runs.
            String url="mqqwpa://im/chat?chat_type=wpa&uin="+qq;//uin是发送过去的qq号码
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            // Instead of chatting, the number goes onto the clipboard with an empty label, and a
            // toast says it was copied.
            ClipboardManager cmb = (ClipboardManager) activity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("", qq));
            ToastUtils.showToast("手机未安装QQ，客服QQ已复制");
        }
    }


    /**
     * Shows an action sheet with a single number; picking it starts the CALL_PHONE permission
     * request.
     */
    private void callPhone() {
        String[] items = {"10000000000"};
        UIActionSheet actionSheet = new UIActionSheet.Builder(this)
                .addOption(items[0], () -> {
                    initPermissions(permissions);
                }).setTitle("立即呼叫", R.color.colorTheme)
                .create();
        actionSheet.show();
    }

    private void initPermissions(String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one boolean, which is true only if every requested permission was
        // granted.
        rxPermissions.request(permissions)
                .subscribe(granted -> {
                    if (granted) {
                        callPhone("10000000000");
                    } else {
                        ToastUtils.showToast("权限被拒绝，请开启存权限再试");
                    }
                });
    }

    /**
     * ACTION_CALL places the call directly rather than opening the dialer, which is why
     * initPermissions asks for CALL_PHONE first.
     */
    public void callPhone(String number){
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:"+ number);
        intent.setData(data);
        startActivity(intent);
    }
}
