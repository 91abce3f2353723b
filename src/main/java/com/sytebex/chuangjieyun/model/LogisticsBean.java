/*
 * Shipment tracking for an order: carrier logo and name, tracking number, and a list of
 * time-stamped steps.
 */
package com.sytebex.chuangjieyun.model;

import java.util.List;

/**
 * data of getOrderLogisticsUrl: the carrier and the tracking steps.
 */
public class LogisticsBean {

    private String logo;
    private String comName;
    private String expressNo;
    /**
     * Each LogisticsData pairs a time string with its text; the list stays null if the answer has
     * no steps.
     */
    private List<LogisticsData> array;

    public String getLogo() {
        return logo;
    }

    public String getComName() {
        return comName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public List<LogisticsData> getArray() {
        return array;
    }

    public static class LogisticsData {

        private String time;
        private String context;

        public String getTime() {
            return time;
        }

        public String getContext() {
            return context;
        }
    }
}
