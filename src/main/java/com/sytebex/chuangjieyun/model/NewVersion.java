package com.sytebex.chuangjieyun.model;

/**
 * data of getLatestVersionUrl.
 */
public class NewVersion {

    /** digits and dots, e.g. "1.3.2" */
    private String version;
    private String updateUrl;

    public String getVersion() {
        return version;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}
