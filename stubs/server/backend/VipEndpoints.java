package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Billing stand-in: the VIP endpoints answer "not VIP" for everyone. */
final class VipEndpoints {
    static void register(HttpServer s) {
        s.createContext("/vip/msg", e -> answer(e, "{\"vip\":false}"));
        s.createContext("/vip/exchange", e -> answer(e, "{\"exchangeMember\":false,\"validEndTime\":0}"));
    }

    private static void answer(HttpExchange e, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        e.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        e.sendResponseHeaders(200, body.length);
        try (OutputStream out = e.getResponseBody()) {
            out.write(body);
        }
    }
}
