package com.sytebex.chuangjieyun.model2;

public class LowHighPair {

    public int low;
    public int high;

    /**
     * Takes high before low, the reverse of field order; unchecked.
     */
    public LowHighPair(int high, int low) {
        this.high = high;
        this.low = low;

    }
}
