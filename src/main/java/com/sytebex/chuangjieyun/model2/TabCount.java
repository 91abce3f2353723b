package com.sytebex.chuangjieyun.model2;

public class TabCount {

    public int tab;
    public int count;

    /**
     * Takes tab before count, in field order; unchecked.
     */
    public TabCount(int tab, int count) {
        this.count = count;
        this.tab = tab;

    }
}
