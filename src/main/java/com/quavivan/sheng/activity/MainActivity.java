/*
 * Hosts the main screen: a drawer holding OwnFragment at three quarters of the screen width, and
 * four tab fragments that share one container and are hidden or shown rather than replaced.
 * onCreate binds the views, builds the drawer and first tab, and registers a broadcast receiver
 * for the actions it lists. It then starts background tasks for login, conversations, push, ads,
 * updates and statistics. The SharedPreferences flags "once" and "onceDynamic" limit the drawer
 * peek and the dynamic-tab guide to a first run. setMode pushes currentMode to every existing
 * fragment, and showTab hands it to tab fragments as they are created; the back key shows a stored
 * exit ad if one remains, otherwise an exit confirmation.
 */
package com.quavivan.sheng.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.TIMManager;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;
import com.quavivan.sheng.MCApplication;
import com.quavivan.sheng.R;
import com.quavivan.sheng.UserManager;
import com.quavivan.sheng.activity.fragment.OwnFragment;
import com.quavivan.sheng.activity.fragment.TabDynamicFragment;
import com.quavivan.sheng.activity.fragment.TabHomeFragment;
import com.quavivan.sheng.activity.fragment.TabMessageFragment;
import com.quavivan.sheng.activity.fragment.TabSquareFragment;
import com.quavivan.sheng.task.ConversationTask;
import com.quavivan.sheng.task.AdTask;
import com.quavivan.sheng.task.LoginInitTask;
import com.quavivan.sheng.task.PushTask;
import com.quavivan.sheng.task.SexTask;
import com.quavivan.sheng.task.StatTask;
import com.quavivan.sheng.task.UpdateTask;
import com.quavivan.sheng.task.UserRefreshTask;
import com.quavivan.sheng.dialog.AdvertExitDialog;
import com.quavivan.sheng.dialog.AlertDialog;
import com.quavivan.sheng.dialog.NewSignInDialog;
import com.quavivan.sheng.download.DownloadService;
import com.quavivan.sheng.model.AdvertsModel;
import com.quavivan.sheng.model.SignInModel;
import com.quavivan.sheng.util.AdvertUtil;
import com.quavivan.sheng.util.BreatUtil;
import com.quavivan.sheng.util.JsonUtil;
import com.quavivan.sheng.util.PermissionsChecker;
import com.quavivan.sheng.util.PropertiesUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MainActivity extends BaseActivity  {
    public boolean hasLoggedIn = false;
    /**
     * Checked on every onResume; if any is missing, the user is sent to PermissionsActivity with
     * request code 0.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS};
    /**
     * These three fields are filled by ButterKnife.bind in onCreate and stay null until then, so
     * initDrawer must run after binding.
     */
    @Bind(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @Bind(R.id.left_drawer)
    FrameLayout left_drawer;
    @Bind(R.id.tabhome_fragment)
    FrameLayout tabhome_fragment;

    public OwnFragment ownFragment;
    /**
     * Display width in pixels, read in initDrawer and used to size the drawer.
     */
    int screenWidth;
    /**
     * Built once in initDrawer with cancelling turned off.
     */
    AlertDialog errorDialog = null;

    private SharedPreferences preferences;
    private FragmentManager fragmentManager;
    public TabHomeFragment homeFragment;
    public TabDynamicFragment dynamicFragment;
    public TabMessageFragment messageFragment;
    public TabSquareFragment squareFragment;

    public int registerCode;
    public PackageInfo packageInfo;

    /**
     * True only when a user is present in onCreate and "onceDynamic" is not yet stored; showTab
     * clears it the first time it creates the dynamic tab.
     */
    private boolean firstDynamicVisit = false;
    /**
     * Queue of exit ads: each back press shows and removes the head, then persists the rest.
     */
    public List<AdvertsModel> logoutAds = new ArrayList<AdvertsModel>();
    /**
     * The default of 1 keeps the guide dialog and the drawer peek off; only a stored
     * CHAT_FREESWITCH with another value turns them on.
     */
    private int freeSwitch = 1;

    /**
     * Static, so these values are shared by all instances and outlive a single activity within the
     * process.
     */
    public static String lastAction = "";
    public static int lastTab = 0;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    BroadcastReceiver loginReceiver = new LoginStateReceiver(this);
    PermissionsChecker permissionsChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferences = getSharedPreferences("config", MODE_PRIVATE);
        // Must follow setContentView, because binding looks the views up in the inflated layout,
        // and must precede initDrawer, which uses them.
        ButterKnife.bind(this);
        // This is -1 when the launching intent has no "register" extra, and -1 skips the guide
        // dialog below.
        registerCode = getIntent().getIntExtra("register", -1);
        initDrawer();
        loadPackageInfo();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.langu.aiai.LOGIN_FAIL");
        filter.addAction("com.langu.aiai.LOGIN_SUCCES");
        filter.addAction("com.langu.aiai.FORCEOFFLINE");
        filter.addAction("com.langu.aiai.USERSIGEXPIRED");
        filter.addAction("com.langu.aiai.FREEZE");
        filter.addAction("com.langu.aiai.REFRESH_USERINFO");
        filter.addAction("com.langu.aiai.RECEIVE_PRIVATE_MESSAGE");

        registerReceiver(loginReceiver, filter);
        permissionsChecker = new PermissionsChecker(this);

        new LoginInitTask(this).execute();
        loadUserInfo();

        // Push registration and the first-run logic need a logged-in user; without one, only the
        // background tasks at the end run.
        if (UserManager.getUser() != null) {
            XGPushManager.registerPush(MCApplication.getInstance(), UserManager.getUser().getUserId() + "", new PushRegisterCallback(this));

            Intent service = new Intent(MCApplication.getInstance(), XGPushService.class);
            MCApplication.getInstance().startService(service);

            Log.d("TAG", "registerCode===============" + registerCode);
            // The guide dialog needs a register extra, a sex value other than 1, and a free switch
            // other than 1.
            if (registerCode != -1 && UserManager.getUser().getSex() != 1) {
                freeSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
                if (freeSwitch != 1) {
                    showGuideDialog();
                }
            }
            if (UserManager.getUser().getSex() != 1) {
                // The flag is written even when the drawer did not open, so this block runs once
                // per stored preferences: a second launch finds "once" and skips it.
                if (!preferences.getString("once", "").equals("once")) {
                    freeSwitch = PropertiesUtil.getInstance().getInt(PropertiesUtil.SpKey.CHAT_FREESWITCH, 1);
                    if (freeSwitch != 1) {
                        openDrawerDelayed();
                    }

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("once", "once");
                    editor.commit();
                }
            } else {
                // A sex value of 1 goes through SexTask instead of the first-run drawer logic.
                new SexTask(this).execute();
            }

            if (preferences.getString("onceDynamic", "").equals("onceDynamic")) {
                firstDynamicVisit = false;
            } else {
                firstDynamicVisit = true;
            }
        }

        // These tasks start whether or not a user is present.
        new PushTask(this).execute();
        new AdTask(this).execute();
        new UpdateTask(this).execute();
        new StatTask(this).execute();
        BreatUtil.getInstance().startCountDwon();
    }

    private void initDrawer() {
        // OwnFragment is added as a plain child view of the drawer.
        ownFragment = new OwnFragment(this, this);
        left_drawer.addView(ownFragment);
        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) left_drawer.getLayoutParams();
        DisplayMetrics outMetrics = this.getResources().getDisplayMetrics();
        screenWidth = outMetrics.widthPixels;
        // The drawer covers three quarters of the width, using integer division: 1080 pixels gives
        // 1080 - 270 = 810, and 1081 gives 1081 - 270 = 811.
        layoutParams.width = screenWidth - screenWidth / 4;
        left_drawer.setLayoutParams(layoutParams);
        drawer_layout.setDrawerListener(new DrawerStateListener(this));
        // fragmentManager must be set before showTab(0), which begins a transaction on it and
        // creates the home tab.
        fragmentManager = getSupportFragmentManager();
        showTab(0);

        // The dialog is only built here; its two buttons hand control to the retry and re-login
        // listeners.
        errorDialog = new AlertDialog(this).builder().setCancelable(false).setMsg("网络异常,App初始化失败\n点击 重试 或者 重新登录 ").setPositiveButton("重试", new RetryLoginClickListener(this)).setNegativeButton("重新登录", new ReLoginClickListener(this));

        // loadAds must run before downloadInstallAd, because it is what sets installAd from the
        // first install ad.
        loadAds();
        if (getIntent().getBooleanExtra("isinstallad", false)) {
            downloadInstallAd();
        }
    }

    protected void loadPackageInfo() {
        // The version code goes to both UserManager and properties; if the lookup fails,
        // packageInfo stays null and neither is updated.
        try {
            packageInfo = getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            UserManager.versionCode = packageInfo.versionCode;
            PropertiesUtil.getInstance().setInt(PropertiesUtil.SpKey.VERSION, UserManager.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void refreshOwnFragment() {
        if (ownFragment != null) {
            ownFragment.refreshUserInfo();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a state change made while the user was away shows or removes
        // the freeze dialog.
        updateFreezeState();
        if (permissionsChecker.lacksPermissions(PERMISSIONS)) {
            requestPermissions();
        }
        UserManager.setCurrentPage(0);
        UserManager.pendingData = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void requestPermissions() {
        PermissionsActivity.startForResult(this, 0, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("TAG", "33resultCode==============" + resultCode);

        // Request code 0 matches requestPermissions, and result code 1 from it shows a popup
        // asking the user to enable permissions.
        if (requestCode == 0 && resultCode == 1) {
            showTitlePopup("请开启权限后在重试");
        }
        // The remaining checks ignore the request code; each listed result code posts its own
        // refresh runnable 300 ms later on a Handler created here.
        if (resultCode == 5) {
            new Handler().postDelayed(new BalanceRefreshRunnable(this), 300);
        }
        if (resultCode == 10086) {
            new Handler().postDelayed(new CreditsRefreshRunnable(this), 300);
        }
        if (resultCode == 10088) {
            new Handler().postDelayed(new ProfileRefreshRunnable(this), 300);
        }
    }

    public void showSignInDialog(SignInModel model) {
        // Each call replaces the field, so dismissSignInDialog can reach only the most recently
        // shown dialog.
        signInDialog = new NewSignInDialog(this, model).builder();
        signInDialog.show();
    }

    NewSignInDialog signInDialog = null;

    public void dismissSignInDialog() {
        if (signInDialog != null && signInDialog.isShowing()) {
            signInDialog.dismiss();
        }
    }

    public void refreshUnreadCount() {
        // just() takes the count when this line runs, on the calling thread; map and both
        // subscribers then run on the main thread, and errors go to UnreadErrorAction.
        Observable.just(TIMManager.getInstance().getConversationCount())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .map(new ConversationCountFunc(this))
                .subscribe(new UnreadCountAction(this), new UnreadErrorAction(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginReceiver);
    }

    public void loadUserInfo() {
        new ConversationTask(this, new UserInfoCallback(this)).execute();
    }

    public void updateFreezeState() {
        // A state value of 2 shows the freeze dialog; any other state, or no user at all, hides
        // it.
        if (UserManager.getUser() != null && UserManager.getUser().getState() == 2) {
            showFreezeDialog();
        } else {
            hideFreezeDialog();
        }
    }

    Dialog freezeDialog;

    public void showFreezeDialog() {
        // A new dialog is built only when none is showing, so repeated calls never stack copies.
        if (freezeDialog == null || !freezeDialog.isShowing()) {
            View diaView = LayoutInflater.from(this).inflate(R.layout.dialog_freeze, null);
            LinearLayout lLayout_bg = (LinearLayout) diaView.findViewById(R.id.lLayout_bg);
            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            freezeDialog = new Dialog(this, R.style.DialogStyle);
            freezeDialog.setContentView(diaView);
            freezeDialog.setCancelable(false);
            // The dialog body is 85% of the display width, truncated to an int: 1080 pixels gives
            // 918.
            lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.85), FrameLayout.LayoutParams.WRAP_CONTENT));
            freezeDialog.show();
        }
    }

    public void hideFreezeDialog() {
        if (freezeDialog != null && freezeDialog.isShowing()) {
            freezeDialog.dismiss();
        }
    }

    int currentMode;

    public void setMode(int mode) {
        // Stored so that tabs created later by showTab start in the same mode.
        currentMode = mode;
        // Only 0 and 1 reach ownFragment and homeFragment, which initDrawer creates; other values
        // reach only the optional tabs below.
        if (mode == 0) {
            ownFragment.setmode(0);
            homeFragment.updateHeadStatus(0);
        } else if (mode == 1) {
            ownFragment.setmode(1);
            homeFragment.updateHeadStatus(1);
        }

        if (squareFragment != null) squareFragment.setLineStatus(mode);
        if (dynamicFragment != null) dynamicFragment.setOnlineStatus(mode);
        if (messageFragment != null) messageFragment.setLineStatus(mode);
    }

    private void openDrawerDelayed() {
        // Opens the drawer at once and closes it 600 ms later, giving a brief peek.
        toggleDrawer(true);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                toggleDrawer(false);
            }
        }, 600);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each restart re-syncs the drawer with the user's sex value, and for values other than 1
        // it also reloads the user.
        refreshTabByUser();
    }

    public void refreshTabByUser() {
        if (UserManager.getUser() != null) {
            if (UserManager.getUser().getSex() != 1) {
                ownFragment.updateFemaleStatus(1);
                new UserRefreshTask(this).execute(UserManager.getUser().getUserId());
            } else {
                ownFragment.updateFemaleStatus(0);
            }
        }
    }

    private void showGuideDialog() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(new ContextThemeWrapper(this, R.style.mycustom_dialog));
        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
        alertDialog.setCancelable(true);
        // Padding, size, gravity and the guide layout are all applied to the window after show().
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_new_guide);
        TextView tv_get_more = (TextView) window.findViewById(R.id.tv_get_more);
        // The listener receives the dialog as well as this activity.
        tv_get_more.setOnClickListener(new GuideDialogClickListener(this, alertDialog));
    }

    public void selectTab(int index) {
        // Only indices 0 to 3 reach showTab and anything else is ignored, unlike a direct showTab
        // call, which would hide every tab.
        switch (index) {
            case 0:
                showTab(index);
                break;
            case 1:
                showTab(index);
                break;
            case 2:
                showTab(index);
                break;
            case 3:
                showTab(index);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // The confirmation appears only when no exit ads remain; this guard also keeps
                // showExitAd from reading an empty list.
                if (logoutAds == null || logoutAds.size() == 0) {
                    showConfirmDialog("确定退出应用", "取消", new ExitCancelClickListener(this), "确定", new ExitConfirmClickListener(this));
                } else {
                    showExitAd();
                }
                // Back is always consumed here, so this method never lets back finish the
                // activity; other keys return false.
                return true;
            }
        }
        return false;
    }

    public void loadAds() {
        // Ads stored by earlier back presses take priority; only an empty or missing stored list
        // falls back to AdvertUtil.
        logoutAds = JsonUtil.Json2List(PropertiesUtil.getInstance().getString(PropertiesUtil.SpKey.LOGOUT_AD, ""), AdvertsModel.class);
        if (logoutAds == null || logoutAds.size() == 0) {
            logoutAds = AdvertUtil.getInstance().getLogoutAD();
        }
        List<AdvertsModel> installAds = AdvertUtil.getInstance().getInstallAD();
        if (installAds != null && installAds.size() != 0) {
            List<AdvertsModel> data = new ArrayList<AdvertsModel>();
            // Only the first install ad is kept and reported.
            installAd = installAds.get(0);
            data.add(installAd);
            AdvertUtil.getInstance().sendAdExport(MainActivity.this, data);
        }
        List<AdvertsModel> feedPopupAds = AdvertUtil.getInstance().getFeedAD();
        if (feedPopupAds != null && feedPopupAds.size() != 0) {
            // Feed and popup ads are saved only when non-empty, so an empty result leaves the
            // previously stored lists untouched.
            PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.FEED_AD, JsonUtil.Object2Json(feedPopupAds));
        }
        List<AdvertsModel> popupAds = AdvertUtil.getInstance().getPopupAD();
        if (popupAds != null && popupAds.size() != 0) {
            PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.POPUP_AD, JsonUtil.Object2Json(popupAds));
        }
    }

    public void showExitAd() {
        // Precondition: logoutAds is non-empty, which onKeyDown checks before calling.
        List<AdvertsModel> data = new ArrayList<AdvertsModel>();
        data.add(logoutAds.get(0));
        AdvertUtil.getInstance().sendAdExport(MainActivity.this, data);
        new AdvertExitDialog(MainActivity.this, logoutAds.get(0), 1).showDialog();
        // With three ads, each press shows and drops the head and stores the rest; after the third
        // press the list is empty, and the next press shows the exit confirmation.
        logoutAds.remove(0);
        PropertiesUtil.getInstance().setString(PropertiesUtil.SpKey.LOGOUT_AD, JsonUtil.Object2Json(logoutAds));
    }

    public AdvertsModel installAd = null;

    public void downloadInstallAd() {
        // installAd is null when loadAds found no install ad, in which case nothing downloads.
        if (installAd != null) {
            DownloadService.start(installAd, this);
        }
    }

    /**
     * Every existing tab is hidden first. Then the requested tab is reused, or created and placed
     * into the tabhome_fragment container. New tabs other than home receive currentMode before being placed.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void showTab(int index) {
        // All tabs are hidden and the chosen one is shown in a single transaction, so after commit
        // one tab is visible for indices 0 to 3, and none for any other index.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        switch (index) {
            case 0:
                if (homeFragment != null) {
                    transaction.show(homeFragment);
                } else {
                    homeFragment = new TabHomeFragment();
                    transaction.add(R.id.tabhome_fragment, homeFragment);
                }
                break;
            case 1:
                if (dynamicFragment != null) {
                    transaction.show(dynamicFragment);
                } else {
                    dynamicFragment = new TabDynamicFragment();
                    dynamicFragment.setOnlineStatus(currentMode);
                    transaction.add(R.id.tabhome_fragment, dynamicFragment);
                    // The flag is stored before the guide is posted, so the guide is scheduled
                    // only on this first creation, 300 ms later.
                    if (firstDynamicVisit) {
                        firstDynamicVisit = false;
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("onceDynamic", "onceDynamic");
                        editor.commit();
                        new Handler().postDelayed(new DynamicGuideRunnable(this), 300);
                    }
                }
                break;
            case 2:
                if (squareFragment != null) {
                    transaction.show(squareFragment);
                } else {
                    squareFragment = new TabSquareFragment();
                    squareFragment.setLineStatus(currentMode);
                    transaction.add(R.id.tabhome_fragment, squareFragment);
                }
                break;
            case 3:
                if (messageFragment != null) {
                    transaction.show(messageFragment);
                } else {
                    messageFragment = new TabMessageFragment();
                    messageFragment.setLineStatus(currentMode);
                    transaction.add(R.id.tabhome_fragment, messageFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * Only tabs already created are hidden; null fields are skipped.
     */
    public void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (dynamicFragment != null) {
            transaction.hide(dynamicFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (squareFragment != null) {
            transaction.hide(squareFragment);
        }
    }

    public void toggleDrawer(boolean open) {
        if (open) {
            // Both directions target left_drawer, the only drawer view bound here.
            drawer_layout.openDrawer(left_drawer);
        } else {
            drawer_layout.closeDrawer(left_drawer);
        }
    }
}
