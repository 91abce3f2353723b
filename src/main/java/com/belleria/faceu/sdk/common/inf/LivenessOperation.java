/*
 * Describes what the app asks of a liveness run. The app builds it with a count and a set of
 * actions, and may add a compare image. The static checks state the rules a valid request must
 * meet, and the engine reads the getters to fill SpecifyParms.
 */
package com.belleria.faceu.sdk.common.inf;

import android.graphics.Bitmap;

import com.belleria.faceu.sdk.common.inf.exception.ParamInvalidException;
import com.belleria.faceu.sdk.common.scanner.FaceScanner;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * The liveness run the app asks for: how many actions out of which set, and optionally a face
 * image to compare with.
 */
public class LivenessOperation {

    /** 0: a face photo, 1: the photo of an ID card */
    public static final List<Integer> COMPARE_IMAGE_TYPES = Arrays.asList(0, 1);

    private final int actionNum;
    /**
     * The app's set is kept by reference. ZQFaceLivenessEngine copies it into its own set when it
     * builds SpecifyParms.
     */
    private final Set<Integer> actions;
    private boolean compare;
    private Bitmap compareImage;
    private int compareImageType;

    public LivenessOperation(int actionNum, Set<Integer> actions) {
        this.actionNum = actionNum;
        this.actions = actions;
    }

    /**
     * Only this call makes compare true, and nothing is validated here; checkCompareImageValid is
     * separate.
     */
    public void setCompareImage(Bitmap compareImage, int compareImageType) {
        this.compare = true;
        this.compareImage = compareImage;
        this.compareImageType = compareImageType;
    }

    public int getActionNum() {
        return actionNum;
    }

    public Set<Integer> getActions() {
        return actions;
    }

    public boolean isCompare() {
        return compare;
    }

    public Bitmap getCompareImage() {
        return compareImage;
    }

    public int getCompareImageType() {
        return compareImageType;
    }

    /**
     * The set must be non-empty, with every action in FaceScanner.ACTIONS, and 1 ≤ actionNum ≤
     * size. With three actions, 3 passes while 0 and 4 throw.
     */
    public static void checkActionValid(int actionNum, Set<Integer> actions) throws ParamInvalidException {
        if (actions == null || actions.isEmpty())
            throw new ParamInvalidException("动作集合为空");
        for (Integer action : actions) {
            if (!FaceScanner.ACTIONS.contains(action))
                throw new ParamInvalidException("不支持的动作:" + action);
        }
        if (actionNum < 1 || actionNum > actions.size())
            throw new ParamInvalidException("动作数量无效:" + actionNum);
    }

    public static void checkCompareImageValid(Bitmap compareImage, int compareImageType) throws ParamInvalidException {
        // A recycled bitmap or one with zero width or height counts as no image at all.
        if (compareImage == null || compareImage.isRecycled() || compareImage.getWidth() == 0 || compareImage.getHeight() == 0)
            throw new ParamInvalidException("比对图片为空");
        // Only 0 (face photo) and 1 (ID card photo) pass.
        if (!COMPARE_IMAGE_TYPES.contains(compareImageType))
            throw new ParamInvalidException("比对图片类型无效:" + compareImageType);
    }
}
