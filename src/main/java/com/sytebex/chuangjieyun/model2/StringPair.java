/*
 * Mutable pair of two public Strings, key and value, set together.
 */
package com.sytebex.chuangjieyun.model2;

public class StringPair {

    public String key;
    public String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
