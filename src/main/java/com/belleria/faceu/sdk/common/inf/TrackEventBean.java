package com.belleria.faceu.sdk.common.inf;

/**
 * One step of a liveness session (a click, an action, a service call), sent along with the
 * liveness request.
 */
public class TrackEventBean {

    private String event_name;
    private String event_start_time;
    private String event_end_time;
    private String event_status;
    private String event_error_message;

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public void setEvent_start_time(String event_start_time) {
        this.event_start_time = event_start_time;
    }

    public void setEvent_end_time(String event_end_time) {
        this.event_end_time = event_end_time;
    }

    public void setEvent_status(String event_status) {
        this.event_status = event_status;
    }

    public void setEvent_error_message(String event_error_message) {
        this.event_error_message = event_error_message;
    }
}
