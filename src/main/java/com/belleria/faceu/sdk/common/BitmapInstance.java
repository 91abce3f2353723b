package com.belleria.faceu.sdk.common;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Images of one order id, kept in memory between the engine, the liveness screen and the
 * services: the app's face to compare with, the positive image and the action images.
 */
public class BitmapInstance {

    private static final Map<String, BitmapInstance> instances = new HashMap<>();

    private Bitmap livenessBitmap;
    private Bitmap[] actionsBitmap;
    private Bitmap outFaceBitmap;

    public static synchronized BitmapInstance getInstance(String orderId) {
        BitmapInstance instance = instances.get(orderId);
        if (instance == null) {
            instance = new BitmapInstance();
            instances.put(orderId, instance);
        }
        return instance;
    }

    public Bitmap getLivenessBitmap() {
        return livenessBitmap;
    }

    public void setLivenessBitmap(Bitmap livenessBitmap) {
        this.livenessBitmap = livenessBitmap;
    }

    public Bitmap[] getActionsBitmap() {
        return actionsBitmap;
    }

    public void setActionsBitmap(Bitmap[] actionsBitmap) {
        this.actionsBitmap = actionsBitmap;
    }

    public Bitmap getOutFaceBitmap() {
        return outFaceBitmap;
    }

    public void setOutFaceBitmap(Bitmap outFaceBitmap) {
        this.outFaceBitmap = outFaceBitmap;
    }
}
