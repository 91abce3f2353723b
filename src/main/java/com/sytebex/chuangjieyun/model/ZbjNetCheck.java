/*
 * Holds one page of terminal rows with no total count. Each ZbjNetCheckData gives an id, a serial
 * number, a manufacturer, a model and a submit time, all strings except the id.
 */
package com.sytebex.chuangjieyun.model;

import java.util.List;

/**
 * data of listPosZbUrl (paged, no total).
 */
public class ZbjNetCheck {

    /**
     * Null when the response has no list, so check it before iterating.
     */
    private List<ZbjNetCheckData> data;

    public List<ZbjNetCheckData> getData() {
        return data;
    }

    public static class ZbjNetCheckData {

        private int id;
        private String termSn;
        private String manufacture;
        private String termModel;
        private String submitTime;

        public int getId() {
            return id;
        }

        public String getTermSn() {
            return termSn;
        }

        public String getManufacture() {
            return manufacture;
        }

        public String getTermModel() {
            return termModel;
        }

        public String getSubmitTime() {
            return submitTime;
        }
    }
}
