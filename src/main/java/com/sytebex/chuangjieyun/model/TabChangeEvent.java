/*
 * Carries a tab position in a single public int, set by the constructor.
 */
package com.sytebex.chuangjieyun.model;

public class TabChangeEvent {
    public int position;

    public TabChangeEvent(int position){
        this.position = position;
    }
}
