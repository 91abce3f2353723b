/*
 * Mutable holder for one public int, count, set at construction.
 */
package com.sytebex.chuangjieyun.model2;

public class IntHolder {
    public int count;

    public IntHolder(int count) {
        this.count = count;
    }
}
