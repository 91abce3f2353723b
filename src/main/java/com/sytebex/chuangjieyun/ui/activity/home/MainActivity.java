/*
 * Home screen that shows five fragments in a NoToucherViewPager and switches between them with
 * five bottom tab TextViews. A tab click updates the selected states, jumps to the matching page
 * without animation, and for three of the tabs posts an IntHolder event on EventBus. Each time the
 * screen resumes, it asks the server for the latest Android version and compares the dotted
 * version numbers. If the server version is newer, an update dialog opens, and confirming it
 * downloads the APK while the dialog shows the progress. Two back presses within 2000 ms exit the
 * app, and activity results are forwarded to UMShareAPI.
 */
package com.sytebex.chuangjieyun.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.FragmentListAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.interfaces.UpdateService;
import com.sytebex.chuangjieyun.model.NewVersion;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model2.IntHolder;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.ui.dialog.UpDateDialog;
import com.sytebex.chuangjieyun.ui.dialog.WarnDialog;
import com.sytebex.chuangjieyun.ui.fragment.merchant.BusinessFragment;
import com.sytebex.chuangjieyun.ui.fragment.merchant.CodeFragment;
import com.sytebex.chuangjieyun.ui.fragment.merchant.DetailFragment;
import com.sytebex.chuangjieyun.ui.fragment.merchant.HomeFragment;
import com.sytebex.chuangjieyun.ui.fragment.merchant.MineFragment;
import com.sytebex.chuangjieyun.utils.ActivityStack;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.StatusBarUtils;
import com.sytebex.chuangjieyun.view.NoToucherViewPager;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.lang.reflect.Type;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class MainActivity extends BaseActivity {
    @Bind(R.id.tv_home)
    TextView tvHome;
    @Bind(R.id.tv_mall)
    TextView tvMall;
    @Bind(R.id.tv_code)
    TextView tvCode;
    @Bind(R.id.tv_detail)
    TextView tvDetail;
    @Bind(R.id.tv_mine)
    TextView tvMine;
    @Bind(R.id.view_pager)
    NoToucherViewPager viewPager;
    /**
     * Tag under which the raw version-check response is logged.
     */
    private String logTag = "MainActivity";
    /**
     * List position equals pager index (0 home, 1 business, 2 code, 3 detail, 4 mine), and onClick
     * relies on these fixed indexes.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private HomeFragment homeFragment;
    private BusinessFragment businessFragment;
    private CodeFragment codeFragment;
    private DetailFragment detailFragment;
    private MineFragment mineFragment;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long lastBackPressTime;
    private static MainActivity instance;
    public static final String MESSAGE_RECEIVED_ACTION = "com.sytebex.MESSAGE_RECEIVED_ACTION";
    public static final String MESSAGE_KEY = "message";
    public static final String EXTRAS_KEY = "extras";
    /**
     * True from onCreate until onDestroy begins.
     */
    public static boolean isRunning = false;
    private UpDateDialog upDateDialog;
    /**
     * Filled from the server response just before showUpdateDialog, then read in onOk as the APK
     * download address.
     */
    public String updateUrl;
    /**
     * Created once by showWarnDialog and reused on later calls.
     */
    public WarnDialog warnDialog;
    private com.azhon.appupdate.manager.DownloadManager appUpdateManager;

    /**
     * Every construction overwrites the static instance, so it always holds the most recently
     * created MainActivity.
     */
    public MainActivity() {
        instance = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before initFragments, which uses tvHome and viewPager.
        ButterKnife.bind(this);
        initFragments();
        StatusBarUtils.setStatusBar(this, true, 1);
        isRunning = true;
    }

    @Override
    protected void onDestroy() {
        isRunning = false;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only at creation, so the version check
        // repeats each time.
        checkUpdate();
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // The server is asked about the ANDROID build; its reply comes back in onResult with a
        // status code and message.
        HashMap<String, String> params = new HashMap<>();
        params.put("os", "ANDROID");
        new BaseRequest(this, ApiConfig.getLatestVersionUrl, params) {
            @Override
            public void onFailure(Exception e) {//异常
            }

            @Override
            public void onResult(String result, String code, String errorMsg) throws JSONException {
                LogUtils.log(logTag, result);
                // The TypeToken keeps the generic type so that Gson fills data as a NewVersion
                // rather than a plain map.
                Type type = new TypeToken<Result<NewVersion>>() {
                }.getType();
                Result<NewVersion> serverResult = new Gson().fromJson(result, type);
                // Data is read only when the code equals ApiConfig.platformType; any other code
                // just shows the server's errorMsg.
                if (ApiConfig.platformType.equals(code)) {
                    NewVersion data = serverResult.data;
                    String oldVersion = MyApplication.getVersionName(MainActivity.this);// 客户端版本号
                    String newVersion = data.getVersion();// 服务器版本号
                    // Compared part by part as numbers, so 1.10 is newer than 1.9; a missing part counts as 0.
                    String[] oldParts = oldVersion.split("\\.");
                    String[] newParts = newVersion.split("\\.");
                    int compare = 0;
                    // The loop stops at the first differing part. Old 1.9 against new 1.10 gives 1
                    // vs 1, then 10 vs 9, so compare is 1 and an update is offered. Old 2.0
                    // against new 2 stays 0. A part that is not a plain integer makes
                    // Integer.parseInt throw NumberFormatException.
                    for (int i = 0; compare == 0 && i < Math.max(oldParts.length, newParts.length); i++) {
                        int newPart = i < newParts.length ? Integer.parseInt(newParts[i]) : 0;
                        int oldPart = i < oldParts.length ? Integer.parseInt(oldParts[i]) : 0;
                        compare = Integer.compare(newPart, oldPart);
                    }
                    // Only a strictly newer server version opens the dialog; an equal or older one
                    // does nothing.
                    if (compare > 0) {
                        updateUrl = data.getUpdateUrl();
                        showUpdateDialog();
                    }
                } else {
                    ToastUtils.showShortToast(MainActivity.this, errorMsg);
                }
            }
        };
    }

    /**
     * 升级提示框
     */
    private void showUpdateDialog() {
        upDateDialog = new UpDateDialog(this, "有新版本发布,请更新", "", "立即更新") {
            @Override
            public void onOk() {
                // super.onOk runs first, then any download left from an earlier confirm is
                // cancelled before the new one starts.
                super.onOk();
                try {
                    // Wrapped so that a failure while cancelling cannot stop the new download from
                    // starting.
                    com.azhon.appupdate.manager.DownloadManager.getInstance().cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                appUpdateManager = com.azhon.appupdate.manager.DownloadManager.getInstance(MainActivity.this);
                com.azhon.appupdate.config.UpdateConfiguration updateConfig = new com.azhon.appupdate.config.UpdateConfiguration();
                // With the notification and background toast turned off, the dialog's progress bar
                // is the only place progress is shown.
                updateConfig.setShowNotification(false);
                updateConfig.setShowBgdToast(false);
                updateConfig.setOnDownloadListener(new com.azhon.appupdate.listener.OnDownloadListener() {//设置apk下载进度监听
                    @Override
                    public void start() {
                    }

                    @Override
                    public void downloading(int max, int progress) {
                        // With no fraction digits the percentage is rounded to a whole number; for
                        // example, 1 of 3 gives 33.33, which formats as "33" and parses back to
                        // 33.
                        NumberFormat numberFormat = NumberFormat.getInstance();
                        numberFormat.setMaximumFractionDigits(0);
                        String schedule = numberFormat.format((float) progress / (float) max * 100);
                        upDateDialog.updateProgress(Integer.parseInt(schedule));
                        System.out.println("************比例配置**************" + schedule);
                    }

                    @Override
                    public void done(File file) {

                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void error(Exception e) {
                        ToastUtils.showShortToast(MainActivity.this, "网络异常,请检查网络连接");
                    }
                });
                // The file is saved as merchant.apk under AppUpdate on external storage from
                // updateUrl, and download() starts the transfer using the configuration above.
                appUpdateManager.setApkName("merchant.apk").setApkUrl(updateUrl).setDownloadPath(
                        Environment.getExternalStorageDirectory() + "/AppUpdate").
                        setSmallIcon(R.mipmap.ic_launcher).setConfiguration(updateConfig).download();

            }
        };
        upDateDialog.show();
    }

    /**
     * Builds the dialog only on the first call and shows the same one afterwards; confirming it
     * starts UpdateService.
     */
    private void showWarnDialog() {
        if (warnDialog != null) {
            warnDialog.show();
        } else {
            warnDialog = new WarnDialog(this, "亲,有新版本发布哦!", "", "立即更新") {
                @Override
                public void showDownloading() {
                    super.showDownloading();
                    Intent intent = new Intent(MainActivity.this, UpdateService.class);
                    MainActivity.this.startService(intent);
                }
            };
            warnDialog.show();
        }
    }

    /**
     * Returns the last constructed MainActivity and calls the constructor only when none exists
     * yet. Synchronized on the class so that concurrent first calls create at most one.
     */
    public static synchronized MainActivity getInstance() {
        if (instance == null) {
            instance = new MainActivity();
        }
        return instance;
    }

    /**
     * Marks the home tab as selected, adds the five fragments in pager order, and starts on page 0
     * without animation.
     */
    private void initFragments() {
        tvHome.setSelected(true);
        homeFragment = new HomeFragment();
        businessFragment = new BusinessFragment();
        codeFragment = new CodeFragment();
        detailFragment = new DetailFragment();
        mineFragment = new MineFragment();

        fragments.add(homeFragment);
        fragments.add(businessFragment);
        fragments.add(codeFragment);
        fragments.add(detailFragment);
        fragments.add(mineFragment);

        FragmentListAdapter pagerAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
        // The offscreen limit equals the fragment count (5), so every page stays alive once
        // created instead of being destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0, false);
    }


    /**
     * Every branch selects one tab, deselects the other four, and jumps to that tab's page. Home
     * posts IntHolder(1) after switching, detail posts 3 after switching, and mine posts 2 before
     * switching. Mall and code post nothing.
     */
    @OnClick({R.id.tv_home, R.id.tv_mall, R.id.tv_code, R.id.tv_detail, R.id.tv_mine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home:
                tvHome.setSelected(true);
                tvMall.setSelected(false);
                tvCode.setSelected(false);
                tvDetail.setSelected(false);
                tvMine.setSelected(false);
                viewPager.setCurrentItem(0, false);
                EventBus.getDefault().post(new IntHolder(1));
                break;
            case R.id.tv_mall:
                selectMallTab();
                break;
            case R.id.tv_code:
                tvHome.setSelected(false);
                tvMall.setSelected(false);
                tvCode.setSelected(true);
                tvDetail.setSelected(false);
                tvMine.setSelected(false);
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.tv_detail:
                tvHome.setSelected(false);
                tvMall.setSelected(false);
                tvCode.setSelected(false);
                tvDetail.setSelected(true);
                tvMine.setSelected(false);
                viewPager.setCurrentItem(3, false);
                EventBus.getDefault().post(new IntHolder(3));
                break;
            case R.id.tv_mine:
                tvHome.setSelected(false);
                tvMall.setSelected(false);
                tvCode.setSelected(false);
                tvDetail.setSelected(false);
                tvMine.setSelected(true);
                EventBus.getDefault().post(new IntHolder(2));
                viewPager.setCurrentItem(4, false);
                break;
        }
    }

    /**
     * Same pattern as the other tabs for index 1, with no EventBus post.
     */
    private void selectMallTab() {
        tvHome.setSelected(false);
        tvMall.setSelected(true);
        tvCode.setSelected(false);
        tvDetail.setSelected(false);
        tvMine.setSelected(false);
        viewPager.setCurrentItem(1, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 10000 ms with the stored time at 0 shows the toast and stores 10000.
        // Another press at 11500 is within 2000 ms and exits the app, while a press at 12500 would
        // show the toast again. Returning true stops the default back handling, which would finish
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出应用程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                ActivityStack.getInstance().exitApp(getApplicationContext());
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so UMShareAPI receives the results of the screens it opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
