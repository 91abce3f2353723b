/*
 * Scans a QR code from the camera preview and returns its text. The camera opens once the preview
 * surface exists, either right away in onResume if the surface survived, or in surfaceCreated, and
 * it closes in onPause. Frames are requested one at a time with setOneShotPreviewCallback. Each
 * frame's centered square is decoded with zxing, and a miss re-arms the callback for the next
 * frame. On success the text goes back under codedContent with RESULT_OK; a camera failure shows a
 * toast and finishes.
 */
package com.obrino.library.zxing.android;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.obrino.library.zxing.view.ViewfinderPointCallback;
import com.obrino.library.zxing.view.ViewfinderView;
import com.sytebex.chuangjieyun.R;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

/**
 * 扫描二维码：相机预览的每一帧交给 zxing 解码，解出后把文字放在 "codedContent" 中返回
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
  private static final String CODED_CONTENT = "codedContent";

  private SurfaceView previewView;
  private ViewfinderView viewfinderView;
  private Camera camera;
  private Camera.Size previewSize;
  /**
   * Whether the preview surface currently exists. It decides whether onResume can open the camera
   * directly or has to wait for surfaceCreated.
   */
  private boolean hasSurface;
  /**
   * A single reader, configured once in onCreate, is reused for every frame and reset after each
   * attempt.
   */
  private final MultiFormatReader reader = new MultiFormatReader();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.zxing_capture);
    previewView = findViewById(R.id.zxing_preview);
    viewfinderView = findViewById(R.id.zxing_viewfinder);
    findViewById(R.id.zxing_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    // The hints limit decoding to QR codes, read text as UTF-8, and send candidate points to the
    // viewfinder so it can draw them.
    hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
    hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderPointCallback(viewfinderView));
    reader.setHints(hints);
  }

  @Override
  protected void onResume() {
    super.onResume();
    SurfaceHolder holder = previewView.getHolder();
    if (hasSurface) {
      openCamera(holder);
    } else {
      // setPreviewDisplay needs a surface, so opening waits for surfaceCreated.
      holder.addCallback(this);
    }
  }

  @Override
  protected void onPause() {
    closeCamera();
    if (!hasSurface) {
      // While the surface exists the callback stays registered, so surfaceDestroyed can still
      // clear hasSurface.
      previewView.getHolder().removeCallback(this);
    }
    super.onPause();
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    if (!hasSurface) {
      hasSurface = true;
      openCamera(holder);
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    hasSurface = false;
  }

  private void openCamera(SurfaceHolder holder) {
    // An already open camera is kept, so calls from both onResume and surfaceCreated open it only
    // once.
    if (camera != null) {
      return;
    }
    try {
      camera = Camera.open();
      // Camera.open returns null when the device has no back-facing camera.
      if (camera == null) {
        showCameraError();
        return;
      }
      Camera.Parameters parameters = camera.getParameters();
      List<String> focusModes = parameters.getSupportedFocusModes();
      if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        camera.setParameters(parameters);
      }
      // Read after the focus change is applied. This landscape frame size is what every later crop
      // is computed from.
      previewSize = camera.getParameters().getPreviewSize();
      // The viewfinder needs the crop side in frame pixels to place the result points inside its
      // frame.
      viewfinderView.setCropSide(getCropSide());
      // 竖屏显示横向的预览帧
      camera.setDisplayOrientation(90);
      camera.setPreviewDisplay(holder);
      camera.startPreview();
      // Only a single frame is delivered; onPreviewFrame asks for the next one after a miss.
      camera.setOneShotPreviewCallback(this);
    } catch (IOException | RuntimeException e) {
      e.printStackTrace();
      closeCamera();
      showCameraError();
    }
  }

  private void showCameraError() {
    Toast.makeText(this, R.string.zxing_camera_error, Toast.LENGTH_SHORT).show();
    finish();
  }

  private void closeCamera() {
    if (camera != null) {
      camera.setOneShotPreviewCallback(null);
      camera.stopPreview();
      camera.release();
      camera = null;
    }
  }

  /**
   * 只解码预览帧中央的正方形，边长为短边的 5/8，与取景框对应
   */
  private int getCropSide() {
    // Example: a 1280x720 preview gives 720 * 5 / 8 = 450, so decoding uses a 450x450 square.
    return Math.min(previewSize.width, previewSize.height) * 5 / 8;
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
    int side = getCropSide();
    // The square is centered: with 1280x720 and a side of 450 it starts at ((1280 - 450) / 2, (720
    // - 450) / 2) = (415, 135). false means the image is not mirrored horizontally.
    PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, previewSize.width, previewSize.height,
        (previewSize.width - side) / 2, (previewSize.height - side) / 2, side, side, false);
    try {
      // decodeWithState reuses the hints set in onCreate instead of taking new ones for each call.
      Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
      Intent intent = new Intent();
      intent.putExtra(CODED_CONTENT, result.getText());
      setResult(RESULT_OK, intent);
      finish();
    } catch (NotFoundException e) {
      // 这一帧里没有二维码，等下一帧
      if (this.camera != null) {
        // The field is checked, not the parameter, because onPause may already have closed the
        // camera, and then no further frame is requested.
        this.camera.setOneShotPreviewCallback(this);
      }
    } finally {
      // reset runs after every attempt, whether a code was found or not.
      reader.reset();
    }
  }
}
