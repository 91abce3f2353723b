/*
 * Holds the two scores of one liveness result, handed to notifyLivenessCompareResult. Both stay
 * 0.0 unless set.
 */
package com.belleria.faceu.sdk.common.inf;

/**
 * Scores returned by the liveness service; left at 0 when no service answer came.
 */
public class LivenessCompareInfo {

    private double livenessScore;
    private double compareScore;

    public double getLivenessScore() {
        return livenessScore;
    }

    public void setLivenessScore(double livenessScore) {
        this.livenessScore = livenessScore;
    }

    public double getCompareScore() {
        return compareScore;
    }

    public void setCompareScore(double compareScore) {
        this.compareScore = compareScore;
    }

    @Override
    public String toString() {
        // With nothing set, this gives "LivenessCompareInfo{livenessScore=0.0, compareScore=0.0}".
        return "LivenessCompareInfo{livenessScore=" + livenessScore + ", compareScore=" + compareScore + "}";
    }
}
