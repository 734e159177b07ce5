/*
 * Runs the main screen: a map centred on the user's position, a friend list, adding friends, and
 * asking for or answering one-time location views. initView registers with EventBus and JPush,
 * sets up the map and sound pool, and may ask for location permission. initData builds the list
 * and asks the view model for friends, and initViewModel routes each LiveData result to a dialog,
 * a toast or navigation. The location listener runs from onStart to onStop and stores each valid
 * fix; the first one centres the map and starts the free-city check. EventBus events open dialogs,
 * and the shared customDialog field holds the dialog shown last.
 */
package com.hc.friendtrack;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;
import com.baidu.location.PoiRegion;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.hc.friendtrack.base.BaseActivity;
import com.hc.friendtrack.bean.ReplyViewFriendBean;
import com.hc.friendtrack.event.AddFriendEvent;
import com.hc.friendtrack.net.res.IsCityFreeRes;
import com.hc.friendtrack.net.res.QueryFriendRes;
import com.hc.friendtrack.numberdb.PhoneNumAddress;
import com.hc.friendtrack.numberdb.PhoneNumberDBHelper;
import com.hc.friendtrack.service.LocationService;
import com.hc.friendtrack.ui.adapter.MainFriendAdapter;
import com.hc.friendtrack.ui.customerview.mypicker.DateUtil;
import com.hc.friendtrack.ui.viewmodel.MainViewModel;
import com.hc.friendtrack.utils.AppInfoUtils;
import com.hc.friendtrack.utils.BitmapUtils;
import com.hc.friendtrack.utils.Constant;
import com.hc.friendtrack.utils.JumpUtils;
import com.hc.friendtrack.utils.LatngUtil;
import com.hc.friendtrack.utils.NetworkUtil;
import com.hc.friendtrack.utils.SPUtils;
import com.hc.friendtrack.utils.ToastUtils;
import com.kongzue.dialog.v2.CustomDialog;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * BaseActivity calls initView, initData, initViewModel and layoutId, and supplies the viewModel
 * field that every server request below goes through.
 */
public class MainActivity extends BaseActivity<MainViewModel> {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_more_setting)
    AppCompatImageView ivMoreSetting;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rl_add_friend)
    RelativeLayout rlAddFriend;
    @BindView(R.id.tv_add_friend_prompt)
    TextView tvAddFriendPrompt;
    @BindView(R.id.ll_map_no)
    LinearLayout llMapNo;
    /**
     * Coordinates of the last valid fix. They stay 0 until the listener delivers one, and
     * currentLocation and uploadLocagion read them.
     */
    private double latitude, longitude;
    private String address;
    /**
     * Built in initView and then driven by the lifecycle callbacks below: onResume, onPause,
     * onSaveInstanceState and onDestroy.
     */
    private MapView mMapView = null;
    private BaiduMap mBaiduMap;
    private LocationService locationService;
    /**
     * Holds the last diagnostic text built by onLocDiagnosticMessage.
     */
    private String locationPrompt;

    /**
     * Holds only fine location. The checks in initPermisstion and onViewClicked test coarse
     * location instead.
     */
    private String[] permissions;
    /**
     * True until the first valid fix arrives. While it stays true, each invalid fix runs the
     * fallback branch of onReceiveLocation again.
     */
    private boolean isFristLocation;
    /**
     * One field shared by every dialog method. Each show call overwrites it, so the button lambdas
     * dismiss whichever dialog was stored last.
     */
    private CustomDialog customDialog;
    private SoundPool soundPool = null;
    /**
     * Sound ID returned by soundPool.load in initSP. playVoice needs it to play that clip.
     */
    private int sound;
    private MainFriendAdapter adapter;
    private String city;
    /**
     * Backing list shared with the adapter. After a successful query, index 0 is the user's own
     * entry and friends follow.
     */
    private List<QueryFriendRes.PageInfoBean.ListBean> list;
    /**
     * Row that started the share check, so the findUserLiveData observer knows which friend the
     * reply is about.
     */
    private int currentPosition;
    /**
     * Number entered by addFriend, kept here because the checkSendFriendLiveData observer later
     * needs it to send the actual request.
     */
    private String addFriendNane;
    /**
     * Lets showReadHelpDialog open the help dialog at most once per activity instance.
     */
    private boolean isReadHelpDialog;
    /**
     * Coordinates sent in the last upload, both 0 at first. uploadLocagion measures movement from
     * these.
     */
    private double lastUploadLatitude;
    private double lastUploadLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Used only when the permission dialog's button calls getLocationPermissions.
        permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

        // Paired with the unregister call in onDestroy; without it, onAddFriendEvent never
        // receives events.
        EventBus.getDefault().register(this);

        //注册推送
        JPushInterface.init(getApplicationContext());
        //设置别名
        JPushInterface.setAlias(this, 2, APPConfig.getUserName());

        // The map must exist before mapConfig runs, because mapConfig inspects the map view's
        // children.
        mMapView = findViewById(R.id.bmapView);

        mBaiduMap = mMapView.getMap();
        /*
         是否开启定位图层
         */
        mBaiduMap.setMyLocationEnabled(true);

        mBaiduMap.setIndoorEnable(false);
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mapConfig();

        // Both flags start true so the first valid fix centres the map, and the help dialog can
        // appear once.
        isFristLocation = true;
        isReadHelpDialog = true;

        initSP();

        initPermisstion();

    }

    /**
     * Shows the explanation dialog only when all three hold: the stored first-apply flag is still
     * true, the user is a toll user, and coarse location is not granted. getLocationPermissions
     * clears that flag after the first answer, so this returns quietly afterwards.
     */
    private void initPermisstion() {
        Boolean isFirstApply = (Boolean) SPUtils.getParam("first_apply_persition", true);

        //第一次启动app,没有定位权限，没通过定位权限的申请则弹出提示.收费的
        if (isFirstApply && APPConfig.isToll() && checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showApplyForPermissions();
        }

    }

    @Override
    protected void initData() {
        // The adapter keeps this same list instance, so the query observer's clear and addAll
        // change what it shows.
        list = new ArrayList<>();
        currentPosition = 0;

        adapter = new MainFriendAdapter(list, MainActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainActivity.this);
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(linearLayoutManager);

        // A tap goes to payment first for toll users who are not VIP. Row 0 is the user's own
        // entry, so it opens the path screen directly. Any other row stores its position and asks
        // the server whether that friend shares location, and findUserLiveData handles the reply.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (APPConfig.isToll() && !APPConfig.isVip()) {
                JumpUtils.goPay();
                return;
            }

            String friendUsername = list.get(position).getFriendUsername();
            if (position == 0) {
                JumpUtils.goMovingPath(friendUsername);
                return;
            }

            currentPosition = position;
            viewModel.findUserIsShare(friendUsername);
        });

        // Requests page 0 with 30 entries. The queryFriendLiveData observer fills the list when
        // the reply arrives.
        viewModel.queryFriend(0, 30);
    }

    /**
     * Its only button runs the system permission request and then dismisses the dialog.
     */
    private void showApplyForPermissions() {
        customDialog = CustomDialog.show(this, R.layout.dialog_defult_sing_config, (dialog, v) -> {
            TextView tvOk = v.findViewById(R.id.tv_ok);
            TextView dialogPrompt = v.findViewById(R.id.dialog_prompt);
            tvOk.setText("申请定位权限");
            dialogPrompt.setText("使用软件定位功能需要开启定位权限，否则无法获取您的位置信息");
            tvOk.setOnClickListener(v1 -> {
                getLocationPermissions(permissions);
                customDialog.doDismiss();
            });
        });
    }

    /**
     * Hides the bar unless the channel metadata contains the checked substring and the user is not
     * a toll user, so it shows only for non-toll users on that channel.
     */
    private void checkManpNo() {
        String umeng_channel = AppInfoUtils.metadata("UMENG_CHANNEL");
        if (!umeng_channel.contains("huawei")) {
            //非华为
            llMapNo.setVisibility(View.GONE);
        } else {
            //华为计费用户
            if (APPConfig.isToll()) {
                llMapNo.setVisibility(View.GONE);
            } else {
                llMapNo.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 请求定位权限
     */
    private void getLocationPermissions(String... permissions) {
        // The callback runs once with the combined result for all requested permissions.
        RxPermissions rxPermissions = new RxPermissions(MainActivity.this);
        // 权限申请
        rxPermissions.request(permissions).subscribe(granted -> {
            // Cleared on any answer, granted or refused, so initPermisstion never shows its dialog
            // again.
            SPUtils.setParam("first_apply_persition", false);
            // When granted, location starts here at once rather than waiting for the next onStart.
            if (granted) {
                // 用户已经同意该权限
                locationService = App.getIntance().locationService;
                //获取locationservice实例，建议应用中只初始化1个locationservice实例，然后使用，可以参考其他示例的activity，都是通过此种方式获取locationservice实例的
                LocationService.setLocationOption(locationService.getDefaultLocationClientOption());
                locationService.start();// 定位SDK
                // start之后会默认发起一次定位请求，开发者无须判断isstart并主动调用request
                locationService.registerListener(mListener);
            } else {
                showGoSettingDialog();
            }
        });
    }

    /**
     * Shown after a refusal. The confirm button opens the app's system settings page, and the
     * cancel button only closes the dialog.
     */
    private void showGoSettingDialog() {
        // Sets a global style field of the dialog library before showing, so it affects dialogs
        // shown later too.
        DialogSettings.style = 0;
        SelectDialog.show(this, "权限申请", "使用本软件前需要开启定位权限，请去设置界面开启",
                "去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent appDetailSettingIntent = getAppDetailSettingIntent(getApplicationContext());
                        startActivity(appDetailSettingIntent);
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCanCancel(true);
    }

    /**
     * 获取应用详情页面intent
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity context such as the
        // application context passed in here.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and above use the application-details action with a package URI. API 8 and below
        // use the older settings class with the package name as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return localIntent;
    }

    @Override
    protected void initViewModel() {

        //是否共享
        viewModel.findUserLiveData.observe(this, findUserRes -> {
            if (findUserRes.isSuccess()) {
                if (findUserRes.getData().getIsShare() == 0) {
                    // Uses currentPosition set by the item tap. A second tap before this reply
                    // arrives would change which friend the reply is taken to be about.
                    String friendUsername = list.get(currentPosition).getFriendUsername();
                    if (Constant.agreeList.size() != 0) {
                        for (int i = 0; i < Constant.agreeList.size(); i++) {
                            ReplyViewFriendBean replyViewFriendBean = Constant.agreeList.get(i);
                            if (replyViewFriendBean.getFirendUserName().equals(friendUsername)) {
                                //绘制轨迹
                                JumpUtils.goMovingPath(friendUsername);
                                //执行一次后将项清除
                                Constant.agreeList.remove(replyViewFriendBean);
                                return;
                            }
                        }
                    }
                    showAskForFriendDialog(friendUsername);
                } else {
                    ToastUtils.showToast("好友关闭了位置共享功能");
                }
            } else {
                ToastUtils.showToast(findUserRes.getMessage());
            }
        });

        //校验好友
        viewModel.checkSendFriendLiveData.observe(this, res -> {
            if (res.isSuccess()) {
                int check = res.getData().getCheck();
                switch (check) {
                    case 0://添加成功
                        showAddFriendResultDialog(0);
                        break;
                    case 1://好友已被添加，不可重复添加
                        showAddFriendResultDialog(1);
                        break;
                    case 2://发送添加好友请求
                        viewModel.addFriend(addFriendNane);
                        break;
                }
            } else {
                ToastUtils.showToast(res.getMessage());
            }
        });

        //添加好友
        viewModel.addFriendLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                showAddFriendResultDialog(2);
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });

        //处理好友位置查看请求
        viewModel.dealFriendLiveData.observe(this, response -> {
            if (!response.isSuccess()) {
                ToastUtils.showToast(response.getMessage());
            }
        });

        //查询好友列表
        viewModel.queryFriendLiveData.observe(this, response -> {
            if (response.isSuccess()) {
                List<QueryFriendRes.PageInfoBean.ListBean> listBeans = response.getData().getPageInfo().getList();
                if (listBeans.size() != 0) {
                    list.clear();

                    Collections.reverse(listBeans);

                    //把自己加入到好友列表第一个
                    QueryFriendRes.PageInfoBean.ListBean listBean = new QueryFriendRes.PageInfoBean.ListBean();
                    listBean.setFriendUsername(APPConfig.getUserName());
                    // The self entry carries today's date from DateUtil as its update time.
                    listBean.setUpdateTime(DateUtil.getToday());
                    list.add(listBean);

                    list.addAll(listBeans);
                    adapter.setNewData(list);
                }

            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });

        //是否免费
        viewModel.cityFreeLiveData.observe(this, res -> {
            Boolean isFree = false;
            if (res.isSuccess()) {
                IsCityFreeRes.ConfigAddressBean configAddress = res.getData().getConfigAddress();
                if (configAddress != null) {
                    if ("0".equals(configAddress.getIsCharge())) {
                        isFree = true;
                    }
                }
            }

            String netName = NetworkUtil.getNetName(this);
            // Quotes are stripped because network names can come back wrapped in double quotes,
            // and the comparisons below are exact.
            netName = netName.replaceAll("\"", "");

            if ("Huawei-Internet".equals(netName) || "Huawei-Internet-CCS".equals(netName)) {
                isFree = true;
            }
            if ("vivo-QC".equals(netName) || "vivo-free".equals(netName)) {
                isFree = true;
            }
            if ("OPPO".equals(netName) || "OPPO-TEST".equals(netName)) {
                isFree = true;
            }

            SPUtils.setParam("is_city_free", isFree);

            showReadHelpDialog();
        });

    }

    /**
     * Always updates the label and hint for toll or non-toll mode. After that, the help dialog
     * appears only for non-toll users and only on the first call of this instance.
     */
    private void showReadHelpDialog() {
        checkManpNo();

        if (APPConfig.isToll()) {
            tvAddFriendPrompt.setText("定位");
            etPhone.setHint("定位手机号码");
        } else {
            tvAddFriendPrompt.setText("关注");
            etPhone.setHint("关注好友");
        }

        if (!isReadHelpDialog) {
            return;
        }

        if (APPConfig.isToll()) {
            return;
        }
        // Cleared before showing, so a second call, from the next fix or city reply, does not
        // stack another copy.
        isReadHelpDialog = false;

        customDialog = CustomDialog.show(MainActivity.this, R.layout.dialog_first_help, (dialog, customDialogView) -> {

            View tvCancel = customDialogView.findViewById(R.id.tv_cancel);
            // Cancelling the help dialog closes the whole activity.
            tvCancel.setOnClickListener(v -> {
                finish();
                customDialog.doDismiss();
            });

            View tvConfirm = customDialogView.findViewById(R.id.tv_comfirm);
            tvConfirm.setOnClickListener(v -> {
                // Confirming records the "first_help" flag and then runs the permission check
                // again.
                SPUtils.setParam("first_help", true);
                customDialog.doDismiss();
                initPermisstion();
            });

        });

    }

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }


    /**
     * Runs on the main thread because every branch shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddFriendEvent(AddFriendEvent addFriendEvent) {
        if (addFriendEvent != null) {
            String title = addFriendEvent.getTitle();
            String message = addFriendEvent.getMessage();
            if (TextUtils.isEmpty(title)) {
                return;
            }
            int flag = -1;
            // Maps the event title to a flag. An unknown title leaves it at -1, which matches no
            // case below, so nothing happens.
            switch (title) {
                case "TITLE_ADD_FRIEND"://有好友向我申请添加为好友
                    flag = 0;
                    break;
                case "TITLE_ACCEPT_FRIEND_REQUEST"://申请加为好友同意
                    flag = 1;
                    break;
                case "TITLT_FRIEND_LOCATION_REQUEST"://好友申请查看位置
                    flag = 2;
                    break;
                case "TITLE_ACCEPT_FRIEND_LOCATION_REQUEST"://好友处理位置共享申请
                    flag = 3;
                    break;


            }

            switch (flag) {
                case 0:
                    if (!TextUtils.isEmpty(message)) {
                        showAddFriendRequestDialog(message);
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(message)) {
                        // The message is split on commas. For example, "name,0" gives
                        // ["name","0"], which counts as accepted. Without a comma, parts has one
                        // element: the whole text is shown as the name and counted as refused.
                        String[] parts = message.split(",");

                        boolean isSuccess = false;
                        if (parts.length == 2) {
                            if (parts[1].equals("0")) {
                                isSuccess = true;
                            }
                        }
                        showAddFriendResultDialog(parts[0], isSuccess);

                        if (isSuccess) {
                            // Only an accepted request reloads the friend list, so the new friend
                            // appears.
                            viewModel.queryFriend(0, 30);
                        }
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(message)) {
                        showViewFriendLocationDialog(message);
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(message)) {
                        // Parsed the same way as in case 1. An accepted reply is also stored in
                        // Constant.agreeList, and the share-check observer uses that entry up on
                        // the next tap on this friend.
                        String[] parts = message.split(",");
                        boolean isAgree = false;
                        if (parts.length == 2) {
                            if (parts[1].equals("0")) {
                                isAgree = true;
                            }
                        }
                        showFriendDealDialog(parts[0], isAgree);
                        if (isAgree) {
                            ReplyViewFriendBean replyViewFriendBean = new ReplyViewFriendBean(parts[0], isAgree);
                            Constant.agreeList.add(replyViewFriendBean);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 好友查看位置请求
     */
    private void showViewFriendLocationDialog(String message) {

        // The previous dialog is dismissed first, so an incoming request replaces whatever was
        // open.
        if (customDialog != null) {
            customDialog.doDismiss();
        }

        customDialog = CustomDialog.show(this, R.layout.dialog_delete_friend, (dialog, customDialogView) -> {
            TextView textView = customDialogView.findViewById(R.id.tv_add_friend_result);
            TextView tvConfirm = customDialogView.findViewById(R.id.tv_comfirm);
            TextView tvRefuse = customDialogView.findViewById(R.id.tv_cancel);
            textView.setText("您的好友" + message + "请求查看您的一次位置");
            tvConfirm.setText("让他查看");
            tvRefuse.setText("残忍拒绝");

            tvRefuse.setOnClickListener(v -> {
                // Refusing sends "1" and confirming sends "0" to dealFriendLocationRequest.
                // dealFriendLiveData only reports failures.
                viewModel.dealFriendLocationRequest(message, "1");
                customDialog.doDismiss();
            });

            tvConfirm.setOnClickListener(v -> {
                viewModel.dealFriendLocationRequest(message, "0");
                customDialog.doDismiss();
            });
        });
    }

    /**
     * 向好友找位置请求弹窗
     */
    private void showAskForFriendDialog(String message) {
        // The message is the friend's username. Confirming asks that friend, through
        // requestFriendLocation, for one view of their position.
        customDialog = CustomDialog.show(this, R.layout.dialog_friend_request, (dialog, customDialogView) -> {
            TextView name = customDialogView.findViewById(R.id.tv_name);
            TextView prompt = customDialogView.findViewById(R.id.tv_prompt);
            TextView tvConfirm = customDialogView.findViewById(R.id.tv_comfirm);
            name.setText(message);
            prompt.setText("向好友发起一次查看位置请求");
            tvConfirm.setText("立即发起");
            tvConfirm.setOnClickListener(v -> {
                viewModel.requestFriendLocation(message);
                customDialog.doDismiss();
            });

        });
    }


    /**
     * 好友位置申请处理Dialog
     */
    private void showFriendDealDialog(String message, boolean isSuccess) {

        if (customDialog != null) {
            customDialog.doDismiss();
        }

        customDialog = CustomDialog.show(this, R.layout.dialog_health_remind, (dialog, customDialogView) -> {
            TextView tvSure = customDialogView.findViewById(R.id.tv_ok);
            TextView dialogTitle = customDialogView.findViewById(R.id.dialog_title);
            TextView dialogPrompt = customDialogView.findViewById(R.id.dialog_prompt);
            dialogTitle.setText("温馨提示");
            tvSure.setText("知道了");

            String agree = "同意";
            if (!isSuccess) {
                agree = "拒绝";
            }
            dialogPrompt.setText(message + agree + "您的位置查看申请");

            tvSure.setOnClickListener(v -> {
                customDialog.doDismiss();
            });

        });

    }

    /**
     * The add button needs coarse location and otherwise shows the permission dialog. The feature
     * buttons open messages, the number-lookup dialog, the sound, or help.
     */
    @OnClick({R.id.iv_more_setting, R.id.rl_add_friend, R.id.ll_features1, R.id.ll_features2, R.id.ll_features3, R.id.ll_features4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more_setting:
                JumpUtils.goMine();
                break;
            case R.id.rl_add_friend:
                if (checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    showApplyForPermissions();
                    return;
                }
                addFriend();
                break;
            case R.id.ll_features1:
                JumpUtils.goNewMessage(true);
                break;
            case R.id.ll_features2:
                showAttributionDialog();
                break;
            case R.id.ll_features3:
                playVoice();
                break;
            case R.id.ll_features4:
                JumpUtils.goHelp();
                break;
        }

    }

    /**
     * One stream is enough for the single clip. API 21 and above use the builder, and older
     * versions use the deprecated constructor on the system stream.
     */
    private void initSP() {
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            //传入音频数量
            builder.setMaxStreams(1);
            soundPool = builder.build();

        } else {
            soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        }
        // load works asynchronously and returns the sound ID at once. A playVoice call before
        // loading finishes may play nothing.
        sound = soundPool.load(this, R.raw.voice, 1);

    }

    private void playVoice() {
        // Full volume on both channels, priority 1, no repeat, normal rate.
        soundPool.play(sound, 1, 1, 1, 0, 1);
    }

    /**
     * Checks run in order: valid number, not the user's own number, toll users must be VIP. Only
     * then does the server check whether the request can be sent.
     */
    private void addFriend() {
        addFriendNane = etPhone.getText().toString();
        String username = APPConfig.getUserName();
        if (TextUtils.isEmpty(addFriendNane) || !isPhone(addFriendNane)) {
            ToastUtils.showToast("请输入手机号码");
            return;
        }

        if (addFriendNane.equals(username)) {
            ToastUtils.showToast("不能添加自己好友");
            return;
        }

        if (APPConfig.isToll() && !APPConfig.isVip()) {
            JumpUtils.goPay();
            return;
        }

        viewModel.checkSendFriendRequest(addFriendNane);
    }

    /**
     * 显示添加好友请求Dialog
     */
    private void showAddFriendRequestDialog(String friendName) {

        // Confirming opens the new-message screen, where the request can be handled.
        customDialog = CustomDialog.show(this, R.layout.dialog_friend_request, (dialog, customDialogView) -> {
            TextView name = customDialogView.findViewById(R.id.tv_name);
            name.setText(friendName);
            View tvConfirm = customDialogView.findViewById(R.id.tv_comfirm);
            tvConfirm.setOnClickListener(v -> {
                JumpUtils.goNewMessage(true);
                customDialog.doDismiss();
            });

        });
    }

    private void showAttributionDialog() {
        // The lookup runs locally through PhoneNumberDBHelper on the trimmed number. A
        // pattern-valid number with no record gets a toast instead of a result.
        customDialog = CustomDialog.show(this, R.layout.dialog_query_attribution, (customDialog, customDialogView) -> {
            EditText etQueryPhone = customDialogView.findViewById(R.id.et_phnoe);
            TextView tvAttribution = customDialogView.findViewById(R.id.tv_attribuntion);
            View tvSearch = customDialogView.findViewById(R.id.tv_search);
            tvSearch.setOnClickListener(v -> {
                String phone = etQueryPhone.getText().toString();
                if (TextUtils.isEmpty(phone) || !isPhone(phone)) {
                    ToastUtils.showToast("请输入要查询的手机号码");
                    return;
                }
                PhoneNumAddress phoneNumAddress = PhoneNumberDBHelper.queryPhoneNum(phone.trim());
                if (phoneNumAddress == null) {
                    Toast.makeText(MainActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }

                tvAttribution.setText(phoneNumAddress.getPrivince() + phoneNumAddress.getCity());
            });

        });
    }

    /**
     * 显示添加好友结果Dialog
     */
    private void showAddFriendResultDialog(String userNames, boolean isAgree) {
        // Used for EventBus replies to the user's own friend request. The name comes from the
        // event message.
        customDialog = CustomDialog.show(this, R.layout.dialog_health_remind, (dialog, customDialogView) -> {
            TextView tvSure = customDialogView.findViewById(R.id.tv_ok);
            TextView dialogTitle = customDialogView.findViewById(R.id.dialog_title);
            TextView dialogPrompt = customDialogView.findViewById(R.id.dialog_prompt);
            dialogTitle.setText("温馨提示");

            String agree = "同意";
            if (!isAgree) {
                agree = "拒绝";
            }
            dialogPrompt.setText(userNames + agree + "您的好友申请");

            tvSure.setOnClickListener(v -> {
                customDialog.doDismiss();
            });

        });
    }

    /**
     * 展示添加好友处理结果
     */
    private void showAddFriendResultDialog(int index) {
        // index selects from the add_friend_result string array: 0 means added, 1 means already a
        // friend, and 2 means the request was sent. Only index 1 gets the failure icon, and the
        // other cases clear any icon.
        customDialog = CustomDialog.show(this, R.layout.dialog_add_friend_reuslt, (dialog, customDialogView) -> {
            TextView tvAddFriendResult = customDialogView.findViewById(R.id.tv_add_friend_result);
            String[] array = getResources().getStringArray(R.array.add_friend_result);
            if (index == 1) {
                // Compound drawables set by setCompoundDrawables need explicit bounds; here they
                // are the drawable's own minimum size.
                Drawable side = getResources().getDrawable(R.drawable.ic_dialog_failure);
                //必须设定大小,否则不显示
                side.setBounds(0, 0, side.getMinimumWidth(), side.getMinimumHeight());
                tvAddFriendResult.setCompoundDrawables(side, null, null, null);
            } else {
                tvAddFriendResult.setCompoundDrawables(null, null, null, null);
            }
            tvAddFriendResult.setText(array[index]);
            TextView tvAddFriend = customDialogView.findViewById(R.id.tv_add_friend);
            tvAddFriend.setOnClickListener(v -> {
                customDialog.doDismiss();
            });

        });
    }

    /**
     * Releases what initView and initSP set up. The location service is stopped separately in
     * onStop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        soundPool.release();
        mMapView.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starts location every time the activity becomes visible and registers mListener. onStop
        // undoes both, so fixes arrive only while the screen is visible.
        locationService = App.getIntance().locationService;
        //获取locationservice实例，建议应用中只初始化1个locationservice实例，然后使用，可以参考其他示例的activity，都是通过此种方式获取locationservice实例的
        LocationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.start();// 定位SDK
        // start之后会默认发起一次定位请求，开发者无须判断isstart并主动调用request
        locationService.registerListener(mListener);

    }

    @Override
    public void onStop() {
        super.onStop();
        locationService.unregisterListener(mListener); //注销掉监听
        locationService.stop(); //停止定位服务
    }

    /**
     * The map view must follow the activity's resume and pause so it stops rendering in the
     * background.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 百度监听
     */
    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {

        /**
         * 定位请求回调函数
         * @param location 定位结果
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            // Server-error results and null are dropped. A Double.MIN_VALUE coordinate marks a fix
            // without usable coordinates and goes to the else branch.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                if (location.getLatitude() != Double.MIN_VALUE && location.getLongitude() != Double.MIN_VALUE) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    address = location.getAddrStr();
                    city = location.getCity();

                    // The flag is cleared before currentLocation runs, because currentLocation
                    // returns early while it is still true. The province and city are joined into
                    // a single string for the free-city query.
                    if (isFristLocation) {
                        isFristLocation = false;
                        currentLocation();
                        String provinceCity = location.getProvince() + location.getCity();
                        viewModel.isCityFree(provinceCity);
                    }

                    // Called on every valid fix. The time-and-distance test inside decides whether
                    // anything is sent.
                    uploadLocagion();

                    // Builds a text summary of every field in the result, following the order of
                    // the location SDK's fields.
                    StringBuffer sb = new StringBuffer(256);
                    sb.append("time : ");
                    /**
                     * location.getTime() 是指服务端出本次结果的时间，如果位置不发生变化，则时间不变
                     */
                    sb.append(location.getTime());
                    sb.append("\nlocType : ");// 定位类型
                    sb.append(location.getLocType());
                    sb.append("\nlocType description : ");// *****对应的定位类型说明*****
                    sb.append(location.getLocTypeDescription());
                    sb.append("\nlatitude : ");// 纬度
                    sb.append(location.getLatitude());
                    sb.append("\nlongtitude : ");// 经度
                    sb.append(location.getLongitude());
                    sb.append("\nradius : ");// 半径
                    sb.append(location.getRadius());
                    sb.append("\nCountryCode : ");// 国家码
                    sb.append(location.getCountryCode());
                    sb.append("\nProvince : ");// 获取省份
                    sb.append(location.getProvince());
                    sb.append("\nCountry : ");// 国家名称
                    sb.append(location.getCountry());
                    sb.append("\ncitycode : ");// 城市编码
                    sb.append(location.getCityCode());
                    sb.append("\ncity : ");// 城市
                    sb.append(location.getCity());
                    sb.append("\nDistrict : ");// 区
                    sb.append(location.getDistrict());
                    sb.append("\nTown : ");// 获取镇信息
                    sb.append(location.getTown());
                    sb.append("\nStreet : ");// 街道
                    sb.append(location.getStreet());
                    sb.append("\naddr : ");// 地址信息
                    sb.append(location.getAddrStr());
                    sb.append("\nStreetNumber : ");// 获取街道号码
                    sb.append(location.getStreetNumber());
                    sb.append("\nUserIndoorState: ");// *****返回用户室内外判断结果*****
                    sb.append(location.getUserIndoorState());
                    sb.append("\nDirection(not all devices have value): ");
                    sb.append(location.getDirection());// 方向
                    sb.append("\nlocationdescribe: ");
                    sb.append(location.getLocationDescribe());// 位置语义化信息
                    sb.append("\nPoi: ");// POI信息
                    if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
                        for (int i = 0; i < location.getPoiList().size(); i++) {
                            Poi poi = location.getPoiList().get(i);
                            sb.append("poiName:");
                            sb.append(poi.getName() + ", ");
                            sb.append("poiTag:");
                            sb.append(poi.getTags() + "\n");
                        }
                    }
                    if (location.getPoiRegion() != null) {
                        sb.append("PoiRegion: ");// 返回定位位置相对poi的位置关系
                        PoiRegion poiRegion = location.getPoiRegion();
                        sb.append("DerectionDesc:");// 获取POIREGION的位置关系，ex:"内"
                        sb.append(poiRegion.getDerectionDesc() + "; ");
                        sb.append("Name:");// 获取POIREGION的名字字符串
                        sb.append(poiRegion.getName() + "; ");
                        sb.append("Tags:");// 获取POIREGION的类型
                        sb.append(poiRegion.getTags() + "; ");
                        sb.append("\nSDK版本: ");
                    }
                    sb.append(locationService.getSDKVersion());// 获取SDK版本

                    if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                        sb.append("\nspeed : ").append(location.getSpeed());// 速度 单位：km/h
                        sb.append("\nsatellite : ").append(location.getSatelliteNumber());// 卫星数量
                        sb.append("\nheight : ").append(location.getAltitude());// 海拔高度 单位：米
                        sb.append("\ngps status : ").append(location.getGpsAccuracyStatus());// *****gps质量判断*****
                        sb.append("\ndescribe : ").append("gps定位成功");
                    } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                        if (location.hasAltitude()) {// *****如果当前定位结果包含海拔信息，才会返回*****
                            sb.append("\nheight : ");
                            sb.append(location.getAltitude());// 单位：米
                        }
                        sb.append("\noperationers : ").append(location.getOperators());// 运营商信息
                        sb.append("\ndescribe : ").append("网络定位成功");
                    } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                        sb.append("\ndescribe : ").append("离线定位成功，离线定位结果也是有效的");
                    } else if (location.getLocType() == BDLocation.TypeServerError) {
                        sb.append("\ndescribe : ").append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
                    } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                        sb.append("\ndescribe : ").append("网络不同导致定位失败，请检查网络是否通畅");
                    } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                        sb.append("\ndescribe : ").append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
                    }

                } else {
                    // On a failed first fix the free flag cannot come from the city, so it is set
                    // from the channel metadata and the network name. Then the help dialog logic
                    // runs. isFristLocation stays true, so this repeats until a valid fix arrives.
                    if (isFristLocation) {

                        String umeng_channel = AppInfoUtils.metadata("UMENG_CHANNEL");

                        if (umeng_channel.contains("huawei")) {
                            SPUtils.setParam("is_city_free", true);
                        }

                        wifiCheck();

                        showReadHelpDialog();
                    }
                }
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {
            super.onConnectHotSpotMessage(s, i);
        }

        @Override
        public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);

            StringBuffer sb = new StringBuffer(256);
            if (locType == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                if (diagnosticType == 1) {
                    sb.append("网络定位成功，没有开启GPS，建议打开GPS会更好");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 2) {
                    sb.append("网络定位成功，没有开启Wi-Fi，建议打开Wi-Fi会更好");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeOffLineLocationFail) {// 定位失败
                if (diagnosticType == 3) {
                    sb.append("定位失败，请您检查您的网络状态");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeCriteriaException) {// 定位失败
                if (diagnosticType == 4) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 5) {
                    sb.append("定位失败，无法获取有效定位依据，请检查运营商网络或者Wi-Fi网络是否正常开启，尝试重新请求定位");
                    sb.append(diagnosticMessage);
                } else if (diagnosticType == 6) {
                    sb.append("定位失败，无法获取有效定位依据，请尝试插入一张sim卡或打开Wi-Fi重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 7) {
                    sb.append("定位失败，飞行模式下无法获取有效定位依据，请关闭飞行模式重试");
                    sb.append("\n" + diagnosticMessage);
                } else if (diagnosticType == 9) {
                    sb.append("定位失败，无法获取任何有效定位依据");
                    sb.append("\n" + diagnosticMessage);
                }
            } else if (locType == BDLocation.TypeServerError) {
                if (diagnosticType == 8) {
                    sb.append("定位失败，请确认您定位的开关打开状态，是否赋予APP定位权限");
                    sb.append("\n" + diagnosticMessage);
                }
            }

            locationPrompt = sb.toString();
            ToastUtils.showToast(locationPrompt);
        }
    };


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The map view saves its state into the same bundle before the superclass saves the
        // activity state.
        mMapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /*
     * 检查wifi
     * */
    private void wifiCheck() {
        // Each rule sets "is_city_free" to true when the network name, without quotes, matches a
        // listed name or contains a listed substring. Nothing here ever sets it to false, so an
        // earlier true value stays.
        String netName = NetworkUtil.getNetName(this);
        netName = netName.replaceAll("\"", "");
        if ("Huawei-Internet".equals(netName) || "Huawei-Internet-CCS".equals(netName)) {
            SPUtils.setParam("is_city_free", true);
        }

        if ("vivo-QC".equals(netName) || "vivo-free".equals(netName) || netName.contains("vivo")) {
            SPUtils.setParam("is_city_free", true);
        }

        if ("OPPO".equals(netName) || "OPPO-TEST".equals(netName)) {
            SPUtils.setParam("is_city_free", true);
        }

        if (netName != null && netName.contains("2I05")) {
            SPUtils.setParam("is_city_free", true);
        }

    }

    /**
     * 定位到当前位置
     */
    private void currentLocation() {

        // Returns with a prompt when either coordinate is still 0 or Double.MIN_VALUE, which means
        // there is no valid fix yet.
        if (latitude == 0 || longitude == 0 || latitude == Double.MIN_VALUE || longitude == Double.MIN_VALUE) {
            ToastUtils.showToast("请先定位");
            return;
        }

        //首次启动定位失败,不执行定位到当前位置
        if (isFristLocation) {
            return;
        }


        //构建地图状态
        MapStatus.Builder builder = new MapStatus.Builder();
        // Zoom 18 gives a street-level view centred on the last fix.
        builder.target(new LatLng(latitude, longitude)).zoom(18.0f);
        //改变地图状态
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));


        //构建MarkerOption，用于在地图上添加Marker
        Bitmap bmp = BitmapUtils.zoomImg(BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_avater), dpToPx(50), dpToPx(50));

        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(bmp);
        OverlayOptions option = new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .icon(bitmap);
        // Clearing first removes every earlier overlay, so only one position marker stays on the
        // map.
        mBaiduMap.clear();
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }


    /**
     * 上传定位信息
     */
    private void uploadLocagion() {
        // Sends a position only when more than 600000 ms (10 minutes) have passed since the stored
        // time and LatngUtil reports a distance above 30 from the last upload. The last upload
        // starts at 0,0, so the first test is against that point. Passing updates the stored time
        // and the last-upload coordinates before sending.
        long savetime = (long) SPUtils.getParam("savetime", 0L);
        long currentTimeMillis = System.currentTimeMillis();
        double distance = LatngUtil.getDistance(lastUploadLongitude, lastUploadLatitude, longitude, latitude);

        if ((currentTimeMillis - savetime) > (60 * 1000 * 10) && distance > 30) {
            SPUtils.setParam("savetime", currentTimeMillis);
            lastUploadLatitude = latitude;
            lastUploadLongitude = longitude;
            viewModel.addLocation(String.valueOf(latitude), String.valueOf(longitude), address);
        }

    }


    /**
     * Divides by the display density and adds 0.5 before truncating, which rounds. For example,
     * 101 px at density 2.0 gives 50.5 + 0.5, which is 51.
     */
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }



    /**
     * Multiplies by the display density and rounds. For example, 50 dp at density 2.75 gives
     * 137.5, which rounds to 138 px.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = Math.round(dp * displayMetrics.density);
        return px;
    }

    private void mapConfig() {
        //隐藏百度Logo
        View child = mMapView.getChildAt(1);
        // Only the map view's second child is checked, and only when it is an image or zoom view.
        // It is made invisible, so it keeps its layout space.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //隐藏缩放控件
        mMapView.showZoomControls(false);
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so back alone never
        // reaches onDestroy.
        moveTaskToBack(true);
    }

    public boolean isPhone(String phone) {
        // matches needs the whole string to fit the pattern, so spaces or a country prefix make it
        // fail.
        return phone_pattern.matcher(phone).matches();
    }

    // 手机正则表达式
    private final Pattern phone_pattern = Pattern.compile("^(13|15|16|17|18|19)\\d{9}$");

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state. With HIDE_NOT_ALWAYS it hides a keyboard that
        // was not forced open.
        if (imm.isActive()) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}
