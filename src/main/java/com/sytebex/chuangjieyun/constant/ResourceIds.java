package com.sytebex.chuangjieyun.constant;

/**
 * Resource ids looked up by name through ImageUtil.getResIdByName (static int fields); no name is
 * looked up by the app at present.
 */
public class ResourceIds {
}
