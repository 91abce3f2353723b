/*
 * Holds one page of terminal application rows with no total count. Each row gives an id, the
 * terminal's serial number and model, a creation time and terminalStatus as a raw string.
 */
package com.sytebex.chuangjieyun.model;

import java.util.List;

/**
 * data of auditListUrl (paged, no total).
 */
public class WeaningApplyCheck {

    /**
     * Without a totalRecord, the end of the list shows only as a short or empty page.
     */
    private List<WeaningApplyCheckData> data;

    public List<WeaningApplyCheckData> getData() {
        return data;
    }

    public static class WeaningApplyCheckData {

        /**
         * An int, 0 when the response omits it.
         */
        private int id;
        private String termSn;
        private String termModel;
        private String createTime;
        /** "INIT" = not activated */
        private String terminalStatus;

        public int getId() {
            return id;
        }

        public String getTermSn() {
            return termSn;
        }

        public String getTermModel() {
            return termModel;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getTerminalStatus() {
            return terminalStatus;
        }
    }
}
