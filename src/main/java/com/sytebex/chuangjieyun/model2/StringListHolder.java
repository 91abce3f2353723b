/*
 * Holds the given List<String> reference itself; the constructor makes no copy.
 */
package com.sytebex.chuangjieyun.model2;

import java.util.List;

public class StringListHolder {

    public List<String> items;

    public StringListHolder(List<String> items) {
        this.items = items;
    }
}
