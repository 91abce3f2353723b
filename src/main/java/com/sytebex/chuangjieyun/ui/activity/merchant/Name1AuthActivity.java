/*
 * Runs an ID verification screen. The user picks a photo for the front or back of an ID card; each
 * photo is uploaded as soon as it is chosen, and the returned URL is kept and shown. The name and
 * ID number are then checked and sent along with both URLs. uploadSide is set by the click that
 * opens the picker and read when the upload answers, and it decides which side a URL fills.
 * Submissions are throttled to one per three seconds.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.NameAuthParamBean;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.FileUtils;
import com.sytebex.chuangjieyun.utils.ImageLoader;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.view.PhotoPicker;

import java.io.File;
import java.lang.reflect.Type;

import org.json.JSONException;

/**
 * 实名认证页面：上传身份证正反面照片，输入姓名、身份证号。
 */
public class Name1AuthActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.iv_front)
    ImageView ivFront;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.left)
    TextView left;
    @Bind(R.id.rightText)
    TextView rightText;
    @Bind(R.id.rightImage)
    ImageView rightImage;
    @Bind(R.id.right)
    RelativeLayout right;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.v_line)
    View vLine;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_id)
    EditText etId;
    /**
     * 照片存储地址
     */
    private String photoPath;

    private String logTag = "Name1AuthActivity";
    /**
     * 上传的是照片的那一面，0是正面，1是反面
     */
    private int uploadSide = 0;
    /**
     * Each stays empty until an upload for that side succeeds. submitAuth treats empty as not
     * uploaded, so both must be set before a request is built.
     */
    private String frontUrl = "";
    private String backUrl = "";
    /**
     * 上次提交时间
     */
    private long lastSubmitTime;
    /**
     * 提交间隔时间毫秒，控制重复点击
     */
    private double submitIntervalMs = 3000;
    /**
     * 上一页面传入的 Intent flags
     */
    private int intentFlags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.name_auth_item1);
        // Binding must follow setContentView, because the generated binder finds each view in the
        // inflated layout and fails on any that is missing. initView then uses back and info.
        ButterKnife.bind(this);

        addActivity(this);

        initView();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        info.setText("实名认证");
        // The starting intent's flags are kept only to choose the route in postAuth's success
        // branch.
        intentFlags = getIntent().getFlags();
    }

    @OnClick({R.id.back, R.id.rl_font, R.id.rl_back, R.id.tv_apply})
    public void onClick(View view) {
        // The two photo areas record which side is being replaced before opening the picker. The
        // upload result arrives later and reads uploadSide at that point.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rl_font:
                uploadSide = 0;
                PhotoPicker.show(this);
                break;
            case R.id.rl_back:
                uploadSide = 1;
                PhotoPicker.show(this);
                break;
            case R.id.tv_apply:
                submitAuth();
                break;
            default:
                break;
        }
    }

    @Bind(R.id.rl_font)
    RelativeLayout rlFont;
    @Bind(R.id.tv_apply)
    TextView tvApply;

    /**
     * 校验输入并提交实名认证
     */
    private void submitAuth() {
        String name = etName.getText().toString();
        String idCard = etId.getText().toString();

        // 空数据判断
        if (TextUtils.isEmpty(frontUrl)) {
            // The checks run in order and only the first failure is reported. With no front photo
            // and no name, only the front-photo message shows.
            ToastUtils.showShortToast(this, "请上传身份证正面照片");
        } else if (TextUtils.isEmpty(backUrl)) {
            ToastUtils.showShortToast(this, "请上传身份证反面照片");
        } else if (TextUtils.isEmpty(name)) {
            ToastUtils.showShortToast(this, "请输入姓名");
        } else if (TextUtils.isEmpty(idCard)) {
            ToastUtils.showShortToast(this, "请输入身份证号码");
        } else {
            // 数据正确，发送请求
            NameAuthParamBean requestParam = new NameAuthParamBean();
            requestParam.idCardFront = frontUrl;
            requestParam.idCardBack = backUrl;
            requestParam.idCardNo = idCard;
            requestParam.merchantNo = MyApplication.getMerchantNo(this);
            requestParam.realName = name;
            // Validation runs before the throttle in postAuth, so the three-second guard never
            // suppresses the missing-field messages.
            String json = new Gson().toJson(requestParam);
            postAuth(json);
        }
    }

    /**
     * 获取照片回调（1：拍照，2：相册）
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 (camera, per the comment above) reads the static PhotoPicker.photoPath. Code 2
        // resolves the gallery Uri in data to a file path. Any other code, or a result other than
        // RESULT_OK, leaves photoPath and both URLs untouched.
        if (requestCode == 1
                && resultCode == RESULT_OK) {
            photoPath = PhotoPicker.photoPath;
            uploadPhoto();
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            photoPath = FileUtils.getPathFromUri(this, uri);
            uploadPhoto();
        }
    }

    /**
     * 上传一张照片
     */
    private void uploadPhoto() {
        // photoPath must already be set by onActivityResult.
        File file = FileUtils.getInstance().getFile(photoPath);
        new BaseRequest(getApplicationContext(), ApiConfig.UPLOAD_IMAGE_URL, null, file) {
            @Override
            public void onResult(String json, String code, String msg) throws JSONException {
                LogUtils.log(logTag, json);
                Type type = new TypeToken<Result<String>>() {
                }.getType();
                // The body is parsed before the code is checked. On code "1", a null data field
                // leaves both URLs unchanged and shows no message.
                Result<String> result = new Gson().fromJson(json, type);
                if ("1".equals(code)) {
                    String photoUrl = result.data;
                    if (photoUrl != null) {       // 上传成功
                        // Side 0 fills frontUrl and ivFront; any other value fills backUrl and
                        // ivBack.
                        if (uploadSide == 0) {
                            frontUrl = photoUrl;
                            ImageLoader.loadImage(Name1AuthActivity.this, frontUrl, ivFront);
                        } else {
                            backUrl = photoUrl;
                            ImageLoader.loadImage(Name1AuthActivity.this, backUrl, ivBack);
                        }
                    }
                } else {         // 上传失败
                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        };
    }

    /**
     * 提交信息
     *
     * @param param 认证参数 JSON
     */
    private void postAuth(String param) {
        LogUtils.log(logTag, param);
        // lastSubmitTime starts at 0, so the first submit always passes. Example: a submit at time
        // t sets lastSubmitTime to t. A tap at t+2000 gives 2000 > 3000, which is false, so the
        // repeat-click toast shows; a tap at t+3001 passes. The time is recorded before the
        // request is made, so the window applies whatever the server answers.
        long nowTime = System.currentTimeMillis();
        if (nowTime - lastSubmitTime > submitIntervalMs) {
            lastSubmitTime = nowTime;

            new BaseRequest(this, ApiConfig.NAME_AUTH_URL, param) {
                @Override
                @SuppressLint("WrongConstant")
                public void onResult(String json, String code, String msg) throws JSONException {
                    LogUtils.log(logTag, json);
                    if ("1".equals(code)) {
                        Toast.makeText(getApplicationContext(), "实名认证成功！", Toast.LENGTH_SHORT).show();
                        // Flags 1, 2 or 3 continue to SettleAccountActivity with the same flags.
                        // Any other value returns result code 1 to the caller. Either way this page
                        // closes.
                        if (intentFlags == 1 || intentFlags == 2 || intentFlags == 3) {
                            Intent intent = new Intent(Name1AuthActivity.this, SettleAccountActivity.class);
                            intent.setFlags(intentFlags);
                            startActivity(intent);
                        } else {
                            // setResult(1) only reaches a caller that started this screen for a
                            // result.
                            setResult(1);
                        }
                        finish();
                    } else {
                        // On any code other than "1", the server message is shown, and
                        // lastSubmitTime still blocks a retry for three seconds.
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Exception e) {

                }
            };
        } else {
            Toast.makeText(getApplicationContext(), "请勿重复点击", Toast.LENGTH_SHORT).show();
        }
    }
}
