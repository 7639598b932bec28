/*
 * Stand-in for the app's ad status server (http://ads-status.example/server/response.php), which
 * can't be had here. It answers a POST to /server/response.php with {"status":"true"} when the
 * form's app_id is one of the ids it was started with, else {"status":"false"}.
 *
 * Run: java stubs/StatusServer.java PORT APP_ID...
 * The app reaches it through the JVM's proxy setting: -Dhttp.proxyHost=localhost -Dhttp.proxyPort=PORT
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

public class StatusServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        List<String> appIds = Arrays.asList(args).subList(1, args.length);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/server/response.php", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String appId = null;
            for (String field : form.split("&")) {
                if (field.startsWith("app_id=")) {
                    appId = URLDecoder.decode(field.substring("app_id=".length()), StandardCharsets.UTF_8);
                }
            }
            boolean on = exchange.getRequestMethod().equals("POST") && appIds.contains(appId);
            System.out.println("StatusServer: app_id=" + appId + " status " + on);
            byte[] reply = ("{\"status\":\"" + on + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(reply);
            }
        });
        server.start();
        System.out.println("StatusServer listening on port " + port);
    }
}
