/*
 * Runs an action-based face liveness check and hands its outcome on. initData reads the caller's
 * SpecifyParms, and showCameraScannerOverlay builds a FaceScanner from them. A start click begins
 * a 3-2-1 countdown made of chained handler messages. FaceScanner callbacks then drive each
 * on-screen and spoken prompt through setViewByType and store the captured images in
 * BitmapInstance under the order id. The SUCCESS message triggers callLivenessService, which
 * either sends those images to a liveness service or, in auth mode with OCR still to come, moves
 * on to ZQOcrActivity through scanEnd. onDestroy turns the flags left by each exit path into a
 * result code and reports it, unless resultHandedOver says another component took over reporting.
 */
package com.belleria.faceu.sdk.common.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belleria.faceu.sdk.common.BitmapInstance;
import com.belleria.faceu.sdk.common.R;
import com.belleria.faceu.sdk.common.ZQLog;
import com.belleria.faceu.sdk.common.api.ApiErrorCode;
import com.belleria.faceu.sdk.common.api.LivenessRequest;
import com.belleria.faceu.sdk.common.dialog.GuideDialog;
import com.belleria.faceu.sdk.common.dialog.LivenessFinishDialog;
import com.belleria.faceu.sdk.common.dialog.LivenessWaitDialog;
import com.belleria.faceu.sdk.common.inf.CommonEngine;
import com.belleria.faceu.sdk.common.inf.ErrorCode;
import com.belleria.faceu.sdk.common.inf.LivenessCompareInfo;
import com.belleria.faceu.sdk.common.inf.TrackEventBean;
import com.belleria.faceu.sdk.common.inf.TrackEventList;
import com.belleria.faceu.sdk.common.model.FaceInfo;
import com.belleria.faceu.sdk.common.model.LivenessParam;
import com.belleria.faceu.sdk.common.model.Pose;
import com.belleria.faceu.sdk.common.model.SpecifyParms;
import com.belleria.faceu.sdk.common.scanner.FaceScanner;
import com.belleria.faceu.sdk.common.service.FaceidLivenessService;
import com.belleria.faceu.sdk.common.service.LivenessService;
import com.belleria.faceu.sdk.common.tool.AppUtils;
import com.belleria.faceu.sdk.common.tool.FileUtil;
import com.belleria.faceu.sdk.common.tool.SoundPoolUtil;
import com.belleria.faceu.sdk.common.view.FaceOverlayView;
import com.belleria.faceu.sdk.common.view.NumberView;
import com.belleria.faceu.sdk.common.view.Preview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;
import java.util.Set;

/**
 * A single click listener serves every button in the layout and dispatches on the view id. The
 * close fields inherited from ZQCameraActivity (closeSdkType, closeErrorCode, sendCloseCommand,
 * resultDetail) are set here before each finish() so that the base class and onDestroy can tell
 * how the session ended.
 */
public class ZQFaceLivenessActivity extends ZQCameraActivity implements View.OnClickListener {

    private static final String TAG = ZQFaceLivenessActivity.class.getSimpleName();
    /**
     * Set to 1 in showCameraScannerOverlay just before it is passed to the FaceScanner
     * constructor; nothing else changes it.
     */
    private int mFrameOrientation;
    /**
     * Sent with the caller's face image only on the non-auth compare path of callLivenessService.
     */
    private int mOut_Compare_ImageType;
    /**
     * postImage and postActionImage write their PNGs under this folder; initLog creates it only in
     * debug builds.
     */
    private String iFaceDir = Environment.getExternalStorageDirectory().toString() + "/ZQFace";
    private String iLogDir = Environment.getExternalStorageDirectory() + "/ZQLog";
    /**
     * onDestroy checks these four flags in this order (cancel, camera failure, timeout, error
     * count) to pick the reported code, so the first one that is set wins.
     */
    private boolean userCancel = false;
    private boolean openCameraSuccess = false;
    private boolean userTimeOut = false;
    private boolean userCountOut = false;
    /** set once the liveness service or the OCR step reports the result instead of onDestroy */
    private boolean resultHandedOver = false;
    /**
     * State of the agreement checkbox. onCreate sets it to true and each click on ll_check flips
     * it.
     */
    private boolean isCheck;
    /**
     * Per-day log file counter kept in SharedPreferences by initLog.
     */
    private int logNumber = 0;
    private Preview mPreview;
    private LinearLayout mLl_protocal;
    private ImageView mIv_check;
    private TextView mTv_apply_commit;
    private LinearLayout mLl_check;
    private FaceOverlayView faceOverlayView;
    private TextView logView;
    private ImageView overImageView;
    private RelativeLayout prepareLayout;
    private TextView timeView;
    private NumberView numberView;
    private ImageView startView;
    private LinearLayout tipLayout;
    private ImageView tipImageView;
    private AnimationDrawable animationDrawable;
    /**
     * These defaults apply only if the intent carries no SpecifyParms. Otherwise initData
     * overwrites them.
     */
    private boolean mOcr_first = true;
    private boolean mAuth = true;
    private boolean mUser_guide = true;
    private int mActionNum = 0;
    private Set<Integer> mActions;
    private boolean mLiveness_action_image_save = true;
    private boolean mLiveness_action_voice = true;
    private boolean mIsNeedComapre = true;
    /**
     * Ensures onResume shows the guide dialog at most once per activity instance.
     */
    private boolean isFirstshow = true;
    private FaceScanner mFaceScanner;
    private TextView mTvErrorTip;
    private SoundPoolUtil soundPoolUtil;
    private ImageView mIvSound;
    /**
     * Set when callLivenessService starts; livenessDetectTrackEvent uses it as the liveness_detect
     * event start time.
     */
    private Long mLivenessStartTime;
    private LivenessWaitDialog mLivenessWaitDialog;
    /**
     * The tracking name and start time of the action being prompted. setViewByType sets them and
     * actionEventTrack reads them when that action passes or fails.
     */
    private String currentAction;
    private String startActionTime;
    /**
     * Gate for restartPreview. It is cleared while the checkbox is unchecked or the guide dialog
     * is open, so a preview restart cannot resume scanning then.
     */
    boolean canResume = true;
    /**
     * Reused buffer for the debug FPS text; showLog clears it on each frame.
     */
    StringBuilder stringBuilder = new StringBuilder();
    FaceScanner.FaceScannerCallBack faceScannerCallBack = new FaceScanner.FaceScannerCallBack() {

        @Override
        public void detSuccess(boolean visible, FaceInfo info) {
            // Debug builds print per-frame timing for every detection callback.
            if (getDebug()) {
                showLog(info);
            }
            // Frames reported before the countdown ends are ignored. The first frame after END
            // hides timeView starts the action phase exactly once, because isStart stays true
            // afterward. It also drops the TIP_REPLAY that END queued.
            if (isStart == false && timeView.getVisibility() != View.VISIBLE) {
                ZQLog.i(TAG, "========倒计时结束，动作开始========");
                isStart = true;
                overImageView.setImageBitmap(null);
                overImageView.setBackgroundResource(R.drawable.ic_bg_action);
                tipLayout.setVisibility(View.VISIBLE);
                numberView.setVisibility(View.VISIBLE);
                mFaceScanner.start();
                handler.removeMessages(TIP_REPLAY);

            }

        }

        @Override
        public void typeChanged(int type, ArrayList<Pose> poses) {
            ZQLog.i(TAG, "typeChanged: type=" + type);
            setViewByType(type);
            if (poses != null) {
                numberView.setLength(poses.size());
                // All poses passed, so the index is set one past the last step to mark every step
                // as filled.
                if (type == FaceScanner.TYPE_ALL_PASS) {
                    numberView.setIndex(poses.size());
                } else if (type != FaceScanner.TYPE_NO_FACE && type != FaceScanner.TYPE_ACTION_ERROR) {
                    // The index becomes the first pose not yet passed. For example, poses [passed,
                    // failed, failed] give i = 1.
                    int i;
                    for (i = 0; i < poses.size(); i++) {
                        if (!poses.get(i).isSuccess()) {
                            break;
                        }
                    }
                    // every step already passed: index goes back to the first one
                    if (i >= poses.size()) {
                        i = 0;
                    }
                    numberView.setIndex(i);
                }
            }
        }

        @Override
        public void postImage(Bitmap bitmap) {
            ZQLog.i(TAG, "postImage");
            // File names carry the capture time to the second, with a "positive" suffix for this
            // frame and "action0", "action1", and so on for action frames.
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            String filename = sdf.format(System.currentTimeMillis());
            String path = iFaceDir + "/" + filename + "-" + "positive" + ".png";
            ansycSaveBitmap(bitmap, path);
            // The image is stored per order id. callLivenessService reads it back
            // under the same id.
            BitmapInstance.getInstance(mSpecifyParms.getZqOrderId()).setLivenessBitmap(bitmap);
        }

        @Override
        public void postActionImage(Bitmap[] bitmaps) {
            // A null array is skipped, so BitmapInstance keeps whatever action images it already
            // held.
            if (bitmaps != null) {
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                String filename = sdf.format(System.currentTimeMillis());
                for (int i = 0; i < bitmaps.length; i++) {
                    String path = iFaceDir + "/" + filename + "-" + "action" + i + ".png";
                    ansycSaveBitmap(bitmaps[i], path);
                }
                BitmapInstance.getInstance(mSpecifyParms.getZqOrderId()).setActionsBitmap(bitmaps);
            }

        }

    };
    /**
     * True once detSuccess has started the action phase after the countdown.
     */
    boolean isStart = false;
    /**
     * Both counters are raised by limitErrorCountStep. Only the consecutive count is reset, on
     * each passed action; the total lasts for the whole session.
     */
    int continueActionErrorCount;
    int totalActionErrorCount;
    /**
     * Handler message codes. The countdown runs START_2, then START_1, then END, one second apart;
     * the start click shows "3" first. TIP_REPLAY repeats the current prompt, and SUCCESS ends
     * scanning and calls the liveness service.
     */
    private final int START = 100;
    private final int START_1 = 98;
    private final int START_2 = 99;
    private final int END = 97;
    private final int TIP_REPLAY = 96;
    private final int SUCCESS = 95;
    Random random;
    /**
     * Created during activity construction, so it runs on the main thread and may touch views
     * directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case START:
                    soundPoolUtil.play(R.raw.face_mp3_start);
                    break;
                case START_1:
                    timeView.setText("1");
                    // Each countdown step queues the next one a second later, so the digits 3, 2,
                    // 1 each show for about a second before END.
                    handler.sendEmptyMessageDelayed(END, 1000);
                    break;
                case START_2:
                    timeView.setText("2");
                    handler.sendEmptyMessageDelayed(START_1, 1000);
                    break;
                case END:
                    timeView.setVisibility(View.GONE);
                    // After the countdown the prompt is replayed in five seconds unless detSuccess
                    // starts the action phase and cancels this first.
                    handler.sendEmptyMessageDelayed(TIP_REPLAY, 5000);
                    break;
                case TIP_REPLAY:
                    if (mFaceScanner != null) {
                        // Replays the prompt for whatever state the scanner reports now. For an
                        // error state this calls limitErrorCountStep again, so staying in that
                        // state keeps adding to the error counts every five seconds.
                        setViewByType(mFaceScanner.getType());
                    }
                    break;
                case SUCCESS:

                    // Scanning stops before the request is built so no further callbacks change
                    // the stored images or prompts.
                    if (mFaceScanner != null) {
                        mFaceScanner.endScanning();
                    }
                    // 关闭扬声器
                    AppUtils.closeSpeaker(ZQFaceLivenessActivity.this);
                    if (soundPoolUtil != null) {
                        soundPoolUtil.onPause();
                    }
                    //去除全部延迟消息
                    if (handler != null) {
                        // All pending countdown and replay messages are dropped before
                        // callLivenessService runs. The 3-second runnable that method may post is
                        // therefore queued after this clear and survives it.
                        handler.removeCallbacksAndMessages(null);
                    }
                    callLivenessService();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        // The log file is chosen before the base class's onCreate runs, so its logging already
        // goes to the right file in debug builds.
        initLog();
        super.onCreate(savedInstanceState);
        random = new Random();
        isCheck = true;
        // The sound player gets the voice setting as it stands at this point; later toggles go
        // through onPause and onResume on the player.
        soundPoolUtil = new SoundPoolUtil(this, mLiveness_action_voice);
    }

    @Override
    protected void initData() {
        // The intent must carry extras with a "specify_parms" entry. Much of the activity later
        // reads mSpecifyParms.getZqOrderId() without a null check.
        mSpecifyParms = (SpecifyParms) getIntent().getExtras().getSerializable("specify_parms");
        if (mSpecifyParms != null) {
            // 检测是否需要用户导航

            mUser_guide = mSpecifyParms.isNeedUserGuide();
            //设置活体、ocr的先后顺序
            mOcr_first = mSpecifyParms.isOcr_first();
            // face sdk or face compare
            mAuth = mSpecifyParms.isAuth();

            mActionNum = mSpecifyParms.getActionNum();
            mActions = mSpecifyParms.getActions();
            mLiveness_action_image_save = mSpecifyParms.isMySaveActionImage();
            //检测是否需要语音
            mLiveness_action_voice = mSpecifyParms.isOpenSpeaker();

            //设置比对传进来的头像
            mIsNeedComapre = mSpecifyParms.isCompare();
            mOut_Compare_ImageType = mSpecifyParms.getCompareImageType();
        }
    }

    @Override
    protected void showCameraWaitingView() {
        // Layout shown while the base class waits for the camera; setPreviewLayout replaces it
        // once the scanner is ready.
        setContentView(R.layout.ac_zq_face_permission_liveness);

    }

    @Override
    protected void showCameraScannerOverlay() {

        try {

            //动作步数
            LivenessParam config = new LivenessParam();
            // The scanner config starts from an empty specified-action list so that exactly the
            // caller's actions are used. mActions must not be null, or iterating it throws.
            config.setActionNum(mActionNum);
            config.setSaveActionImage(mLiveness_action_image_save);
            config.clearSpecifiedActions();

            for (Integer action : mActions) {
                config.addSpecifiedAction(action);
            }


            mFrameOrientation = 1;
            mFaceScanner = new FaceScanner(ZQFaceLivenessActivity.this, mFrameOrientation, config);
            mFaceScanner.setFaceScannerCallBack(faceScannerCallBack);
            // openCameraSuccess is set only after prepareScanner returns. If anything in this
            // block throws, onDestroy reports CAMERA_ERROR.
            mFaceScanner.prepareScanner();
            openCameraSuccess = true;
            setViewByType(mFaceScanner.getType());
            setPreviewLayout();

        } catch (Exception e) {
            e.printStackTrace();
            // Close type 3 with the camera error code tells the base class the session ended
            // because the scanner could not be set up.
            closeSdkType = 3;
            closeErrorCode = "" + ErrorCode.CAMERA_ERROR.getCode();
            sendCloseCommand = true;
            finish();
            return;
        }

        // with the user guide shown, the start sound waits for the guide dialog
        if (!mUser_guide || mOcr_first) {
            // One second after setup the start sound plays. If the user guide will appear,
            // onResume's guide dialog queues this sound from its confirm button instead.
            handler.sendEmptyMessageDelayed(START, 1000);
        }
    }

    @Override
    protected boolean restartPreview() {
        boolean ret = true;

        if (canResume) {

            assert mPreview != null;
            ret = mFaceScanner.resumeScanning(mPreview.getSurfaceHolder()) == true;

        }

        return ret;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.face_ar_start) {
            // Starting hides the agreement row and the start panel and shows "3". Then START_2
            // drives the rest of the countdown, and a start-click tracking event is stamped with
            // the current time.
            mLl_protocal.setVisibility(View.INVISIBLE);
            prepareLayout.setVisibility(View.GONE);
            timeView.setText("3");
            handler.sendEmptyMessageDelayed(START_2, 1000);

            TrackEventBean trackEventBean = TrackEventList.getInstance(mSpecifyParms.getZqOrderId()).getTrackEventBean();
            trackEventBean.setEvent_name("liveness_start_click");
            trackEventBean.setEvent_start_time(System.currentTimeMillis() + "");
        } else if (viewId == R.id.ll_check) {
            // Unchecking the agreement pauses scanning and greys out and disables the start
            // button; checking it again resumes scanning and re-enables the button. canResume
            // follows the box so that restartPreview does the same.
            isCheck = !isCheck;

            if (isCheck == true) {
                canResume = true;
                mIv_check.setImageDrawable(getResources().getDrawable(R.drawable.ic_checkgreen));
                if (mFaceScanner != null) {
                    mFaceScanner.resumeScanning(mPreview.getSurfaceHolder());

                    startView.setImageDrawable(getResources().getDrawable(R.drawable.ic_start));
                    startView.setClickable(true);
                }

            } else {
                canResume = false;
                mIv_check.setImageDrawable(getResources().getDrawable(R.drawable.ic_uncheckwhite));
                if (mFaceScanner != null) {
                    mFaceScanner.pauseScanning(true);
                    startView.setImageDrawable(getResources().getDrawable(R.drawable.ic_gray_start));
                    startView.setClickable(false);
                }

            }

        } else if (viewId == R.id.tv_apply_commit) {
            // Opens the agreement page on top; this activity stays underneath.
            Intent intent = new Intent(this, ZQH5Activity.class);
            startActivity(intent);

        } else if (viewId == R.id.ll_back) {
            // Same exit as onBackPressed: it clears pending messages so no countdown or SUCCESS
            // step fires, then finishes with close type 1 and the user-cancel code.
            userCancel = true;
            // remove handler
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            closeSdkType = 1;
            closeErrorCode = "" + ErrorCode.USER_CANCEL.getCode();
            sendCloseCommand = true;
            finish();

        } else if (viewId == R.id.ll_sound) {
            // Toggles voice prompts by flipping mLiveness_action_voice and switching the icon. It
            // turns the speaker and the sound player off or on to match.
            if (mLiveness_action_voice) {
                mLiveness_action_voice = mLiveness_action_voice ? false : true;
                mIvSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_sound_close));
                AppUtils.closeSpeaker(this);
                if (soundPoolUtil != null) {
                    soundPoolUtil.onPause();
                }
            } else {
                mLiveness_action_voice = mLiveness_action_voice ? false : true;
                mIvSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_sound_open));
                AppUtils.openSpeaker(this);
                if (soundPoolUtil != null) {
                    soundPoolUtil.onResume();
                }
            }
        }
    }

    /**
     * Stamps the shared liveness_detect tracking event with the service start time and the current
     * time. On failure errorCode must be non-null: network and server codes map to a network-error
     * message, an expired order id to an order-timeout message, and any other code to a
     * no-face-found message.
     */
    private void livenessDetectTrackEvent(boolean isSuccess, String errorCode) {
        TrackEventBean trackEventBean = TrackEventList.getInstance(mSpecifyParms.getZqOrderId()).getTrackEventBean();
        trackEventBean.setEvent_name("liveness_detect");
        trackEventBean.setEvent_start_time(mLivenessStartTime + "");
        trackEventBean.setEvent_end_time(System.currentTimeMillis() + "");
        if (isSuccess) {
            trackEventBean.setEvent_status("1");
        } else {
            trackEventBean.setEvent_status("0");
            if (errorCode.equals(ApiErrorCode.NET_ERROR.getCode())
                    || errorCode.equals(ApiErrorCode.SERVER_EXCEPTION.getCode())) {
                trackEventBean.setEvent_error_message("网络异常");
            } else if (errorCode.equals(ApiErrorCode.EXPIRED_ORDER_ID.getCode())) {
                trackEventBean.setEvent_error_message("订单超时");
            } else {
                trackEventBean.setEvent_error_message("图片找不到人脸");
            }
        }
    }

    /**
     * Final step once a liveness service outcome is known. It records the tracking event, then
     * closes the wait dialog only if it is still showing and its owner is alive, and passes the
     * outcome to scanEnd.
     */
    public void afterLivenessService(boolean isSuccess, String errorCode) {
        livenessDetectTrackEvent(isSuccess, errorCode);
        if (mLivenessWaitDialog != null) {
            if (mLivenessWaitDialog.isShowing()) {
                Activity activity = mLivenessWaitDialog.getOwnerActivity();
                if (activity != null && !activity.isFinishing()) {
                    mLivenessWaitDialog.dismissLoading();
                }
            }
        }
        scanEnd(isSuccess);
    }

    /**
     * 开始比对
     */
    private void callLivenessService() {

        mLivenessStartTime = System.currentTimeMillis();
        boolean lastStep = true;

        String commands = "";

        LivenessRequest request = new LivenessRequest();
        if (mAuth == true) {
            // api invoke
            if (mOcr_first) {
                lastStep = true;
            } else {
                lastStep = false;
            }
            commands = "liveness,liveness_detect,face_compare";
        } else {

            if (mIsNeedComapre) {
                lastStep = true;
                commands = "liveness,liveness_detect,face_compare";
                request.setFaceImageType(mOut_Compare_ImageType);
                request.setFaceImage(BitmapInstance.getInstance(mSpecifyParms.getZqOrderId()).getOutFaceBitmap());
            } else {
                lastStep = true;
                commands = "liveness,liveness_detect";
            }


        }

        // Only auth mode with liveness before OCR reaches this branch. No network call happens
        // here; the result is decided later in the OCR step.
        if (lastStep == false) {
            // without net

            final LivenessFinishDialog finishDialog = new LivenessFinishDialog(ZQFaceLivenessActivity.this, false);
            if (finishDialog != null) {
                // The dialog appears after a 500 ms delay, and only if its owner activity is set
                // and not finishing.
                Activity activity = finishDialog.getOwnerActivity();
                if (activity != null && !activity.isFinishing()) {
                    finishDialog.showDelay(500);

                }
            }
            // Posted after SUCCESS cleared the handler, so this runs about three seconds later. It
            // dismisses the dialog if it is still up, then calls scanEnd(true), which opens the
            // OCR activity.
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (finishDialog != null) {
                        if (finishDialog.isShowing()) {
                            Activity activity = finishDialog.getOwnerActivity();
                            if (activity != null && !activity.isFinishing()) {
                                finishDialog.dismissLoading();
                            }

                        }
                    }
                    scanEnd(true);
                }
            }, 3000);
        } else {
            // Kept in a field so that afterLivenessService and onDestroy can dismiss it later.
            mLivenessWaitDialog = new LivenessWaitDialog(ZQFaceLivenessActivity.this);
            if (mLivenessWaitDialog != null) {
                Activity activity = mLivenessWaitDialog.getOwnerActivity();
                if (activity != null && !activity.isFinishing()) {
                    mLivenessWaitDialog.showDelay(500);

                }
            }


            request.setLastStep(lastStep);
            request.setCommands(commands);
            // The images come from BitmapInstance under the same order id that postImage and
            // postActionImage stored them under during scanning.
            request.setLivenessImage(BitmapInstance.getInstance(mSpecifyParms.getZqOrderId()).getLivenessBitmap());
            request.setActionImage(BitmapInstance.getInstance(mSpecifyParms.getZqOrderId()).getActionsBitmap());
            request.setOrderId(mSpecifyParms.getZqOrderId());


            if (mAuth == true) {
                try {
                    FaceidLivenessService service = new FaceidLivenessService(CommonEngine.zqEngineCallback,
                            CommonEngine.getRunEnv(),
                            mSpecifyParms.getAppKey(),
                            mSpecifyParms.getSecretKey(),
                            mSpecifyParms.getZqOrderId(), request);
                    service.invokeLivenessAsyncTask(ZQFaceLivenessActivity.this);
                    // Set only after the async call was started without throwing. From then on
                    // onDestroy leaves reporting to the service.
                    resultHandedOver = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a failed start the exception message becomes resultDetail. With no exit
                    // flag set and the camera opened, onDestroy then reports PRO_ERROR carrying
                    // this message.
                    resultDetail = e.getMessage();
                    finish();
                }
            } else {
                try {
                    LivenessService service = new LivenessService(CommonEngine.zqEngineCallback, CommonEngine.getRunEnv(),
                            mSpecifyParms.getAppKey(),
                            mSpecifyParms.getSecretKey(),
                            mSpecifyParms.getZqOrderId(), request);
                    service.invokeLivenessAsyncTask(ZQFaceLivenessActivity.this);
                    resultHandedOver = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    resultDetail = e.getMessage();
                    finish();
                }


            }
        }


    }

    private void setViewByType(int type) {
        // Each action state records its tracking name and start time, plays its voice clip and
        // shows the matching text and icon. Error states log the current action as failed and
        // count the error. The trailing reschedule makes the prompt repeat every five seconds
        // while the state does not change.
        switch (type) {
            case FaceScanner.TYPE_BLINK:
                currentAction = "liveness_action_blink";
                startActionTime = System.currentTimeMillis() + "";
                soundPoolUtil.play(R.raw.face_mp3_zhayan);
                mTvErrorTip.setVisibility(View.VISIBLE);
                mTvErrorTip.setText("眨眼睛");
                Drawable blinkDrawable = getResources().getDrawable(R.drawable.ic_face_sound);
                blinkDrawable.setBounds(0, 0, blinkDrawable.getMinimumWidth(), blinkDrawable.getMinimumHeight());
                mTvErrorTip.setCompoundDrawables(blinkDrawable, null, null, null);
                tipImageView.setVisibility(View.VISIBLE);
                tipImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_face_eye));
                break;
            case FaceScanner.TYPE_TURN_LEFT:
                currentAction = "liveness_action_left";
                startActionTime = System.currentTimeMillis() + "";
                soundPoolUtil.play(R.raw.face_mp3_zuozhuantou);
                mTvErrorTip.setVisibility(View.VISIBLE);
                mTvErrorTip.setText("左转45度");
                Drawable leftDrawable = getResources().getDrawable(R.drawable.ic_face_sound);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                mTvErrorTip.setCompoundDrawables(leftDrawable, null, null, null);
                tipImageView.setVisibility(View.VISIBLE);
                tipImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_face_turnleft));
                break;
            case FaceScanner.TYPE_TURN_RIGHT:
                currentAction = "liveness_action_right";
                startActionTime = System.currentTimeMillis() + "";
                soundPoolUtil.play(R.raw.face_mp3_youzhuantou);
                mTvErrorTip.setVisibility(View.VISIBLE);
                mTvErrorTip.setText("右转45度");
                Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_face_sound);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                mTvErrorTip.setCompoundDrawables(rightDrawable, null, null, null);
                tipImageView.setVisibility(View.VISIBLE);
                tipImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_face_turnright));
                break;
            case FaceScanner.TYPE_SHAKE:
                currentAction = "liveness_action_left_right";
                startActionTime = System.currentTimeMillis() + "";
                soundPoolUtil.play(R.raw.face_mp3_yaoyaotou);
                mTvErrorTip.setVisibility(View.VISIBLE);
                mTvErrorTip.setText("左右摇头各45度");
                Drawable shakeDrawable = getResources().getDrawable(R.drawable.ic_face_sound);
                shakeDrawable.setBounds(0, 0, shakeDrawable.getMinimumWidth(), shakeDrawable.getMinimumHeight());
                mTvErrorTip.setCompoundDrawables(shakeDrawable, null, null, null);
                tipImageView.setVisibility(View.VISIBLE);
                // Head shake is the only animated hint. The resource is cast to AnimationDrawable
                // and started, and the field keeps a reference to it.
                tipImageView.setImageResource(R.drawable.iv_gif);
                animationDrawable = (AnimationDrawable) tipImageView.getDrawable();
                animationDrawable.start();
                break;
            case FaceScanner.TYPE_SMILE:
                currentAction = "liveness_action_smile";
                startActionTime = System.currentTimeMillis() + "";
                soundPoolUtil.play(R.raw.face_mp3_weixiao);
                mTvErrorTip.setVisibility(View.VISIBLE);
                mTvErrorTip.setText("露齿微笑");
                Drawable smileDrawable = getResources().getDrawable(R.drawable.ic_face_sound);
                smileDrawable.setBounds(0, 0, smileDrawable.getMinimumWidth(), smileDrawable.getMinimumHeight());
                mTvErrorTip.setCompoundDrawables(smileDrawable, null, null, null);
                tipImageView.setVisibility(View.VISIBLE);
                tipImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_face_smile));
                break;
            // 人脸框未检测到人脸
            case FaceScanner.TYPE_NO_FACE:
                if (!TextUtils.isEmpty(currentAction)) {
                    actionEventTrack(currentAction, false, "人脸框未检测到人脸");
                }
                // A true result means the error limit was reached and the activity is already
                // finishing. The early return skips the prompt and the TIP_REPLAY reschedule
                // below.
                if (!limitErrorCountStep()) {
                    soundPoolUtil.play(R.raw.face_mp3_restart);
                    mTvErrorTip.setVisibility(View.VISIBLE);
                    mTvErrorTip.setText("请保持人脸在人脸框内");
                    Drawable errorDrawable = getResources().getDrawable(R.drawable.ic_errortip);
                    errorDrawable.setBounds(0, 0, errorDrawable.getMinimumWidth(), errorDrawable.getMinimumHeight());
                    mTvErrorTip.setCompoundDrawables(errorDrawable, null, null, null);
                } else {
                    return;
                }
                break;
            // 动作出错
            case FaceScanner.TYPE_ACTION_ERROR:
                if (!TextUtils.isEmpty(currentAction)) {
                    actionEventTrack(currentAction, false, "动作错误");
                }
                if (!limitErrorCountStep()) {
                    soundPoolUtil.play(R.raw.face_mp3_restart);
                    mTvErrorTip.setVisibility(View.VISIBLE);
                    mTvErrorTip.setText("动作错误，即将重新开始");
                    Drawable errorDrawable = getResources().getDrawable(R.drawable.ic_errortip);
                    errorDrawable.setBounds(0, 0, errorDrawable.getMinimumWidth(), errorDrawable.getMinimumHeight());
                    mTvErrorTip.setCompoundDrawables(errorDrawable, null, null, null);
                } else {
                    return;
                }
                break;
            // 动作超时
            case FaceScanner.TYPE_ACTION_TIMEOUT:
                if (!TextUtils.isEmpty(currentAction)) {
                    actionEventTrack(currentAction, false, "动作超时");
                }
                if (!limitErrorCountStep()) {
                    soundPoolUtil.play(R.raw.face_mp3_restart);
                    mTvErrorTip.setVisibility(View.VISIBLE);
                    mTvErrorTip.setText("动作超时，即将重新开始");
                    Drawable errorDrawable = getResources().getDrawable(R.drawable.ic_errortip);
                    errorDrawable.setBounds(0, 0, errorDrawable.getMinimumWidth(), errorDrawable.getMinimumHeight());
                    mTvErrorTip.setCompoundDrawables(errorDrawable, null, null, null);
                } else {
                    return;
                }
                break;
            case FaceScanner.TYPE_ALL_PASS:
                // The success event is logged under the last prompted action. SUCCESS waits three
                // seconds so the success sound and text can finish before scanning ends.
                actionEventTrack(currentAction, true, "");
                soundPoolUtil.play(R.raw.face_mp3_success);
                mTvErrorTip.setVisibility(View.VISIBLE);
                mTvErrorTip.setText("验证成功");
                Drawable successDrawable = getResources().getDrawable(R.drawable.ic_corrent);
                successDrawable.setBounds(0, 0, successDrawable.getMinimumWidth(), successDrawable.getMinimumHeight());
                mTvErrorTip.setCompoundDrawables(successDrawable, null, null, null);
                tipImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_face_positive));
                handler.sendEmptyMessageDelayed(SUCCESS, 3000);
                break;
            // 单个动作完成
            case FaceScanner.TYPE_ACTION_PASS:
                // A passed action restarts only the consecutive error count; earlier errors still
                // count toward the total limit.
                continueActionErrorCount = 0;
                actionEventTrack(currentAction, true, "");
                // Picks one of two praise prompts at random, each with its own sound.
                switch (random.nextInt(2)) {
                    case 0:
                        soundPoolUtil.play(R.raw.face_mp3_good);
                        mTvErrorTip.setVisibility(View.VISIBLE);
                        mTvErrorTip.setText("棒棒的");
                        Drawable goodDrawable = getResources().getDrawable(R.drawable.ic_corrent);
                        goodDrawable.setBounds(0, 0, goodDrawable.getMinimumWidth(), goodDrawable.getMinimumHeight());
                        mTvErrorTip.setCompoundDrawables(goodDrawable, null, null, null);
                        break;
                    case 1:
                        soundPoolUtil.play(R.raw.face_mp3_last);
                        mTvErrorTip.setVisibility(View.VISIBLE);
                        mTvErrorTip.setText("非常好");
                        Drawable veryGoodDrawable = getResources().getDrawable(R.drawable.ic_corrent);
                        veryGoodDrawable.setBounds(0, 0, veryGoodDrawable.getMinimumWidth(), veryGoodDrawable.getMinimumHeight());
                        mTvErrorTip.setCompoundDrawables(veryGoodDrawable, null, null, null);
                        break;
                    default:
                        soundPoolUtil.play(R.raw.face_mp3_good);
                        mTvErrorTip.setVisibility(View.VISIBLE);
                        mTvErrorTip.setText("哇！颜值爆表啊！");
                        Drawable praiseDrawable = getResources().getDrawable(R.drawable.ic_corrent);
                        praiseDrawable.setBounds(0, 0, praiseDrawable.getMinimumWidth(), praiseDrawable.getMinimumHeight());
                        mTvErrorTip.setCompoundDrawables(praiseDrawable, null, null, null);
                        break;
                }
                break;

            default:
                break;
        }
        // Any earlier replay is replaced so that only one TIP_REPLAY is ever pending.
        handler.removeMessages(TIP_REPLAY);
        handler.sendEmptyMessageDelayed(TIP_REPLAY, 5000);
    }

    /**
     * Fills the shared tracking event for one action. The start time comes from startActionTime,
     * which the last setViewByType call for a prompt or error state set. The reason text is stored
     * only on failure.
     */
    private void actionEventTrack(String event, boolean isSuccess, String reason) {
        TrackEventBean trackEventBean = TrackEventList.getInstance(mSpecifyParms.getZqOrderId()).getTrackEventBean();
        trackEventBean.setEvent_name(event);
        trackEventBean.setEvent_start_time(startActionTime + "");
        trackEventBean.setEvent_end_time(System.currentTimeMillis() + "");
        if (isSuccess) {
            trackEventBean.setEvent_status("1");
        } else {
            trackEventBean.setEvent_status("0");
            trackEventBean.setEvent_error_message(reason + "");
        }
    }

    /**
     * Counts one error and ends the session with USER_COUNTOUT when either ten errors come in a
     * row or twenty come in total. For example, 9 errors, a pass, 9 errors, a pass, then 2 more
     * errors end it on the 20th error even though only 2 were consecutive.
     */
    private boolean limitErrorCountStep() {
        boolean retryStep = false;

        continueActionErrorCount++;
        totalActionErrorCount++;
        if (continueActionErrorCount >= 10) {
            // user count out
            retryStep = true;
            userCountOut = true;
            // remove handler
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            closeSdkType = 2;
            closeErrorCode = "" + ErrorCode.USER_COUNTOUT.getCode();
            sendCloseCommand = true;
            finish();
        } else if (totalActionErrorCount >= 20) {
            // user count out
            retryStep = true;
            userCountOut = true;
            // remove handler
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            closeSdkType = 2;
            closeErrorCode = "" + ErrorCode.USER_COUNTOUT.getCode();
            sendCloseCommand = true;
            finish();
        }

        return retryStep;
    }

    private void setPreviewLayout() {
        // Replaces the waiting layout with the scanner layout. The view fields used by the
        // callbacks, the handler and setViewByType are null until this has run.
        setContentView(R.layout.ac_zq_face_liveness);
        mPreview = findViewById(R.id.face_ar_preview);
        mLl_protocal = findViewById(R.id.ll_protocal);
        mLl_check = findViewById(R.id.ll_check);
        mIv_check = findViewById(R.id.iv_check);
        mTv_apply_commit = findViewById(R.id.tv_apply_commit);
        faceOverlayView = findViewById(R.id.face_ar_overlay);
        logView = findViewById(R.id.face_ar_log);
        overImageView = findViewById(R.id.face_ar_over_img);
        prepareLayout = findViewById(R.id.face_ar_prepare_layout);
        startView = findViewById(R.id.face_ar_start);
        timeView = findViewById(R.id.face_ar_time);
        tipLayout = findViewById(R.id.face_ar_tip_layout);
        tipImageView = findViewById(R.id.face_ar_tip_image);
        numberView = findViewById(R.id.face_ar_step_view);
        mTvErrorTip = findViewById(R.id.tv_error_tip);
        mIvSound = findViewById(R.id.iv_sound);
        mPreview.setFitType(0);
        findViewById(R.id.ll_back).setOnClickListener(this);
        startView.setOnClickListener(this);
        mLl_check.setOnClickListener(this);
        mTv_apply_commit.setOnClickListener(this);
        findViewById(R.id.ll_sound).setOnClickListener(this);
        // The speaker state and icon are set from the voice setting in force when the layout
        // appears.
        if (mLiveness_action_voice) {
            AppUtils.openSpeaker(this);
            mIvSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_sound_open));
        } else {
            AppUtils.closeSpeaker(this);
            mIvSound.setImageDrawable(getResources().getDrawable(R.drawable.ic_sound_close));
        }
        if (getDebug()) {
            logView.setVisibility(View.VISIBLE);
        }


    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onResume() {
        super.onResume();
        // The speaker and sound player are brought back in line with the current voice setting on
        // each resume, except when the base class's needHangResume flag is set.
        if (!needHangResume) {
            if (mLiveness_action_voice) {
                AppUtils.openSpeaker(this);
                if (soundPoolUtil != null) {
                    soundPoolUtil.onResume();
                }
            } else {
                AppUtils.closeSpeaker(this);
                if (soundPoolUtil != null) {
                    soundPoolUtil.onPause();
                }
            }
            // The guide dialog appears only when liveness runs before OCR, the guide is enabled,
            // and this is the first resume.
            if (!mOcr_first) {
                if (mUser_guide) {
                    if (isFirstshow) {
                        isFirstshow = false;
                        mLl_protocal.setVisibility(View.GONE);
                        // A separate Handler is used here, so clearing the field handler on cancel
                        // or timeout does not remove this 400 ms guide task.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // show dialog
                                int type = mAuth ? 4 : 2;
                                final GuideDialog guideDialog = new GuideDialog(ZQFaceLivenessActivity.this, type, mSpecifyParms.getZqOrderId());
                                guideDialog.setOnCancelLisenter(new GuideDialog.OnCancleLisenter() {
                                    @Override
                                    public void cancel() {
                                    }

                                    @Override
                                    public void sure() {
                                        // Confirming the guide plays the start sound after a
                                        // second and re-enables scanning and the start button.
                                        // Cancel does nothing, so scanning stays paused until the
                                        // checkbox is ticked again.
                                        handler.sendEmptyMessageDelayed(START, 1000);
                                        canResume = true;
                                        mIv_check.setImageDrawable(getResources().getDrawable(R.drawable.ic_checkgreen));
                                        if (mFaceScanner != null) {
                                            mFaceScanner.resumeScanning(mPreview.getSurfaceHolder());
                                            startView.setImageDrawable(getResources().getDrawable(R.drawable.ic_start));
                                            startView.setClickable(true);
                                        }
                                    }
                                });
                                guideDialog.show();
                                // While the guide is open, scanning is paused and the start button
                                // is greyed and disabled; canResume keeps restartPreview from
                                // undoing this.
                                canResume = false;
                                if (mFaceScanner != null) {
                                    mFaceScanner.pauseScanning(true);
                                    startView.setImageDrawable(getResources().getDrawable(R.drawable.ic_gray_start));
                                    startView.setClickable(false);
                                }
                            }
                        }, 400);

                    }

                }


            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sound and scanning stop whenever the activity leaves the foreground; onResume and
        // restartPreview bring them back.
        AppUtils.closeSpeaker(this);
        if (soundPoolUtil != null) {
            soundPoolUtil.onPause();
        }
        if (mFaceScanner != null) {
            mFaceScanner.pauseScanning(true);
        }

    }

    @Override
    protected void onDestroy() {
        // The wait dialog is closed even if a service call is still running, so it cannot outlive
        // the activity.
        if (mLivenessWaitDialog != null) {
            mLivenessWaitDialog.dismissLoading();
        }
        try {
            soundPoolUtil.release();
            if (mFaceScanner != null) {
                mFaceScanner.endScanning();
                mFaceScanner = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The code is chosen by the exit flags in priority order. When none is set and the
            // camera opened, the code is PRO_ERROR, and any resultDetail already set, such as an
            // exception message from callLivenessService, is kept.
            int code = 0;
            String desp = "";
            if (userCancel) {
                code = ErrorCode.USER_CANCEL.getCode();
                desp = ErrorCode.USER_CANCEL.getErrorDesp();
                resultDetail = ErrorCode.USER_CANCEL.getErrorDetail();

            } else if (!openCameraSuccess) {
                code = ErrorCode.CAMERA_ERROR.getCode();
                desp = ErrorCode.CAMERA_ERROR.getErrorDesp();
                resultDetail = ErrorCode.CAMERA_ERROR.getErrorDetail();

            } else if (userTimeOut) {
                code = ErrorCode.USER_TIMEOUT.getCode();
                desp = ErrorCode.USER_TIMEOUT.getErrorDesp();
                resultDetail = ErrorCode.USER_TIMEOUT.getErrorDetail();

            } else if (userCountOut) {
                code = ErrorCode.USER_COUNTOUT.getCode();
                desp = ErrorCode.USER_COUNTOUT.getErrorDesp();
                resultDetail = ErrorCode.USER_COUNTOUT.getErrorDetail();

            } else {
                code = ErrorCode.PRO_ERROR.getCode();
                desp = ErrorCode.PRO_ERROR.getErrorDesp();
                if (TextUtils.isEmpty(resultDetail)) {
                    resultDetail = ErrorCode.PRO_ERROR.getErrorDetail();
                }

            }

            // Without auth, or with OCR already done, this activity is the last step: a close
            // command is always requested, with type 4 if no earlier path set a type. In auth mode
            // with OCR still to come, the close fields are left as the exit path set them.
            if (mAuth == false) {
                if (closeSdkType == 0) {
                    closeSdkType = 4;
                }



                sendCloseCommand = true;
            } else {
                if (mOcr_first) {
                    if (closeSdkType == 0) {
                        closeSdkType = 4;
                    }
                    sendCloseCommand = true;

                }
            }

            // A result is sent from here unless the liveness service or the OCR step has taken
            // over reporting it.
            if (!resultHandedOver) {
                try {
                    // An empty LivenessCompareInfo is sent because no comparison result exists on
                    // these exit paths.
                    CommonEngine.zqEngineCallback.notifyLivenessCompareResult(code, desp, resultDetail, mSpecifyParms.getZqOrderId(), new LivenessCompareInfo());
                } catch (Exception e) {
                    ZQLog.w(TAG, e.getMessage(), e);
                }
            }
        } catch (Exception e) {
            ZQLog.w("com.belleria", e.getMessage());

        }
        super.onDestroy();
        // After the base class is destroyed, cached log lines are written out and logging returns
        // to the default file.
        ZQLog.flushLogCache();
        ZQLog.setLogFile("default", true);
    }

    @Override
    public void notifyUserTimeout(boolean beforeFaceDetect, boolean beforeBlink, boolean beforeHeadPose, String fail_count) {

        livenessDetectTrackEvent(false, fail_count);
        // user timeout
        userTimeOut = true;
        // remove handler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        closeSdkType = 2;
        closeErrorCode = "" + ErrorCode.USER_TIMEOUT.getCode();
        sendCloseCommand = true;
        finish();

    }

    @Override
    public void onBackPressed() {
        userCancel = true;
        // remove handler
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        closeSdkType = 1;
        closeErrorCode = "" + ErrorCode.USER_CANCEL.getCode();
        sendCloseCommand = true;
        finish();
    }

    @Override
    protected boolean getDebug() {
        // Debug behaviour (log file, FPS overlay, image folders) depends only on the package name
        // prefix.
        return AppUtils.getPackageName(this).startsWith("com.belleria.faceu.debug");
    }

    private void showLog(FaceInfo info) {
        stringBuilder.setLength(0);
        stringBuilder.append(info.errorString).append("\n");
        // Each rate is 1000 divided by a time in milliseconds; for example, a cameraTime of 40 ms
        // shows 25.00 (40ms). A time of zero prints as Infinity, because the division is in float.
        stringBuilder.append("相机FPS：").append(String.format("%.2f", 1000.0f / info.cameraTime)).append(" (").append((int) info.cameraTime).append("ms)").append("\n");
        stringBuilder.append("调用FPS：").append(String.format("%.2f", 1000.0f / info.frameTime)).append(" (").append((int) info.frameTime).append("ms)").append("\n");
        stringBuilder.append("算法FPS：").append(String.format("%.2f", 1000.0f / info.useTime)).append(" (").append((int) info.useTime).append("ms)");
        logView.setText(stringBuilder.toString());
    }

    private void initLog() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int day = now.get(Calendar.DAY_OF_YEAR);
        // The year times 1000 plus the day of the year gives each calendar day its own number,
        // since the day part never exceeds 366.
        int today = year * 1000 + day;
        SharedPreferences pref = getApplicationContext().getSharedPreferences("setting", MODE_PRIVATE);
        int lastday = pref.getInt("log_day_face", 0);
        // On the same day the stored counter is raised by one, and a missing value gives -1 + 1 =
        // 0. On a new day logNumber keeps its initial 0. The result is written back either way.
        if (today == lastday) {
            logNumber = pref.getInt("log_number_face", -1);
            logNumber++;
        }
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("log_number_face", logNumber);
        editor.putInt("log_day_face", today);
        editor.commit();
        // Only debug builds create the log and image folders and switch to a numbered log file.
        if (getDebug()) {
            ZQLog.setLogPath(Environment.getExternalStorageDirectory().getPath());
            FileUtil.makeDir(iLogDir);
            FileUtil.makeDir(iFaceDir);
            ZQLog.setLogFile("face-" + logNumber, true);
        }

    }

    private void scanEnd(boolean isSuccess) {
        // A failure simply finishes, and onDestroy reports the code from the exit flags.
        if (!isSuccess) {
            finish();
        } else {
            // 活体检测成功
            if (mAuth) {
                // face sdk or face compare
                if (mOcr_first) {
                    finish();
                } else {
                    Intent intent = new Intent(this, ZQOcrActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("specify_parms", mSpecifyParms);
                    intent.putExtras(bundle);
                    // Set before the OCR activity starts so that this activity's onDestroy does
                    // not also report a result.
                    resultHandedOver = true;
                    startActivity(intent);
                    finish();
                }
            } else {
                finish();
            }
        }
    }

}
