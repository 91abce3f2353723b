package com.belleria.faceu.sdk.common.model;

import android.graphics.Rect;

/**
 * What the face engine found in one camera frame, with the frame's timings in milliseconds:
 * cameraTime between two frames, frameTime for handling the whole frame, useTime inside the
 * engine.
 */
public class FaceInfo {

    public boolean hasFace;
    public Rect faceRect;
    /** the action seen in this frame, or -1 */
    public int action = -1;
    public String errorString = "";
    public float cameraTime;
    public float frameTime;
    public float useTime;
}
