/*
 * Lets a user view and edit an agent's base profile (name, ID card number, phone numbers, bank
 * card, company and business-licence data) and upload three photos. onCreate binds the views and
 * shows or hides the business sections by agentType. initData then reads the dataBean extra; when
 * it is present, initData switches editing on or off by the immediate flag and requestBaseInfo
 * fills the form from the server. A photo tap sets photoType and launches the camera into a
 * FileProvider temp file, and onActivityResult uploads that file, storing the returned URL in the
 * slot that photoType picks. Submitting validates the required fields, restores masked phone
 * numbers, posts every field as JSON, broadcasts the saved id and merchant number on EventBus and
 * closes the screen.
 */
package com.sytebex.chuangjieyun.ui.activity.merchant;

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
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.sytebex.chuangjieyun.R;
import com.sytebex.chuangjieyun.model2.StringPair;
import com.sytebex.chuangjieyun.config.ApiConfig;
import com.sytebex.chuangjieyun.config.BaseRequest;
import com.sytebex.chuangjieyun.config.MyApplication;
import com.sytebex.chuangjieyun.model.AgentManager;
import com.sytebex.chuangjieyun.model.BaseInfo;
import com.sytebex.chuangjieyun.model.MerNew;
import com.sytebex.chuangjieyun.model.Result;
import com.sytebex.chuangjieyun.ui.activity.base.BaseActivity;
import com.sytebex.chuangjieyun.utils.FileUtils;
import com.sytebex.chuangjieyun.utils.ImageLoader;
import com.sytebex.chuangjieyun.utils.LogUtils;
import com.sytebex.chuangjieyun.utils.MaskUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class BaseInfoActivity extends BaseActivity {


    /**
     * Request codes for startActivityForResult; onActivityResult reacts only to
     * REQUEST_TAKE_PHOTO.
     */
    public static final int REQUEST_TAKE_PHOTO = 1;
    public static final int REQUEST_PICK_PHOTO = 2;
    public static final int REQUEST_CROP_PHOTO = 3;

    /**
     * Request code passed with the camera and storage permission request in openCamera.
     */
    public static final int REQUEST_PERMISSIONS = 444;
    /**
     * Read and write grants given to each camera app that can handle the capture intent, so it can
     * write the picture through the FileProvider URI.
     */
    private static final int PHOTO_URI_FLAGS = Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
            Intent.FLAG_GRANT_READ_URI_PERMISSION;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.info)
    TextView info;
    @Bind(R.id.tv_agent_type)
    TextView tvAgentType;
    @Bind(R.id.ll_trading_info)
    LinearLayout llTradingInfo;
    @Bind(R.id.ll_trading)
    LinearLayout llTrading;
    @Bind(R.id.iv_front)
    ImageView ivFront;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_trading)
    ImageView ivTrading;
    @Bind(R.id.et_agent_name)
    EditText etAgentName;
    @Bind(R.id.et_card_number)
    EditText etCardNumber;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.et_bank_number)
    EditText etBankNumber;
    @Bind(R.id.et_bank_phone_number)
    EditText etBankPhoneNumber;
    @Bind(R.id.et_company_name)
    EditText etCompanyName;
    @Bind(R.id.et_trading_number)
    EditText etTradingNumber;
    @Bind(R.id.et_trading_address)
    EditText etTradingAddress;
    @Bind(R.id.iviv_front)
    ImageView ivivFront;
    @Bind(R.id.iviv_back)
    ImageView ivivBack;
    @Bind(R.id.iviv_trading)
    ImageView ivivTrading;
    @Bind(R.id.rl_font)
    RelativeLayout rlFont;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.rl_trading_pic)
    RelativeLayout rlTradingPic;
    @Bind(R.id.tv_sumbit)
    TextView tvSumbit;
    /**
     * A value of 1 shows the business-licence sections and 0 hides them; it starts at 1, and only
     * the agent-type dialog changes it.
     */
    private int agentType = 1;
    /**
     * Form values copied from the edit texts in validateAndSubmit. idCardFrontUrl and
     * idCardBackUrl instead hold server image URLs from requestBaseInfo or uploadImage, and both
     * must be non-empty before a submit goes through.
     */
    private String idCardFrontUrl, idCardBackUrl, agentName, tradingNumber, cardNumber, phoneNumber, bankNumber;
    private String bankPhoneNumber, companyName, tradingAddress;
    /**
     * A value of "Y" from dataBean enables editing; any other value makes the form read-only.
     */
    private String immediate;
    private String imageUrl;

    //tag信息
    private String TAG = "BaseInfoActivity";
    /**
     * Starts as an empty string rather than null, so the registeredAddress parameter is empty when
     * no trading picture was fetched or uploaded.
     */
    private String registeredAddressUrl = "";
    private AgentManager.DataBean dataBean;
    private String agentId;
    private String merchantNo;
    /**
     * The last profile fetched by requestBaseInfo; validateAndSubmit reads its unmasked phone
     * numbers from here.
     */
    private BaseInfo baseInfo;
    /**
     * Selects which upload slot the next camera result fills: 1 is the ID front, 2 the ID back,
     * and 3 (or any other value) the trading picture. onClick sets it just before openCamera.
     */
    private int photoType = 0;

    /**
     * Absolute path of the temp file from createImageFile; onActivityResult uploads this path, so
     * it must still point at the file the camera wrote.
     */
    private String photoPath;//获取图片原路径
    private File photoFile;
    private File pictureFile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_info);
        ButterKnife.bind(this);
        // Runs before initData so the business sections match the default agentType of 1.
        updateTradingVisibility();
        initData();

        // The phone fields are shown masked; focusing one that still contains '*' clears it, so
        // the user types a full number instead of editing the mask.
        etPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && etPhoneNumber.getText().toString().contains("*")) {
                    etPhoneNumber.setText("");
                }
            }
        });

        etBankPhoneNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && etBankPhoneNumber.getText().toString().contains("*")) {
                    etBankPhoneNumber.setText("");
                }
            }
        });
    }

    private void initData() {
        back.setVisibility(View.VISIBLE);
        info.setText("基本信息");
        // Without this extra, id and merchant number become empty strings, neither enableEditing
        // nor disableEditing runs, and no profile is fetched.
        dataBean = (AgentManager.DataBean) getIntent().getSerializableExtra("dataBean");
        if (dataBean != null) {
            agentId = dataBean.getId();
            merchantNo = dataBean.getMerchantNo();
            immediate = dataBean.getImmediate();

            // Only direct agents may be changed. For any other value a toast says so, the fields
            // become unfocusable, the photo areas unclickable and submit hidden; in both cases the
            // profile is still fetched.
            if (immediate.equals("Y")) {
                enableEditing();
            }else{
                ToastUtils.showShortToast(BaseInfoActivity.this,"只允许修改直属代理商");
                disableEditing();
            }
            requestBaseInfo();

        } else {
            agentId = "";
            merchantNo = "";
        }
    }

    //根据代理商ID获取代理商信息
    private void requestBaseInfo() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", agentId);
        // Sends the agent id; onResult parses the body as Result<BaseInfo> and, on the success
        // status, fills each field. Phone numbers pass through MaskUtils.maskPhone for display,
        // while the unmasked values stay in baseInfo.
        BaseRequest baseRequest = new BaseRequest(BaseInfoActivity.this, ApiConfig.getMerBasicInfoNewUrl, paramsMap) {
            @Override
            public void onResult(String result, String status, String errorMessage) throws JSONException {
                LogUtils.log(TAG, result);
                dismissLoading();
                Type resultType = new TypeToken<Result<BaseInfo>>() {
                }.getType();
                Gson gson = new Gson();
                Result serverResult = gson.fromJson(result, resultType);
                if (ApiConfig.platformType.equals(status)) {
                    baseInfo = (BaseInfo) serverResult.data;
                    if (baseInfo != null) {
                        etAgentName.setText(baseInfo.getMerName());
                        // Places the cursor at the end of the loaded name; the null check avoids
                        // calling length() on a missing name.
                        if(baseInfo.getMerName()!=null)etAgentName.setSelection(baseInfo.getMerName().length());
                        etPhoneNumber.setText(MaskUtils.maskPhone(baseInfo.getMobileNo()));
                        etBankPhoneNumber.setText(MaskUtils.maskPhone(baseInfo.getBankMobile()));
                        etCardNumber.setText(baseInfo.getIdCardNo());
                        etBankNumber.setText(baseInfo.getBankNo());
                        etCompanyName.setText(baseInfo.getMerShortName());
                        etTradingNumber.setText(baseInfo.getBusinessLicenseNo());
                        etTradingAddress.setText(baseInfo.getBusinessRegisteredAddress());
                        // An image URL is adopted only when non-empty, so a profile without that
                        // picture leaves the matching URL field unchanged, and validation still
                        // demands an upload for the ID sides.
                        if (!TextUtils.isEmpty(baseInfo.getIdCardFront())) {
                            ImageLoader.loadRoundedImage(BaseInfoActivity.this, baseInfo.getIdCardFront(), ivivFront, 3);
                            idCardFrontUrl = baseInfo.getIdCardFront();
                        }
                        if (!TextUtils.isEmpty(baseInfo.getIdCardBack())) {
                            ImageLoader.loadRoundedImage(BaseInfoActivity.this, baseInfo.getIdCardBack(), ivivBack, 3);
                            idCardBackUrl = baseInfo.getIdCardBack();
                        }
                        if (!TextUtils.isEmpty(baseInfo.getRegisteredAddress())) {
                            ImageLoader.loadRoundedImage(BaseInfoActivity.this, baseInfo.getRegisteredAddress(), ivivTrading, 3);
                            registeredAddressUrl = baseInfo.getRegisteredAddress();
                        }
                    }
                } else {
                    ToastUtils.showShortToast(BaseInfoActivity.this, errorMessage);
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        };

    }

    /**
     * Entry point that passes the selected agent's dataBean as the extra initData reads back with
     * getSerializableExtra.
     */
    public static void start(Context context, AgentManager.DataBean dataBean) {
        Intent intent = new Intent(context, BaseInfoActivity.class);
        intent.putExtra("dataBean", dataBean);
        context.startActivity(intent);
    }

    /**
     * Shows a full-width bottom dialog for choosing the agent type. tvFromGallery picks personal
     * (type 0) and tvTakePic picks company (type 1); each refreshes the business sections before
     * dismissing.
     */
    private void showAgentTypeDialog() {

        View view = LayoutInflater.from(this).inflate(R.layout.item_agent_type_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the screen height pushes the window to the bottom edge;
        // onWindowAttributesChanged is what applies the changed position and size.
        wl.y = getWindowManager().getDefaultDisplay().getHeight();// 设置窗口的位置
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);// 设置生效
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        TextView tvTakePic = view.findViewById(R.id.tv_take_pic);
        TextView tvFromGallery = view.findViewById(R.id.tv_from_gallery);
        TextView tvCancel = view.findViewById(R.id.btn_cancle);

        tvFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAgentType.setText("个人");
                agentType = 0;
                updateTradingVisibility();
                dialog.dismiss();
            }
        });

        tvTakePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvAgentType.setText("企业");
                agentType = 1;
                updateTradingVisibility();
                dialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Type 0 hides both business-licence layouts with GONE so they take no space, and any other
     * value shows them. The fields inside keep their text either way and are still sent on submit.
     */
    private void updateTradingVisibility() {
        if (agentType == 0) {
            llTrading.setVisibility(View.GONE);
            llTradingInfo.setVisibility(View.GONE);
        } else {
            llTrading.setVisibility(View.VISIBLE);
            llTradingInfo.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.back, R.id.rl_trading_pic, R.id.rl_agent_type, R.id.rl_font, R.id.rl_back, R.id.tv_sumbit})
    public void onClick(View view) {
        // Photo taps record photoType before openCamera because the upload result later reads it
        // to pick the slot, and then clear focus from every edit text.
        switch (view.getId()) {
            case R.id.rl_trading_pic:
                photoType = 3;
                openCamera();
                clearAllFocus();
                break;
            case R.id.rl_agent_type:
                showAgentTypeDialog();
                break;
            case R.id.rl_font:
                photoType = 1;
                openCamera();
                clearAllFocus();
                break;
            case R.id.rl_back:
                photoType = 2;
                openCamera();
                clearAllFocus();
                break;
            case R.id.tv_sumbit:
                validateAndSubmit();
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void clearAllFocus() {
        etTradingAddress.clearFocus();
        etTradingNumber.clearFocus();
        etCompanyName.clearFocus();
        etBankPhoneNumber.clearFocus();
        etBankNumber.clearFocus();
        etPhoneNumber.clearFocus();
        etCardNumber.clearFocus();
        etAgentName.clearFocus();
    }

    /**
     * Read-only mode: unfocusable edit texts cannot be typed into, unclickable photo areas ignore
     * taps, and the submit button is removed. It needs bound views, so it runs after
     * ButterKnife.bind.
     */
    private void disableEditing() {
        etTradingAddress.setFocusable(false);
        etTradingNumber.setFocusable(false);
        etCompanyName.setFocusable(false);
        etBankPhoneNumber.setFocusable(false);
        etBankNumber.setFocusable(false);
        etPhoneNumber.setFocusable(false);
        etCardNumber.setFocusable(false);
        etAgentName.setFocusable(false);

        rlBack.setClickable(false);
        rlFont.setClickable(false);
        rlTradingPic.setClickable(false);

        tvSumbit.setVisibility(View.GONE);
    }

    /**
     * Reverses disableEditing field by field; it runs when the agent is direct.
     */
    private void enableEditing() {
        etTradingAddress.setFocusable(true);
        etTradingNumber.setFocusable(true);
        etCompanyName.setFocusable(true);
        etBankPhoneNumber.setFocusable(true);
        etBankNumber.setFocusable(true);
        etPhoneNumber.setFocusable(true);
        etCardNumber.setFocusable(true);
        etAgentName.setFocusable(true);

        rlBack.setClickable(true);
        rlFont.setClickable(true);
        rlTradingPic.setClickable(true);

        tvSumbit.setVisibility(View.VISIBLE);
    }

    /**
     * Reads every field, then checks name, ID number, phone, bank card, bank phone, ID front URL
     * and ID back URL in that order, stopping at the first empty one with a toast. Company name,
     * licence number, address and the trading picture are not required.
     */
    private void validateAndSubmit() {

        agentName = etAgentName.getText().toString();
        cardNumber = etCardNumber.getText().toString();
        phoneNumber = etPhoneNumber.getText().toString();
        bankNumber = etBankNumber.getText().toString();
        bankPhoneNumber = etBankPhoneNumber.getText().toString();
        companyName = etCompanyName.getText().toString();
        tradingNumber = etTradingNumber.getText().toString();
        tradingAddress = etTradingAddress.getText().toString();
        if (TextUtils.isEmpty(agentName)) {
            ToastUtils.showShortToast(this, "请输入代理商名称!");
            return;
        } else if (TextUtils.isEmpty(cardNumber)) {
            ToastUtils.showShortToast(this, "请输入身份证号!");
            return;
        } else if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showShortToast(this, "请输入手机号码!");
            return;
        } else if (TextUtils.isEmpty(bankNumber)) {
            ToastUtils.showShortToast(this, "请输入银行卡号!");
            return;
        } else if (TextUtils.isEmpty(bankPhoneNumber)) {
            ToastUtils.showShortToast(this, "请输入银行预留手机号码!");
            return;
        } else if (TextUtils.isEmpty(idCardFrontUrl)) {
            ToastUtils.showShortToast(this, "请上传身份证正面!");
            return;
        } else if (TextUtils.isEmpty(idCardBackUrl)) {
            ToastUtils.showShortToast(this, "请上传身份证反面!");
            return;
        }
        // A phone field that still contains '*' was never retyped, so the real number from
        // baseInfo replaces the masked text. For example, a loaded profile whose mobile was left
        // untouched sends getMobileNo(), while a retyped number is sent as typed.
        if(baseInfo!=null){
            if(phoneNumber.contains("*"))phoneNumber = baseInfo.getMobileNo();
            if(bankPhoneNumber.contains("*"))bankPhoneNumber = baseInfo.getBankMobile();
        }
        submitMerchantInfo();
    }


    /**
     * Needs camera permission and both storage permissions. If any is missing, it asks for all
     * three and returns without launching; a toast notes an earlier refusal when Android reports
     * that a rationale is due.
     */
    private void openCamera() {
        //检查相机和存储权限
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {

            //创建照片的intent
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no app handles image capture, and then nothing
            // happens.
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                //创建临时的照相文件
                try {
                    // An IOException is swallowed here and leaves photoFile as it was, so the null
                    // check below decides whether the camera opens.
                    photoFile = createImageFile();

                } catch (IOException ex) {

                }
                if (photoFile != null) {
                    // The authority string has to match a FileProvider the app declares; the
                    // camera writes to this content URI instead of a raw file path.
                    Uri photoUri = FileProvider.getUriForFile(this,
                            "com.sytebex.chuangjieyun.fileprovider",
                            photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    List<ResolveInfo> resInfoList = getPackageManager()
                            .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    // Grants the URI to each matching camera activity, so whichever one the user
                    // picks can write the file.
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, photoUri, PHOTO_URI_FLAGS);
                    }
                    startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                }
            }
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                Toast.makeText(this, "您已经拒绝过一次", Toast.LENGTH_SHORT).show();
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSIONS);
        }
    }

    //根据时间建立对应的临时相片文件
    private File createImageFile() throws IOException {
        // The name is JPEG_ plus the current time in yyyyMMdd_HHmmss and an underscore.
        // createTempFile adds a unique suffix and .jpg, so two shots in the same second still get
        // distinct files in the app's external Pictures directory. The method also sets photoPath
        // as a side effect.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        photoPath = imageFile.getAbsolutePath();
        return imageFile;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and other request codes are ignored. The image is read from photoPath
        // because, with EXTRA_OUTPUT set, the camera writes the file there rather than returning
        // it in data.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            LogUtils.log(TAG, " upLoadIcon  REQUEST_TAKE_PHOTO");

            uploadImage(photoPath);
        }
    }

    /**
     * Shows loading, then sends the file to the upload endpoint. On status "1" with a non-null
     * URL, photoType picks the field and preview that receive it: 1 fills the ID front, 2 the ID
     * back, and any other value the trading picture.
     */
    private void uploadImage(String filePath) {
        showLoading("");

        File file = FileUtils.getInstance().getFile(filePath);

        BaseRequest uploadRequest = new BaseRequest(getApplicationContext(), ApiConfig.uploadUrl, null, file) {
            @Override
            public void onResult(String result, String status, String errorMessage) throws JSONException {
                LogUtils.log(TAG, result);
                Type resultType = new TypeToken<Result<String>>() {
                }.getType();
                Gson gson = new Gson();
                Result serverResult = gson.fromJson(result, resultType);
                if ("1".equals(status)) {
                    String url = (String) serverResult.data;
                    if (url != null) {
                        if (photoType == 1) {
                            idCardFrontUrl = url;
                            ImageLoader.loadRoundedImage(BaseInfoActivity.this, url, ivivFront, 3);
                        } else if (photoType == 2) {
                            idCardBackUrl = url;
                            ImageLoader.loadRoundedImage(BaseInfoActivity.this, url, ivivBack, 3);
                        } else {
                            registeredAddressUrl = url;
                            ImageLoader.loadRoundedImage(BaseInfoActivity.this, url, ivivTrading, 3);
                        }
                        dismissLoading();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    dismissLoading();
                }
            }

            @Override
            public void onFailure(Exception e) {
                dismissLoading();
            }
        };
    }

    //提交商户信息
    private void submitMerchantInfo() {

        // All values are sent as strings in one JSON object. merNo comes from the logged-in
        // merchant via MyApplication, while id and merchantNo identify the agent being edited and
        // are empty when no dataBean was passed.
        HashMap<String, String> params = new HashMap<>();
        params.put("bankMobile", bankPhoneNumber);
        params.put("bankNo", bankNumber);
        params.put("businessLicenseNo", tradingNumber);
        params.put("businessRegisteredAddress", tradingAddress);
        params.put("id", agentId);
        params.put("idCardBack", idCardBackUrl);
        params.put("idCardFront", idCardFrontUrl);
        params.put("idCardNo", cardNumber);
        params.put("merName", agentName);
        params.put("merNo", MyApplication.getMerchantNo(BaseInfoActivity.this));
        params.put("merShortName", companyName);
        params.put("merchantNo", merchantNo);
        params.put("mobileNo", phoneNumber);
        params.put("registeredAddress", registeredAddressUrl);

        Gson gson = new Gson();
        String json = gson.toJson(params);
        showLoading("");
        // On success, the saved record's id and merchant number are posted as a StringPair on the
        // default EventBus, a toast is shown and the screen closes. On a failing status, the
        // server message is shown and the form stays open.
        BaseRequest request = new BaseRequest(BaseInfoActivity.this, ApiConfig.updateMerNewUrl, json) {
            @Override
            public void onResult(String result, String status, String errorMessage) throws JSONException {
                LogUtils.log(TAG, result);
                dismissLoading();
                Type resultType = new TypeToken<Result<MerNew>>() {
                }.getType();
                Gson gson = new Gson();
                Result serverResult = gson.fromJson(result, resultType);
                if (ApiConfig.platformType.equals(status)) {
                    MerNew merNew = (MerNew) serverResult.data;
                    EventBus.getDefault().post(new StringPair(String.valueOf(merNew.getId()), merNew.getMerchantNo()));
                    ToastUtils.showShortToast(BaseInfoActivity.this, "提交成功!");
                    BaseInfoActivity.this.finish();
                } else {
                    ToastUtils.showShortToast(BaseInfoActivity.this, errorMessage);
                }
            }

            @Override
            public void onFailure(Exception e) {
                // A transport failure only clears the loading indicator; the form keeps its input.
                dismissLoading();
            }
        };
    }
}
