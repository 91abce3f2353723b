package com.belleria.faceu.sdk.common.model;

/**
 * One action of the liveness run and whether the user has passed it.
 */
public class Pose {

    private final int action;
    private boolean success;

    public Pose(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
