package com.sytebex.chuangjieyun.model2;

public class LowHighPair {

    public int low;
    public int high;

    /**
     * Takes low before high, in field order; unchecked.
     */
    public LowHighPair(int low, int high) {
        this.high = high;
        this.low = low;

    }
}
