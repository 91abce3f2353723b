/*
 * Sets up the app process in onCreate: it records the screen size, registers activity lifecycle
 * tracking, starts Umeng and JPush, sets the hidden-API warning flag and installs the OkHttp
 * client that BaseRequest's calls use. Static helpers read login data from SpUtils preferences:
 * the token, phone, merchant number, role and support phone. Other helpers run a confirm-then-dial
 * flow for the support number and format doubles to two or three decimal places. appContext is
 * assigned in onCreate, so getStatusBarHeight must not run before then.
 */
package com.sytebex.chuangjieyun.config;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.interfaces.Callback;
import com.sytebex.chuangjieyun.interfaces.CallbackHolder;
import com.sytebex.chuangjieyun.ui.activity.publicact.AppLifecycleTracker;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.ScreenUtils2;
import com.sytebex.chuangjieyun.utils.SpUtils;
import com.sytebex.chuangjieyun.utils.UserHelper;
import com.sytebex.chuangjieyun.view.PopupDialog;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    /**
     * Request code attached to the CALL_PHONE permission prompt; it comes back in the activity's
     * permission result callback.
     */
    private static final int REQUEST_CODE = 1;
    private static String TAG = "MyApplication";
    /**
     * 上下文
     */
    private static Context appContext;
    /**
     * Assigned in the constructor, so it refers to the application object the system creates at
     * process start.
     */
    private static MyApplication instance;

    static {
        // The static block runs when the class loads, before onCreate, so the WeChat and QQ keys
        // and the refresh creators are registered before any activity uses them.
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // Every refresh layout gets the classic header and footer, so that each pull returns to idle.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // Runs first in onCreate, so the ScreenUtils2 sizes are filled before any activity starts.
        // They are read only here and never updated afterwards, for example on rotation.
        initScreenSize();
        // app生命周期回调
        registerActivityLifecycleCallbacks(new AppLifecycleTracker(this));
        // 初始化友盟
        initUmeng();
        // 开启极光调试日志
        JPushInterface.setDebugMode(true);
        // 初始化极光
        JPushInterface.init(this);
        // The Umeng, JPush and reflection steps come before the HTTP client is installed. Only
        // initOkHttp must finish before BaseRequest sends anything.
        disableHiddenApiWarning();

        initOkHttp();

    }

    /**
     * 30000 ms means 30 seconds each for connecting and for reading the response. The write
     * timeout keeps OkHttp's default.
     */
    private void initOkHttp() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30000L, TimeUnit.MILLISECONDS)
                .readTimeout(30000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * 通过反射关闭系统的隐藏API警告弹窗
     */
    private void disableHiddenApiWarning() {
        // Each reflection step has its own try, so if the first class or constructor is missing,
        // the second step still runs. The first step only looks up the constructor and makes it
        // accessible.
        try {
            Class<?> clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread through its static method, hence invoke(null), and
            // sets mHiddenApiWarningShown to true. Any missing class, method or field is only
            // printed.
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化友盟
     */
    private void initUmeng() {
        // 友盟统计日志开启
        UMConfigure.setLogEnabled(true);
        // Starts Umeng with the app key, the channel "Umeng", the phone device type and an empty
        // push secret.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");

    }

    public MyApplication() {
        instance = this;
    }

    public static synchronized MyApplication getInstance() {
        if (instance == null) {
            instance = new MyApplication();
        }
        return instance;
    }

    /**
     * 初始化屏幕信息
     */
    private void initScreenSize() {
        // The size is read once through the base context's WindowManager and copied into static
        // fields.
        WindowManager windowManager = (WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        ScreenUtils2.screenWidth = dm.widthPixels;
        ScreenUtils2.screenHeight = dm.heightPixels;
    }


    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    public static int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the dimen isn't found. The height then stays 0, for example
        // on a system without that resource.
        int resourceId = appContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = appContext.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * 呼叫 客服
     *
     * @param activity
     */
    public static void confirmCall(final Activity activity) {
        // The number comes from preferences at click time. If none is stored, the prompt ends
        // after "是否拨打" and confirming leads to dialNumber's toast, provided the permission is
        // already granted.
        final String phone = getCustomPhone(activity);
        String msg = "是否拨打" + phone;
        CallbackHolder consumer = new CallbackHolder(new Callback() {
            @Override
            public void call() {
                callNumber(activity, phone);
            }
        });
        showConfirmDialog(activity, msg, consumer);
    }

    /**
     * 获取自定义客服电话
     *
     * @return
     */
    public static String getCustomPhone(Context context) {
        return SpUtils.getString(context, "customPhone", "");
    }

    /**
     * callPhone
     *
     * @param activity
     */

    public static void callNumber(Activity activity, String number) {
        // There are three outcomes: granted dials at once; denied with a rationale toasts and
        // opens this app's settings page; otherwise the system permission prompt appears. In the
        // last two cases no call is placed on this tap.
        int isGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
        if (isGranted != PackageManager.PERMISSION_GRANTED) {
            boolean isAsk = ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE);
            if (isAsk) {
                // 需要去设置赋予权限
                Toast.makeText(activity, "请授权！", Toast.LENGTH_LONG).show();
                Intent localIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(localIntent);
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE);
            }
        } else {
            LogUtils.log(TAG, "5665");
            dialNumber(activity, number);
        }
    }

    /**
     * 拨打电话
     *
     * @param activity 上下文
     * @param number   电话号码
     */
    public static void dialNumber(Activity activity, String number) {
        // ACTION_CALL places the call directly without the dialer, which needs the CALL_PHONE
        // permission; callNumber checks it before coming here. A null or empty number only shows a
        // toast.
        if (!TextUtils.isEmpty(number)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + number));
            activity.startActivity(intent);
            LogUtils.log(TAG, "32423");
        } else {
            Toast.makeText(activity, "请设置要拨打的电话号码", Toast.LENGTH_SHORT).show();
        }
    }

    UserHelper userHelper;

    public UserHelper getUserHelper() {
        // Created lazily on first request and then reused on later calls.
        if (userHelper == null) {
            synchronized (UserHelper.class) {
                userHelper = new UserHelper();
            }
        }
        return userHelper;
    }

    /**
     * @return 手机号
     */
    public static String getPhone(Context context) {
        return SpUtils.getString(context, "phone", "");
    }

    /**
     * @return 登录Token
     */
    public static String getUserToken(Context context) {
        // BaseRequest reads this value for every request header, and showLoginExpired overwrites
        // the same "token" key.
        return SpUtils.getString(context, "token", "");
    }

    /**
     * @return 商户号
     */
    public static String getMerchantNo(Context context) {
        return SpUtils.getString(context, "merchantNo", "");
    }

    /**
     * @return 角色ID
     */
    public static int getRoleId(Context context) {
        // Returns 0 when no role has been stored.
        return SpUtils.getInt(context, "roleId", 0);
    }


    /**
     * 自定义---确认弹出框
     *
     * @param activity       上下文
     * @param msg            提示信息
     * @param callbackHolder 接口回调
     */
    public static void showConfirmDialog(Activity activity, String msg, final CallbackHolder callbackHolder) {
        // Builds the dialog from R.layout.exit and reuses its exit buttons as confirm and cancel.
        View view = LayoutInflater.from(activity).inflate(R.layout.exit, null);
        TextView tvTip = view.findViewById(R.id.textView5);
        tvTip.setText(msg);
        TextView bt_exit_ensure = view.findViewById(R.id.bt_exit_ensure);
        TextView bt_exit_cancel = view.findViewById(R.id.bt_exit_cancel);
        PopupDialog popupDialog = new PopupDialog(activity, view);
        popupDialog.setRatio(0.8f);
        popupDialog.show();
        bt_exit_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null holder the confirm button does nothing and the dialog stays open;
                // only cancel closes it. With a holder, the callback runs before the dialog is
                // dismissed.
                if (callbackHolder != null) {
                    callbackHolder.callback.call();
                    popupDialog.dismiss();
                }
            }
        });
        bt_exit_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
            }
        });


    }


    /**
     * 保留2位小数,四舍五入
     *
     * @param d double原始数据
     * @return String保留两位小数数据
     */

    public static String formatTwoDecimals(double d) {
        // new BigDecimal throws NumberFormatException for NaN or infinity, so such inputs fail
        // here. The value is taken as the decimal it prints as, so 1.005 rounds up to "1.01"
        // rather than by its slightly smaller binary value.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(d));
        // Multiplying by 1 leaves the value unchanged. Example: 2.345 becomes 2.35 after setScale,
        // and 3.0 prints as "3.00". The "0.00" pattern has no grouping, so 12345.678 gives
        // "12345.68", and the decimal separator follows the default locale.
        BigDecimal multiplyResult = bigDecimal.multiply(new BigDecimal(1));
        double x = multiplyResult.doubleValue();
        BigDecimal roundResult = new BigDecimal(String.valueOf(x)).setScale(2, BigDecimal.ROUND_HALF_UP);
        x = roundResult.doubleValue();
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(x);
    }

    // 保留3位小数，四舍五入

    public static String formatThreeDecimals(double d) {
        // Same steps with three places. Example: 1.2345 becomes 1.235 after HALF_UP and is printed
        // as "1.235"; 0.5 prints as "0.500". NaN and infinity make new BigDecimal throw.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(d));
        BigDecimal multiplyResult = bigDecimal.multiply(new BigDecimal(1));
        double x = multiplyResult.doubleValue();
        BigDecimal roundResult = new BigDecimal(String.valueOf(x)).setScale(3, BigDecimal.ROUND_HALF_UP);
        x = roundResult.doubleValue();
        DecimalFormat decimalFormat = new DecimalFormat("0.000");
        return decimalFormat.format(x);

    }


    /**
     * 获取APP版本名称
     *
     * @param context 上下文
     * @return Version name
     */
    public static String getVersionName(Context context) {
        // A null or empty versionName returns "". A failed package lookup is logged and also
        // leaves "".
        String verName = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            verName = info.versionName;
            if (verName == null || verName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return verName;
    }

}
