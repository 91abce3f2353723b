/*
 * Mutable holder for two public ints, first and second, set together.
 */
package com.sytebex.chuangjieyun.model2;

public class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
