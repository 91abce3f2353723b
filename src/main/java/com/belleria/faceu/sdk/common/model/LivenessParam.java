package com.belleria.faceu.sdk.common.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanner's configuration: how many actions to ask for, out of which ones, and whether to
 * keep an image of each passed action.
 */
public class LivenessParam {

    private int actionNum;
    private boolean saveActionImage;
    private final List<Integer> specifiedActions = new ArrayList<>();

    public int getActionNum() {
        return actionNum;
    }

    public void setActionNum(int actionNum) {
        this.actionNum = actionNum;
    }

    public boolean isSaveActionImage() {
        return saveActionImage;
    }

    public void setSaveActionImage(boolean saveActionImage) {
        this.saveActionImage = saveActionImage;
    }

    public void clearSpecifiedActions() {
        specifiedActions.clear();
    }

    public void addSpecifiedAction(int action) {
        if (!specifiedActions.contains(action)) {
            specifiedActions.add(action);
        }
    }

    public List<Integer> getSpecifiedActions() {
        return specifiedActions;
    }
}
