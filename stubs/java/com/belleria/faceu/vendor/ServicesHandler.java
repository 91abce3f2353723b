package com.belleria.faceu.vendor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the face SDK vendor's liveness, face comparison and ID card OCR services. It
 * checks what each request carries (order id, liveness image, face to compare with, card image)
 * and answers with the vendor's codes; it judges no image. OCR reads every card as the one
 * sample holder below and keeps it per order, for the auth flow's comparison.
 */
class ServicesHandler implements HttpHandler {

    static final String SUCCESS = "0";
    static final String EXPIRED_ORDER_ID = "2001";
    static final String NO_FACE = "2002";
    static final String NO_COMPARE_IMAGE = "2003";
    static final String NO_ID_CARD = "2004";
    static final String NO_CARD_IMAGE = "2005";

    private static final String SAMPLE_NAME = "张三";
    private static final String SAMPLE_ID_NUMBER = "110101199001011234";

    private final Map<String, JsonObject> cardsByOrder = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject request = VendorServer.readJson(exchange);
        String path = exchange.getRequestURI().getPath();
        String orderId = text(request, "orderId");
        if (orderId.isEmpty()) {
            VendorServer.reply(exchange, EXPIRED_ORDER_ID, "订单号无效或已过期", null);
            return;
        }
        if (path.startsWith("/ocr")) {
            if (text(request, "image").isEmpty()) {
                VendorServer.reply(exchange, NO_CARD_IMAGE, "未检测到身份证", null);
                return;
            }
            JsonObject card = new JsonObject();
            card.addProperty("name", SAMPLE_NAME);
            card.addProperty("idNumber", SAMPLE_ID_NUMBER);
            cardsByOrder.put(orderId, card);
            VendorServer.reply(exchange, SUCCESS, "识别成功", card);
            return;
        }
        if (text(request, "livenessImage").isEmpty()) {
            VendorServer.reply(exchange, NO_FACE, "图片找不到人脸", null);
            return;
        }
        boolean compare = text(request, "commands").contains("face_compare");
        if (path.startsWith("/faceid") && !cardsByOrder.containsKey(orderId)) {
            VendorServer.reply(exchange, NO_ID_CARD, "该订单未识别身份证", null);
            return;
        }
        if (compare && path.startsWith("/liveness") && text(request, "faceImage").isEmpty()) {
            VendorServer.reply(exchange, NO_COMPARE_IMAGE, "缺少比对图片", null);
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("livenessScore", 1.0);
        if (compare) {
            data.addProperty("compareScore", 1.0);
        }
        VendorServer.reply(exchange, SUCCESS, "验证通过", data);
    }

    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
