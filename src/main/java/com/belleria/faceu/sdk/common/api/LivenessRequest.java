/*
 * Holds the inputs of one liveness call, filled through setters, and turns them into the JSON body
 * that ApiClient.post signs and sends. Images become Base64 JPEG strings through
 * ApiClient.toBase64.
 */
package com.belleria.faceu.sdk.common.api;

import android.graphics.Bitmap;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The images and commands of one liveness service call.
 */
public class LivenessRequest {

    private String commands;
    private boolean lastStep;
    private String orderId;
    private Bitmap livenessImage;
    private Bitmap[] actionImage;
    private Bitmap faceImage;
    private int faceImageType;

    public void setCommands(String commands) {
        this.commands = commands;
    }

    public void setLastStep(boolean lastStep) {
        this.lastStep = lastStep;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Bitmap getLivenessImage() {
        return livenessImage;
    }

    public void setLivenessImage(Bitmap livenessImage) {
        this.livenessImage = livenessImage;
    }

    public void setActionImage(Bitmap[] actionImage) {
        this.actionImage = actionImage;
    }

    public void setFaceImage(Bitmap faceImage) {
        this.faceImage = faceImage;
    }

    public void setFaceImageType(int faceImageType) {
        this.faceImageType = faceImageType;
    }

    /**
     * A null livenessImage becomes a JSON null. The actionImage array is always present and is
     * empty when no actions were set. faceImage and faceImageType are left out entirely when there
     * is no face image.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("commands", commands);
        json.addProperty("lastStep", lastStep);
        json.addProperty("orderId", orderId);
        json.addProperty("livenessImage", ApiClient.toBase64(livenessImage));
        JsonArray actions = new JsonArray();
        if (actionImage != null) {
            for (Bitmap bitmap : actionImage) {
                // A null bitmap in the array becomes a null element, so the element count still
                // matches the input length.
                actions.add(ApiClient.toBase64(bitmap));
            }
        }
        json.add("actionImage", actions);
        if (faceImage != null) {
            json.addProperty("faceImage", ApiClient.toBase64(faceImage));
            json.addProperty("faceImageType", faceImageType);
        }
        return json;
    }
}
