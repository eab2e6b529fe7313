/*
 * Stand-in for the app's config and policy server (ApiConfig.baseUrl), which can't be had here: a
 * small local HTTP server answering POST .../api/<name> from a JSON data file. The file maps each
 * api name to the answers by posted value (api/queryConfigByKey by "key", api/getPolicy by
 * "umengid"); a value it holds gets that answer with code 200, any other value {"code":404}.
 * Run: java -cp <classes and gson> configserver.ConfigServer <data file> [port]
 */
package configserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ConfigServer {

    private final JsonObject data;
    private final HttpServer server;

    public ConfigServer(String dataFile, int port) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /**
     * The base URL to give the app: the "ifour.baseUrl" system property.
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/m/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject table = data.getAsJsonObject(path.substring(path.lastIndexOf('/') + 1));
        String form = new String(readAll(exchange), StandardCharsets.UTF_8);
        JsonObject reply = null;
        for (String pair : form.split("&")) {
            String value = URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8");
            if (table != null && table.has(value)) reply = table.getAsJsonObject(value).deepCopy();
        }
        if (reply == null) {
            reply = new JsonObject();
            reply.addProperty("code", 404);
            reply.addProperty("msg", "not found");
        } else {
            reply.addProperty("code", 200);
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        ConfigServer server = new ConfigServer(args[0], args.length > 1 ? Integer.parseInt(args[1]) : 8089);
        System.out.println("config server at " + server.baseUrl());
    }
}
