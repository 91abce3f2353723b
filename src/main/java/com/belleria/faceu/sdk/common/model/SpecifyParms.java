/*
 * Carries everything the liveness and OCR screens need from the engine. Since it is Serializable,
 * it travels as an Intent extra, so the set in it must also be serializable. Bitmaps are kept out
 * of it and go through BitmapInstance under the same order id. The engine overwrites only some
 * defaults; the fields it leaves alone keep the values set here.
 */
package com.belleria.faceu.sdk.common.model;

import java.io.Serializable;
import java.util.Set;

/**
 * Everything the liveness and OCR screens need, handed over under the "specify_parms" extra.
 * The defaults are the liveness screen's own.
 */
public class SpecifyParms implements Serializable {

    /**
     * This is the key the screens use to find this session's images in BitmapInstance.
     */
    private String zqOrderId;
    private String appKey;
    /**
     * The secret key travels inside the Intent extra along with the rest.
     */
    private String secretKey;
    /**
     * There is no setter here, so this stays true unless changed elsewhere.
     */
    private boolean needUserGuide = true;
    private boolean ocr_first = true;
    private boolean auth = true;
    private int actionNum;
    /**
     * It must hold a serializable set; ZQFaceLivenessEngine passes a LinkedHashSet.
     */
    private Set<Integer> actions;
    /**
     * This field and openSpeaker have getters only, so each keeps its true default.
     */
    private boolean mySaveActionImage = true;
    private boolean openSpeaker = true;
    /**
     * The default is true, so the engine always sets this from LivenessOperation.isCompare, which
     * is false unless a compare image was given.
     */
    private boolean compare = true;
    /**
     * The default 0 means a face photo.
     */
    private int compareImageType;

    public String getZqOrderId() {
        return zqOrderId;
    }

    public void setZqOrderId(String zqOrderId) {
        this.zqOrderId = zqOrderId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public boolean isNeedUserGuide() {
        return needUserGuide;
    }

    public void setNeedUserGuide(boolean needUserGuide) {
        this.needUserGuide = needUserGuide;
    }

    public boolean isOcr_first() {
        return ocr_first;
    }

    public void setOcr_first(boolean ocr_first) {
        this.ocr_first = ocr_first;
    }

    public boolean isAuth() {
        return auth;
    }

    public void setAuth(boolean auth) {
        this.auth = auth;
    }

    public int getActionNum() {
        return actionNum;
    }

    public void setActionNum(int actionNum) {
        this.actionNum = actionNum;
    }

    public Set<Integer> getActions() {
        return actions;
    }

    public void setActions(Set<Integer> actions) {
        this.actions = actions;
    }

    public boolean isMySaveActionImage() {
        return mySaveActionImage;
    }

    public boolean isOpenSpeaker() {
        return openSpeaker;
    }

    public boolean isCompare() {
        return compare;
    }

    public void setCompare(boolean compare) {
        this.compare = compare;
    }

    public int getCompareImageType() {
        return compareImageType;
    }

    public void setCompareImageType(int compareImageType) {
        this.compareImageType = compareImageType;
    }
}
