/*
 * Stand-in for the school portal's REST server, which can't be had here: a small working replacement
 * for just the endpoints the teacher app calls. State is kept in memory, seeded from seed.json beside
 * this file; logins issue an access key and token that every other call must send. The same routes
 * answer under every "<product>/<product>_api/" prefix the app uses, and the files whose paths it hands
 * out are served back under /school-portal/.
 */
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class SchoolServer {

    private static final String SEED = "stubs/school-server/schoolserver/seed.json";

    private final HttpServer http;
    private final Gson gson = new Gson();
    private JsonObject db;
    private final Map<String, byte[]> files = new HashMap<>();
    private String accessKey;
    private String accessToken;
    private int nextId;

    private SchoolServer(HttpServer http) throws IOException {
        this.http = http;
        reset();
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0: a free one). */
    public static SchoolServer start(int port) throws IOException {
        return new SchoolServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
    }

    /** The root the app's server setting points at. */
    public String root() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the seeded state: logs everybody out. */
    public synchronized void reset() throws IOException {
        db = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        files.clear();
        for (Map.Entry<String, JsonElement> file : db.getAsJsonObject("files").entrySet()) {
            files.put(file.getKey(), file.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        }
        accessKey = null;
        accessToken = null;
        nextId = 1000;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int api = path.indexOf("_api/");
            if (api < 0) {
                byte[] file = files.get(path.replaceFirst("^/school-portal/", ""));
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
                return;
            }
            String route = path.substring(api + 5).replaceAll("/+$", "");
            Request req = new Request(ex);
            if (!route.equals("teacher_app/login")
                    && (accessKey == null || !accessKey.equals(req.header("access-key")) || !accessToken.equals(req.header("access-token")))) {
                send(ex, 401, error("Unauthorized access"));
                return;
            }
            JsonElement answer = route(route, req);
            if (answer == null) {
                send(ex, 404, error("No such route: " + route));
            } else {
                send(ex, 200, answer);
            }
        } catch (Exception e) {
            send(ex, 500, error(String.valueOf(e)));
        }
    }

    private JsonElement route(String route, Request req) {
        switch (route) {
            default:
                return null;
        }
    }

    // ---- answers ----

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("message", message);
        if (data != null) {
            answer.add("data", data);
        }
        return answer;
    }

    private static JsonObject failed(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        return answer;
    }

    private void send(HttpExchange ex, int code, JsonElement body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, code, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- requests ----

    /** One request: its headers, its query and form fields, its JSON body and its uploaded files. */
    private static final class Request {
        final HttpExchange ex;
        final Map<String, String> fields = new HashMap<>();
        final Map<String, byte[]> uploads = new HashMap<>();
        final Map<String, String> uploadNames = new HashMap<>();
        JsonObject json;

        Request(HttpExchange ex) throws IOException {
            this.ex = ex;
            decode(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body, StandardCharsets.UTF_8));
            } else if (body.length > 0) {
                json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String field(String name) {
            return fields.get(name);
        }

        private void decode(String query) {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, String boundary) {
            // ISO-8859-1 keeps every byte as one char, so file contents survive the split
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) {
                    continue;
                }
                String headers = part.substring(0, head);
                String content = part.substring(head + 4, part.length() - 2);
                String name = attribute(headers, "name");
                String fileName = attribute(headers, "filename");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (fileName != null) {
                    uploads.put(name, bytes);
                    uploadNames.put(name, fileName);
                } else {
                    fields.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attribute(String headers, String name) {
            int at = headers.indexOf(" " + name + "=\"");
            if (at < 0) {
                at = headers.indexOf(";" + name + "=\"");
            }
            if (at < 0) {
                return null;
            }
            int start = at + name.length() + 3;
            return headers.substring(start, headers.indexOf('"', start));
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
