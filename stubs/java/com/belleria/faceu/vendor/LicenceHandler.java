package com.belleria.faceu.vendor;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

/**
 * Stand-in for the face SDK vendor's licence (auth) server. No licence has been bought for this
 * app, so every auth request is refused; no key, setting or request passes.
 */
class LicenceHandler implements HttpHandler {

    static final String NOT_LICENSED = "1001";

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject request = VendorServer.readJson(exchange);
        String appKey = request.has("appKey") && !request.get("appKey").isJsonNull() ? request.get("appKey").getAsString() : "";
        VendorServer.reply(exchange, NOT_LICENSED, "appKey[" + appKey + "]未获得SDK授权", null);
    }
}
