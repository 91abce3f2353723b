package com.belleria.faceu.sdk.common.scanner;

import android.content.Context;
import android.graphics.Rect;

import com.belleria.faceu.sdk.common.model.FaceInfo;

/**
 * Stand-in for the SDK vendor's native face engine (face detection and action recognition on
 * camera frames), which no served package provides. It reports no face on a dark frame, else a
 * face in the middle of the frame, and the action the scanner asks for once it has seen that
 * face for three frames.
 */
public class FaceEngine {

    private static final int FRAMES_PER_ACTION = 3;

    private int action = -1;
    private int actionFrames;

    public boolean init(Context context) {
        return true;
    }

    public void setAction(int action) {
        this.action = action;
        actionFrames = 0;
    }

    public FaceInfo detect(byte[] nv21, int width, int height, int rotation) {
        FaceInfo info = new FaceInfo();
        long sum = 0;
        int count = 0;
        for (int i = 0; i < width * height; i += 16) {
            sum += nv21[i] & 0xff;
            count++;
        }
        if (count == 0 || sum / count < 20) {
            info.errorString = "未检测到人脸";
            return info;
        }
        info.hasFace = true;
        info.faceRect = new Rect(width / 4, height / 4, width * 3 / 4, height * 3 / 4);
        if (action >= 0 && ++actionFrames >= FRAMES_PER_ACTION) {
            info.action = action;
        }
        return info;
    }

    public void release() {
        action = -1;
    }
}
