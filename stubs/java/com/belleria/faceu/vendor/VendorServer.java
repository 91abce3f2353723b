package com.belleria.faceu.vendor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the face SDK vendor's server, on this machine only: the licence server
 * (LicenceHandler) and the liveness, face comparison and ID card OCR services (ServicesHandler).
 * The SDK reaches it through ApiClient.host (default http://127.0.0.1:18091, this server's
 * default port).
 */
public class VendorServer {

    public static final int DEFAULT_PORT = 18091;

    private final HttpServer server;

    private VendorServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/sdk/auth", new LicenceHandler());
        ServicesHandler services = new ServicesHandler();
        server.createContext("/liveness/detect", services);
        server.createContext("/faceid/liveness", services);
        server.createContext("/ocr/idcard", services);
        server.start();
    }

    /** Port 0 takes a free port. */
    public static VendorServer start(int port) throws IOException {
        return new VendorServer(port);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    static JsonObject readJson(HttpExchange exchange) {
        JsonElement body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
    }

    static void reply(HttpExchange exchange, String code, String message, JsonObject data) throws IOException {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        if (data != null) {
            result.add("data", data);
        }
        byte[] bytes = result.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        VendorServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("face SDK vendor stand-in on " + server.getUrl());
    }
}
