/*
 * Shows the signed-in merchant's profile: a masked phone number, the merchant number, the
 * real-name and bank-card status fetched from the server, and an avatar that can be replaced.
 * Tapping the avatar row opens a bottom menu. The camera path writes to a file this class creates
 * and keeps in photoPath, while the gallery path turns the picked URI into a file path. Either way
 * onActivityResult stores the path in avatarPath and calls uploadAvatar, which uploads the file,
 * shows the returned URL and then passes that URL to updateAvatar to save it with the phone
 * number.
 */
package com.sytebex.chuangjieyun.ui.activity.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.AuthStatusBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.model.UpLoadAvatar;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.FileUtils;
import com.sytebex.chuangjieyun.utils.ImageLoader;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.MaskUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class PersonalCenterActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.user_icon)
    CircleImageView userIcon;
    @Bind(R.id.rl_icon)
    RelativeLayout rlIcon;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    @Bind(R.id.tv_invite_code)
    TextView tvInviteCode;
    @Bind(R.id.tv_id_card)
    TextView tvIdCard;
    @Bind(R.id.tv_bank)
    TextView tvBank;
    /**
     * photoFile and photoPath belong to the camera flow and are set together when openCamera calls
     * createImageFile. avatarPath names the file that the next uploadAvatar call reads.
     */
    private File photoFile;
    private String photoPath;
    private String avatarPath;
    private String logTag = PersonalCenterActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center_item);
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            // The camera's file, kept while this screen was recreated behind the camera.
            photoPath = savedInstanceState.getString("photoPath");
        }
        setupActivity(this);
        initViews();
        loadAuthStatus();
        // Passed in through start. A null or empty value falls back to the bundled default icon.
        String avatar = getIntent().getStringExtra("avatar");
        if (TextUtils.isEmpty(avatar)) {
            userIcon.setImageResource(R.drawable.mine_icon_default);
        } else {
            ImageLoader.loadImage(this, avatar, userIcon);
        }
    }

    private void initViews() {
        back.setVisibility(View.VISIBLE);
        info.setText("个人中心");
        // Both values come from what MyApplication holds for the signed-in user. The invite code
        // row shows the merchant number.
        tvUsername.setText(MaskUtils.maskPhone(MyApplication.getPhone(getApplicationContext())));
        tvInviteCode.setText(MyApplication.getMerchantNo(getApplicationContext()));
    }

    private void loadAuthStatus() {
        // Asks for this merchant's real-name and card binding. Only code "1" fills the rows below;
        // any other code leaves the layout's text in place.
        HashMap map = new HashMap<>();
        map.put("merchantNo", MyApplication.getMerchantNo(getApplicationContext()));
        BaseRequest baseRequest = new BaseRequest(getApplicationContext(), ApiConfig.getRealNameBindCardInfoUrl, map) {
            @Override
            public void onResult(String json, String code, String msg) throws JSONException {
                LogUtils.log(logTag, json);
                Type dataType = new TypeToken<Result<AuthStatusBean>>() {
                }.getType();
                Result<AuthStatusBean> authStatusBeanResult = new Gson().fromJson(json, dataType);
                if ("1".equals(code)) {
                    AuthStatusBean authStatusBean = authStatusBeanResult.data;
                    String nameStatus = authStatusBean.getNameStatus();
                    String bankStatus = authStatusBean.getCardStatus();
                    String name = authStatusBean.getName();
                    String idNo = authStatusBean.getIdNo();
                    String cardNo = authStatusBean.getCardNo();
                    // "Y" counts as verified. Any other status, null included, shows the
                    // unverified label in both rows.
                    if ("Y".equals(nameStatus)) {
                        tvName.setText(name);
                        // Keeps the first 6 and the last 4 characters and stars the 8 between
                        // them. For example, "123456789012345678" becomes "123456********5678",
                        // and \w lets the last group end in a letter such as X. A value that does
                        // not match is shown unchanged.
                        String maskedIdNo = idNo.replaceAll("(\\d{6})\\d{8}(\\w{4})", "$1********$2");
                        tvIdCard.setText(maskedIdNo);
                    } else {
                        tvName.setText("未实名");
                        tvIdCard.setText("未实名");
                    }
                    if ("Y".equals(bankStatus)) {
                        // Keeps the first 4 and the last 4 characters and stars the 8 to 11 in
                        // between. For example, "1234567890123456789" becomes "1234***********6789".
                        // Card numbers of 16 to 19 characters of that shape are masked.
                        String maskedCardNo = cardNo.replaceAll("(\\d{4})\\d{8,11}(\\w{4})", "$1***********$2");
                        tvBank.setText(maskedCardNo);
                    } else {
                        tvBank.setText("未绑定");
                    }

                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        };
    }

    /**
     * Entry point for other screens. The avatar URL travels as the "avatar" extra that onCreate
     * reads.
     */
    public static void start(Context context, String avatar) {
        Intent starter = new Intent(context, PersonalCenterActivity.class);
        starter.putExtra("avatar", avatar);
        context.startActivity(starter);
    }

    /**
     * These request codes keep the two picture sources apart in onActivityResult. The permission
     * codes go with the requests made by openCamera and openGallery.
     */
    public static final int REQUEST_TAKE_PHOTO = 1;
    public static final int REQUEST_PICK_IMAGE = 2;

    // 申请相机权限的REQUEST_CODE
    public static final int REQUEST_CAMERA_PERMISSION = 444;

    // 申请存储权限的REQUEST_CODE
    public static final int REQUEST_STORAGE_PERMISSION = 555;

    /**
     * 使用按钮监听设置点击事件
     */
    @OnClick({R.id.back, R.id.rl_icon})
    public void onClick(View view) {
        // Clicks arrive from the two listeners the ViewBinder attaches, so back and rl_icon are
        // the cases handled. An unknown id falls through and does nothing.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.rl_icon:
                showAvatarDialog();
                break;
        }
    }

    /**
     * 显示选取照片底部菜单
     */
    private void showAvatarDialog() {
        //填充对话框的布局
        final View dialogView = LayoutInflater.from(PersonalCenterActivity.this).
                inflate(R.layout.item_avatar_dialog, null);
        //初始化控件
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(dialogView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // The vertical offset is the whole display height, so the window sits as low as the screen
        // allows.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();
        // 以下这两句是为了保证按钮可以水平满屏
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The buttons are looked up after show(). Each choice dismisses the dialog right after
        // calling its opener, whether that opener launched an activity or asked for a permission.
        TextView tv_take_pic = dialogView.findViewById(R.id.tv_take_pic);
        TextView tv_from_gallery = dialogView.findViewById(R.id.tv_from_gallery);
        TextView btn_cancle = dialogView.findViewById(R.id.btn_cancle);
        tv_from_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
                dialog.dismiss();
            }
        });

        tv_take_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
                dialog.dismiss();
            }
        });

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 调用系统相机
     */
    private void openCamera() {
        //校验是否同意权限
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // Both camera and storage read access are required. If either is missing, both are
        // requested together under REQUEST_CAMERA_PERMISSION, and the camera is not started on
        // this call.
        int readSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (cameraPermission == PackageManager.PERMISSION_GRANTED &&
                readSelfPermission == PackageManager.PERMISSION_GRANTED) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //判断是否有相机应用程序
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                //创建临时文件
                try {
                    // An IOException is dropped here, so the null check below decides whether the
                    // camera is launched.
                    photoFile = createImageFile();
                } catch (IOException ex) {
                }
                //如果创建成功,那么开启相机
                if (photoFile != null) {
                    // The authority string must match the FileProvider declared for the app;
                    // otherwise getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(this,
                            "com.sytebex.chuangjieyun.fileprovider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    List<ResolveInfo> resInfoList =
                            getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    // Every activity that can take the picture gets read and write access to the
                    // content URI, because the camera app writes the photo straight into photoFile
                    // through EXTRA_OUTPUT.
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    // With EXTRA_OUTPUT set, the result intent may carry no image, which is why
                    // onActivityResult reads photoPath rather than data.
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                }
            }

        } else {
            //申请相机权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(PersonalCenterActivity.this, Manifest.permission.CAMERA)) {
                Toast.makeText(PersonalCenterActivity.this, "您已经拒绝过一次",
                        Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(PersonalCenterActivity.this,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
        }
    }

    private void openGallery() {
        int readSelfPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Without storage read access this call only requests it, and the picker is not opened.
        if (readSelfPermission != PackageManager.PERMISSION_GRANTED) {
            //申请SD卡权限
            ActivityCompat.requestPermissions(PersonalCenterActivity.this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        } else {
            // 启动相册
            Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK, null);
            // ACTION_PICK on the external images collection returns the chosen item's content URI
            // as the result's data.
            pickPhotoIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(pickPhotoIntent, REQUEST_PICK_IMAGE);
        }
    }

    /**
     * 创建保存图片的文件
     */
    private File createImageFile() throws IOException {
        // The name starts with JPEG_ plus the current local time to the second. createTempFile
        // adds its own unique number before .jpg, so two photos taken in the same second still get
        // separate files. Setting photoPath here is what lets onActivityResult find the picture.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // This is the app-specific pictures folder on external storage, so writing here needs no
        // storage permission on API 19 and later.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        photoPath = imageFile.getAbsolutePath();
        return imageFile;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved even when null. onCreate reads it back, so a camera result that arrives after the
        // activity was rebuilt still finds its file.
        outState.putString("photoPath", photoPath);
    }

    /**
     * 回调响应
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera or picker, leave avatarPath as
        // it was and upload nothing.
        if (requestCode == REQUEST_TAKE_PHOTO &&
                resultCode == RESULT_OK) {
            avatarPath = photoPath;
            LogUtils.log(logTag, " upLoadIcon  REQUEST_TAKE_PHOTO");
            uploadAvatar();
        }
        if (requestCode == REQUEST_PICK_IMAGE &&
                resultCode == RESULT_OK) {
            Uri uri = data.getData();
            LogUtils.log(logTag, uri + "   相册");
            // FileUtils turns the picked content URI into a file system path, since uploadAvatar
            // works from a path.
            avatarPath = FileUtils.getPathFromUri(this, uri);
            uploadAvatar();
        }
    }

    /**
     * 更新头像
     */
    private void uploadAvatar() {
        // Uploads whatever file avatarPath names. On code "1" the reply's data is the stored image
        // URL, which is shown at once in userIcon and then saved to the profile through
        // updateAvatar. A null data skips both steps, and any other code shows the server's msg.
        File file = FileUtils.getInstance().getFile(avatarPath);
        BaseRequest baseRequest = new BaseRequest(getApplicationContext(),
                ApiConfig.uploadUrl, null, file) {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(logTag, result);
                Type dataType = new TypeToken<Result<String>>() {
                }.getType();
                Result<String> res = new Gson().fromJson(result, dataType);
                if ("1".equals(code)) {
                    String data = res.data;
                    if (data != null) {
                        ImageLoader.loadImage(PersonalCenterActivity.this, data, userIcon);
                        updateAvatar(data);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Exception e) {

            }
        };
    }

    private void updateAvatar(String avatarUrl) {
        // Gson serializes the URL together with the signed-in phone number as the JSON body. The
        // outcome is reported only through a toast, and userIcon already shows the new image
        // however this request ends.
        UpLoadAvatar avatar = new UpLoadAvatar(avatarUrl, MyApplication.getPhone(getApplicationContext()));
        String json = new Gson().toJson(avatar);
        BaseRequest baseRequest = new BaseRequest(PersonalCenterActivity.this, ApiConfig.uploadAvatarUrl, json) {
            @Override
            public void onResult(String result, String code, String msg) throws JSONException {
                LogUtils.log(logTag, result);
                if ("1".equals(code)) {
                    Toast.makeText(PersonalCenterActivity.this, "头像上传成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "头像上传失败！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        };
    }
}
