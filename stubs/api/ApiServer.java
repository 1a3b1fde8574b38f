// Stand-in for the app's API server: serves search pages, videos, seasons, the ad tag URL and
// covers from stubs/catalogue.tsv, on this machine at the port of the app's api_base_url setting.
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * start() reads the catalogue's tab-separated rows once and sends every request to handle, which
 * picks its answer by the first path segment. A search matches titles of rows with an empty sixth
 * column and pages them six at a time. Video and seasons match rows by id. A path with no answer
 * gets 404 with the body null.
 */
public final class ApiServer {
    public static final int PAGE_SIZE = 6;
    /** The ad tag's path; null answers that there is none. */
    public static volatile String adTag = "/ads/vast.xml";
    private static HttpServer server;
    private static final List<String[]> rows = new ArrayList<>();

    public static synchronized void start() throws IOException {
        if (server == null) {
            for (String line : Files.readAllLines(Path.of("stubs/catalogue.tsv"))) {
                if (!line.startsWith("#")) {
                    rows.add(line.split("\t", -1));
                }
            }
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18089), 0);
            server.createContext("/", ApiServer::handle);
            server.start();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        String[] path = (exchange.getRequestURI().getPath() + "/").split("/");
        String[] query = (exchange.getRequestURI().getRawQuery() + "&page=").split("&page=");
        String words = URLDecoder.decode(query[0].substring(2), StandardCharsets.UTF_8).toLowerCase();
        List<String> found = new ArrayList<>();
        String json = null;
        for (String[] row : rows) {
            if (path[1].equals("search") && row[5].isEmpty() && row[2].toLowerCase().contains(words)) {
                found.add(String.format("{\"mobiLinkId\":%s,\"nameId\":\"%s\",\"title\":\"%s\",\"tvShow\":%b,\"cover\":\"%s/covers/%2$s.png\"}",
                        row[0], row[1], row[2], row[3].isEmpty(), host));
            } else if (path[1].equals("video") && row[0].equals(path[2])) {
                json = String.format("{\"url\":\"%s\",\"lqUrl\":\"%s\"}", row[3].isEmpty() ? "" : host + row[3], row[4].isEmpty() ? "" : host + row[4]);
            } else if (path[1].equals("seasons") && row[1].equals(path[2]) && !row[5].isEmpty()) {
                found.add(String.format("{\"mobiLinkId\":%s,\"title\":\"%s\",\"episodeKey\":\"%s\"}", row[0], row[2], row[5]));
            }
        }
        if (path[1].equals("search")) {
            int from = Math.min(found.size(), (Integer.parseInt(query[1]) - 1) * PAGE_SIZE);
            int to = Math.min(found.size(), from + PAGE_SIZE);
            json = "{\"items\":[" + String.join(",", found.subList(from, to)) + "],\"next\":" + (to < found.size()) + "}";
        } else if (path[1].equals("seasons")) {
            json = "{\"episodes\":{\"items\":[" + String.join(",", found) + "]}}";
        } else if (path[1].equals("adtag") && adTag != null) {
            json = "{\"url\":\"" + host + adTag + "\"}";
        } else if (path[1].equals("covers")) {
            send(exchange, 200, Files.readAllBytes(Path.of("stubs/cover.png")));
            return;
        }
        send(exchange, json == null ? 404 : 200, String.valueOf(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
