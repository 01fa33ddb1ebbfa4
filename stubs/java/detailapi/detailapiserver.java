// Stand-in for the recordings detail API: GET /api/recordings/{id}/detail answers with the JSON stored in
// stubs/api/recordings/{id}.json, and 404 where there is none.
package detailapi;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class detailapiserver {
    /** Starts the server on a free port of 127.0.0.1. */
    public static HttpServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/recordings/", exchange -> {
            Matcher path = Pattern.compile("/api/recordings/([^/]+)/detail").matcher(exchange.getRequestURI().getPath());
            File json = new File("stubs/api/recordings/" + (path.matches() ? path.group(1) : "") + ".json");
            byte[] body = json.isFile() ? Files.readAllBytes(json.toPath()) : new byte[0];
            exchange.sendResponseHeaders(json.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
