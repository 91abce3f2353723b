package com.belleria.faceu.sdk.common.inf;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tracked events of one order id. Each getTrackEventBean call appends a new event, so
 * consecutive events never overwrite each other.
 */
public class TrackEventList {

    private static final Map<String, TrackEventList> instances = new HashMap<>();

    private final List<TrackEventBean> events = new ArrayList<>();

    public static synchronized TrackEventList getInstance(String orderId) {
        TrackEventList list = instances.get(orderId);
        if (list == null) {
            list = new TrackEventList();
            instances.put(orderId, list);
        }
        return list;
    }

    public synchronized TrackEventBean getTrackEventBean() {
        TrackEventBean bean = new TrackEventBean();
        events.add(bean);
        return bean;
    }

    public synchronized List<TrackEventBean> getEvents() {
        return new ArrayList<>(events);
    }
}
