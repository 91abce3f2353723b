package com.sytebex.chuangjieyun.model;

import java.util.List;

/**
 * data of ALLOT_MACHINE_LIST (paged): the SNs of one product in stock.
 */
public class MachinesAllot {

    private int totalRecord;
    private List<String> data;

    public int getTotalRecord() {
        return totalRecord;
    }

    public List<String> getData() {
        return data;
    }
}
