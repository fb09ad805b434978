package com.lorlebex.stub.cloudscan;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the cloud virus scan service that CloudScanner/ScanApiClient call
 * ({host_url}v5/virus/scan and {host_url}verify). It runs on 127.0.0.1 and decides every verdict
 * from the request: a package whose APK md5 is in the signature list it was given is answered with
 * that entry's vid (a key of the description table in assets/0.json); unknown packages are left
 * out of the answer, as the service does. Requests without an X-TL-APIKEY get 403.
 */
public class CloudScanServer {

    /**
     * APK md5 (any case) to vid.
     */
    public final Map<String, Integer> signatures = new HashMap<>();
    public HttpServer server;

    public CloudScanServer(Map<String, Integer> signatures) {
        for (Map.Entry<String, Integer> entry : signatures.entrySet()) {
            this.signatures.put(entry.getKey().toUpperCase(Locale.US), entry.getValue());
        }
    }

    /**
     * Starts on a free port and returns the base URL to store as host_url.
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v5/virus/scan", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange, scan(exchange));
            }
        });
        server.createContext("/verify", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange, hasKey(exchange) ? "{}" : null);
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public boolean hasKey(HttpExchange exchange) {
        String key = exchange.getRequestHeaders().getFirst("X-TL-APIKEY");
        return key != null && !key.trim().isEmpty();
    }

    /**
     * The answer's "pks" names each flagged package by characters 0-3, 15-17 and 29-32 of its
     * md5, the form ScanApiClient matches. Returns null (403) without a key.
     */
    public String scan(HttpExchange exchange) throws IOException {
        if (!hasKey(exchange) || !"POST".equals(exchange.getRequestMethod())) {
            return null;
        }
        try {
            JSONObject request = new JSONObject(read(exchange.getRequestBody()));
            JSONArray pks = request.optJSONArray("pks");
            JSONArray flagged = new JSONArray();
            for (int i = 0; pks != null && i < pks.length(); i++) {
                String md5 = pks.getJSONObject(i).optString("md5", "").toUpperCase(Locale.US);
                Integer vid = signatures.get(md5);
                if (vid != null && md5.length() >= 32) {
                    JSONObject pk = new JSONObject();
                    pk.put("md5", md5.substring(0, 3) + md5.substring(15, 17) + md5.substring(29, 32));
                    pk.put("vid", vid.intValue());
                    flagged.put(pk);
                }
            }
            return new JSONObject().put("pks", flagged).toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    public static void answer(HttpExchange exchange, String body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(403, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
