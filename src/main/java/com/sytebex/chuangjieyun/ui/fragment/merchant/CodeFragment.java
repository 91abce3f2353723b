/*
 * Shows the merchant's QR code inside a banner and lets the user share the visible banner page as
 * an image to WeChat, WeChat Moments or QQ. loadData asks the server for the QR link, encodes it
 * as a bitmap and hands it to the banner adapter. onResume reloads the merchant status into
 * statusInfo, and that value decides whether the share button works. A share tap opens a popup and
 * snapshots the current banner item into shareImage, which each popup entry passes to ShareAction.
 * QQ first needs storage read and write permission, requested with code 123 and finished in
 * onRequestPermissionsResult.
 */
package com.sytebex.chuangjieyun.ui.fragment.merchant;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.example.library.banner.BannerLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.adapter.WebBannerAdapter;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.QrCodeBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model.StatusInfo;
import com.sytebex.chuangjieyun.ui.fragment.base.BaseFragment;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.ScreenUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;

public class CodeFragment extends BaseFragment {


    /**
     * Unscaled snapshot of the banner item taken by buildShareImage and recycled in onDestroyView;
     * the scaled copy given to UMImage is not held here.
     */
    private Bitmap qrBitmap;

    /**
     * 标志头
     */
    private String tag="CodeFragment";
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.rightImage)
    ImageView rightImage;

    @Bind(R.id.ll_status)
    LinearLayout llStatus;
    @Bind(R.id.banner)
    BannerLayout banner;

    /**
     * Created in initView; it receives the QR bitmap and reports which banner page is current.
     */
    private WebBannerAdapter bannerAdapter;
    /**
     * Null until a status request returns code "1"; while it is null a tap on the share button
     * does nothing.
     */
    private StatusInfo statusInfo;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;

    /**
     * Written by buildShareImage and read by shareTo, so a share can only send an image after the
     * button has been tapped at least once.
     */
    private UMImage shareImage;
    @Bind(R.id.v_line)
    View vLine;
    /**
     * Replaced on every share tap; shareTo dismisses whichever popup was created last.
     */
    private PopupWindow sharePopup;


    @Override
    protected void loadData() {
       requestQrCode();
    }

    /**
     * 获取二维码URL连接
     */
    private void requestQrCode() {
        // The loading indicator opened here is closed in both onResult and onFailure, so it does
        // not stay up after the request ends.
        showLoading("");
        HashMap<String,String> params=new HashMap<>();
        // The merchant number is sent under the key agentNo.
        params.put("agentNo", MyApplication.getMerchantNo(activity));
        new BaseRequest(activity, ApiConfig.shareQrCodeUrl,params) {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(tag,result);
                hideLoading();
                // Only code "1" is parsed; any other code shows the server's msg in a toast and
                // leaves the banner unchanged.
                if ("1".equals(code)){
                    Type type = new TypeToken<Result<QrCodeBean>>(){}.getType();
                    Result<QrCodeBean> qrCodeResult = new Gson().fromJson(result, type);
                    if ("1".equals(code)){
                        QrCodeBean data = qrCodeResult.data;
                        String linkUrl = data.getLinkUrl();
                        try {
                            // If encoding fails, the exception is only printed, and the banner
                            // gets no QR code.
                            Bitmap bitmap = com.obrino.library.zxing.encode.CodeCreator.createQRCode(linkUrl);
                            showQrCode(bitmap,data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Exception e) {
                hideLoading();
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on first load, so a change in audit status shows up when
        // the user comes back to this screen.
        requestStatus();
    }

    /**
     * 获取商户状态
     */
    private void requestStatus() {
        HashMap<String,  String > params=new HashMap<>();
        params.put("merchantNo",MyApplication.getMerchantNo(activity));
        new BaseRequest(activity, ApiConfig.getMerchantStatusInfoUrl,params) {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(tag,result);
                // The body is parsed before the code is checked, but statusInfo is replaced only
                // on code "1"; any other code keeps the previous value.
                Type type = new TypeToken<Result<StatusInfo>>(){}.getType();
                Result<StatusInfo> statusResult = new Gson().fromJson(result, type);
                if ("1".equals(code)){
                    statusInfo = statusResult.data;
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.code_item;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        //解决状态栏和布局重叠问题
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the spacer the height of the status bar so the title bar starts below it.
        layoutParams.height=MyApplication.getStatusBarHeight();
        llStatus.setLayoutParams(layoutParams);
        info.setText("我的二维码");
        //标题栏右侧的分享按钮
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setImageResource(R.drawable.erweima_share_nor);
        bannerAdapter=new WebBannerAdapter(activity);
        banner.setAdapter(bannerAdapter);
    }

    /**
     * banner上显示二维码
     * @param bitmap 二维码
     * @param qrCodeBean 二维码相关信息
     */
    private void showQrCode(Bitmap bitmap, QrCodeBean qrCodeBean) {
        // A null bean is skipped, and then the bitmap is not passed to the adapter either.
        if (qrCodeBean!=null){
            bannerAdapter.setQrCode(bitmap,qrCodeBean);
        }
    }
    @OnClick({R.id.rightImage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rightImage://分享
                // With no status loaded yet, the tap is ignored without any message.
                if (statusInfo!=null){
                    // Only audit status 1 allows sharing. The popup is shown first, but the
                    // snapshot is built in the same call, so shareImage is set before the user can
                    // tap a platform.
                    if (statusInfo.getAutidStatus()==1){
                        showSharePopup();
                        buildShareImage();
                    }else {
                        ToastUtils.showShortToast(activity,"您的资质审核未通过，暂时无法分享！");
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * 构建分享的对象
     */
    private void buildShareImage(){
        // The banner's item view is looked up at the adapter position minus one; for example,
        // position 1 reads item view 0.
        int position = bannerAdapter.getPosition();
        View childAt = banner.getItemView(position - 1);
        // The drawing cache is on only while it is copied, and the copy is kept in qrBitmap after
        // the cache is turned off.
        childAt.setDrawingCacheEnabled(true);
        qrBitmap = Bitmap.createBitmap(childAt.getDrawingCache());
        childAt.setDrawingCacheEnabled(false);
        int screenWidth = ScreenUtils.getScreenWidth(MyApplication.getInstance());
        int screenHeight = ScreenUtils.getScreenHeight(MyApplication.getInstance());
        // Stretches the snapshot to the full screen width and height.
        Bitmap bitmap=scaleBitmap( qrBitmap,screenWidth,screenHeight);
        shareImage = new UMImage(activity, bitmap);
    }
        /**
         * Scales width and height by separate factors, so the aspect ratio can change: a 540×960
         * bitmap scaled to 1080×1440 gets factors 2.0 and 1.5. Filtering is turned on to smooth
         * the result.
         */
        public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
            int height = origin.getHeight();
            int width = origin.getWidth();
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
            return Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        }
    /**
     * 显示分享选项
     */
    private void showSharePopup() {

        View sharePop= LayoutInflater.from(activity).inflate(R.layout.share_pop,null);
        TextView tv_wx=sharePop.findViewById(R.id.tv_wx);
        TextView tv_pyq=sharePop.findViewById(R.id.tv_pyq);
        TextView tv_qq=sharePop.findViewById(R.id.tv_qq);
        // Built again on every tap from a fresh inflate of share_pop; the last constructor
        // argument makes the window focusable.
        sharePopup=new PopupWindow(sharePop, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        sharePopup.setFocusable(true);
        sharePopup.setOutsideTouchable(true);
        // Outside touches, together with a non-null background, let a tap outside the popup
        // dismiss it.
        sharePopup.setBackgroundDrawable(new ColorDrawable());
        // Anchored below vLine with a 20-pixel x offset, no y offset, and 5 as the gravity
        // argument.
        sharePopup.showAsDropDown(vLine,20,0,5);
        tv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(SHARE_MEDIA.WEIXIN);
            }
        });
        tv_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        // QQ goes through the storage permission check, while both WeChat targets share at once.
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPermissionAndShare();
            }
        });
    }

    /**
     * 分享对象
     * @param share_media 分享平台
     */
    private void shareTo(SHARE_MEDIA share_media){
        // Sends the image from the last buildShareImage; shareListener turns the outcome into a
        // toast.
        new ShareAction(activity).setPlatform(share_media)
                .withMedia(shareImage)
                .setCallback(shareListener)
                .share();
        // The popup closes right after the share is started, whatever the outcome.
        sharePopup.dismiss();
    }

    /**
     * 判断Qq的权限
     */
    private void checkPermissionAndShare() {
        //先判断是否有权限。
        if(hasPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE})) {
            // Both storage permissions must already be granted to share to QQ directly.
            shareTo(SHARE_MEDIA.QQ);
        } else {
            // Request code 123 must match the check in onRequestPermissionsResult, or the QQ share
            // never resumes.
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE} , 123);
        }
    }

    /**
     * 判断是否获取到了QQ的权限
     */
    @Override
    public void onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(code,  permissions, grantResults);
        if(code == 123) {
            // Stays true only if every result is PERMISSION_GRANTED; an empty grantResults array
            // also leaves it true, and the QQ share goes ahead.
            boolean flag = true;
            /**
             * 验证是否许可权限
             */
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                }
            }
            if(flag) {
                shareTo(SHARE_MEDIA.QQ);
            } else {
                // Any single denial sends the user to the dialog that opens app settings.
                showPermissionDialog();
            }
            // Other request codes only reach the super call.
            return;
        }
    }

    /**
     * 退出销毁bitmap
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the snapshot is recycled; the field still points to it afterwards.
        if(qrBitmap!=null){
            qrBitmap.recycle();
        }
    }


    private UMShareListener shareListener=new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Toasts are shown only for QQ, WeChat and Moments; other platforms get none.
            switch (share_media){
                case QQ:
                    Toast.makeText(activity, "QQ分享成功", Toast.LENGTH_LONG).show();
                    break;
                case WEIXIN:
                    Toast.makeText(activity, "微信分享成功", Toast.LENGTH_LONG).show();
                    break;
                case WEIXIN_CIRCLE:
                    Toast.makeText(activity, "朋友圈分享成功", Toast.LENGTH_LONG).show();
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The toast text is the throwable's own message.
            Toast.makeText(activity,throwable.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel( SHARE_MEDIA share_media) {
            Toast.makeText(activity, "已取消分享", Toast.LENGTH_LONG).show();
        }
    };



    /**
     * 提示无法申请权限，需要手动开启，跳转到应用程序详情
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage("分享QQ需要访问  “外部存储器”，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens this app's details page in system settings, built from a "package:" URI;
                // the flags keep that page out of the back stack and the recents list.
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        // A null listener means the cancel button only closes the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 这里可以封装成一个工具方法，在需要跟某个权限打交道的地方直接调用即可
     */
    private boolean hasPermissions(String[] permissions) {
        // Returns true only if every permission in the array is granted; an empty array returns
        // true.
        boolean flag = true;
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(activity, permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                flag = false;
            }
        }
        return flag;
    }
}
