/*
 * Stand-in for the app's backend (/API/index.php?p=...), which can't be had here. JDK only:
 *   java stubs/backend/ApiServer.java 8080     (run from the project's root)
 * Answers all_country, searchLive, get_user_data and all_batch from the .tsv files beside it,
 * as {"code":"200","msg":[...]}, and serves the images those files name under /img/. Image URLs
 * are built from the request's Host header, so they point back at this server.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    static final Path DATA = Path.of("stubs", "backend");
    static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/API/index.php", ApiServer::api);
        server.createContext("/img/", exchange -> {
            Path file = DATA.resolve(Path.of(exchange.getRequestURI().getPath()).getFileName());
            if (Files.isRegularFile(file)) {
                send(exchange, 200, "image/png", Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("ApiServer listening on http://127.0.0.1:" + port);
    }

    static void api(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String p = query == null ? "" : query.replaceFirst("^.*\\bp=([^&]*).*$", "$1");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        System.out.println(exchange.getRequestMethod() + " " + p + " " + body);
        Map<String, String> request = new HashMap<>();
        Matcher m = FIELD.matcher(body);
        while (m.find()) {
            request.put(m.group(1), m.group(2));
        }
        String fbId = request.getOrDefault("fb_id", "");
        List<Map<String, String>> msg = new ArrayList<>();
        boolean found = true;
        switch (p) {
            case "all_country":
                msg = rows("countries.tsv");
                break;
            case "all_batch":
                msg = rows("badges.tsv");
                break;
            case "searchLive":
                String keyword = request.getOrDefault("keyword", "").toLowerCase();
                for (Map<String, String> user : rows("users.tsv")) {
                    String names = (user.get("username") + " " + user.get("first_name") + " " + user.get("last_name")).toLowerCase();
                    if (!user.get("fb_id").equals(fbId) && names.contains(keyword)) {
                        msg.add(user);
                    }
                }
                break;
            case "get_user_data":
                for (Map<String, String> user : rows("users.tsv")) {
                    if (user.get("fb_id").equals(fbId)) {
                        msg.add(user);
                    }
                }
                found = !msg.isEmpty();
                break;
            default:
                found = false;
        }
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        StringBuilder json = new StringBuilder("{\"code\":\"" + (found ? "200" : "201") + "\",\"msg\":[");
        for (int i = 0; i < msg.size(); i++) {
            json.append(i == 0 ? "{" : ",{");
            String sep = "";
            for (Map.Entry<String, String> e : msg.get(i).entrySet()) {
                String value = e.getValue().startsWith("img/") ? host + e.getValue() : e.getValue();
                json.append(sep).append(quote(e.getKey())).append(':').append(quote(value));
                sep = ",";
            }
            json.append('}');
        }
        json.append("]}");
        send(exchange, 200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The rows of a tab-separated file whose first line names the fields. */
    static List<Map<String, String>> rows(String name) throws IOException {
        List<String> lines = Files.readAllLines(DATA.resolve(name), StandardCharsets.UTF_8);
        String[] fields = lines.get(0).split("\t");
        List<Map<String, String>> rows = new ArrayList<>();
        for (String line : lines.subList(1, lines.size())) {
            String[] values = line.split("\t", -1);
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 0; i < fields.length; i++) {
                row.put(fields[i], values[i]);
            }
            rows.add(row);
        }
        return rows;
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
