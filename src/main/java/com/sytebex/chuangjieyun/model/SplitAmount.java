/*
 * Holds one monthly sum as text and never returns null: both the setter and the getter turn null
 * into an empty string.
 */
package com.sytebex.chuangjieyun.model;

/**
 * 分润账户
 */
public class SplitAmount {

    private String sumAmountMonth;
    public String getSumAmountMonth() {
        return sumAmountMonth == null ? "" : sumAmountMonth;
    }

    public void setSumAmountMonth(String sumAmountMonth) {
        this.sumAmountMonth = sumAmountMonth == null ? "" : sumAmountMonth;
    }


}
