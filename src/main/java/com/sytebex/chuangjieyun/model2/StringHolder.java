/*
 * Mutable holder for one public String, text; the constructor accepts null.
 */
package com.sytebex.chuangjieyun.model2;

public class StringHolder {

    public String text;

    public StringHolder(String text) {
        this.text = text;
    }
}
