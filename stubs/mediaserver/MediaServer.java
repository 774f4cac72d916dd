// Stand-in for the media and config servers that the code names (http://media.example: the SDK's
// status feed, streams, promos, ads, ad-break poll and token API; https://appconfig.example: the
// app config; http://streamer5.media.example: the SDK test screen's demo videos), which can't be
// reached from here. A small HTTP server on loopback (JDK only) that answers every request from
// the files of a sample-data folder, read again on each request, so a run can change an answer
// (e.g. the ad-break poll) by writing its file.
//
// URL map: a request path is a file path under the data folder. The media host's paths are at the
// top of the folder (/prod/channel/channel_app_multiple.status), and the other hosts' paths are
// under a folder named after the host (/appconfig.example/prod/..., /streamer5.media.example/...);
// Utils.hostUrl maps the code's URLs so when the system property "media.host" is set.
// In text files (.json, .status, .m3u8, .xml, .txt, .html) "{host}" is replaced by this server's
// base URL, so the sample data's own URLs point back at it.
// Search: a GET on a folder with a "q" parameter (e.g. /app/videos?q=news) answers a JSON array of
// the video objects from that folder's .json lists whose title, description or tags contain the
// query (ignoring case), each id once. A missing file (or a folder without "q") answers 404.
package mediaserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class MediaServer {

    /** Text in served files that is replaced by the server's base URL. */
    public static final String HOST_PLACEHOLDER = "{host}";
    /** The sample data this server serves unless it is given another folder. */
    public static final String DEFAULT_DATA_DIR = "stubs/sample-data";

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String[] SEARCH_FIELDS = {"title", "description", "tags"};

    private final File mDataDir;
    private HttpServer mServer;
    private ExecutorService mExecutor;
    private String mBaseUrl;
    private boolean mLogRequests;

    /** Serves the folder named by the system property "media.data", else stubs/sample-data. */
    public MediaServer() {
        this(new File(System.getProperty("media.data", DEFAULT_DATA_DIR)));
    }

    public MediaServer(File dataDir) {
        mDataDir = dataDir.getAbsoluteFile();
    }

    /**
     * Binds to 127.0.0.1 on the given port (0 picks a free one) and returns the bound port. The
     * base URL is then getBaseUrl(), e.g. http://127.0.0.1:8089.
     */
    public synchronized int start(int port) throws IOException {
        if (mServer != null) {
            return mServer.getAddress().getPort();
        }
        if (!mDataDir.isDirectory()) {
            throw new IOException("No sample-data folder: " + mDataDir);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        mExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "media-server");
                thread.setDaemon(true);
                return thread;
            }
        });
        server.setExecutor(mExecutor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        mServer = server;
        mBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return server.getAddress().getPort();
    }

    /** The base URL while running, e.g. http://127.0.0.1:8089 (no trailing slash), else null. */
    public synchronized String getBaseUrl() {
        return mBaseUrl;
    }

    public File getDataDir() {
        return mDataDir;
    }

    public synchronized void stop() {
        if (mServer != null) {
            mServer.stop(0);
            mServer = null;
            mBaseUrl = null;
        }
        if (mExecutor != null) {
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status;
        try {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            File file = path == null ? null : new File(mDataDir, path);
            if (file == null || !isInside(file)) {
                status = send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(UTF8));
            } else if (file.isFile()) {
                String type = contentType(file.getName());
                byte[] body = Files.readAllBytes(file.toPath());
                if (isText(file.getName())) {
                    body = new String(body, UTF8).replace(HOST_PLACEHOLDER, baseUrlOf()).getBytes(UTF8);
                }
                status = send(exchange, 200, type, body);
            } else if (file.isDirectory() && queryParameter(query, "q") != null) {
                String found = search(file, queryParameter(query, "q"));
                status = send(exchange, 200, "application/json", found.getBytes(UTF8));
            } else {
                status = send(exchange, 404, "text/plain", ("Not found: " + path).getBytes(UTF8));
            }
        } catch (Exception e) {
            status = send(exchange, 500, "text/plain", String.valueOf(e).getBytes(UTF8));
        }
        if (mLogRequests) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        }
    }

    private synchronized String baseUrlOf() {
        return mBaseUrl;
    }

    private boolean isInside(File file) throws IOException {
        String root = mDataDir.getCanonicalPath();
        String canonical = file.getCanonicalPath();
        return canonical.equals(root) || canonical.startsWith(root + File.separator);
    }

    private static int send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : (body.length == 0 ? -1 : body.length));
        OutputStream out = exchange.getResponseBody();
        try {
            if (!head) {
                out.write(body);
            }
        } finally {
            out.close();
        }
        return status;
    }

    static String contentType(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".json") || lower.endsWith(".status")) {
            return "application/json";
        } else if (lower.endsWith(".m3u8")) {
            return "application/vnd.apple.mpegurl";
        } else if (lower.endsWith(".mp4")) {
            return "video/mp4";
        } else if (lower.endsWith(".ts")) {
            return "video/mp2t";
        } else if (lower.endsWith(".xml")) {
            return "text/xml";
        } else if (lower.endsWith(".txt")) {
            return "text/plain";
        } else if (lower.endsWith(".html")) {
            return "text/html";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private static boolean isText(String name) {
        String type = contentType(name);
        return type.startsWith("text/") || type.equals("application/json") || type.equals("application/vnd.apple.mpegurl");
    }

    /** The decoded value of the first parameter of that name in a raw query, or null. */
    static String queryParameter(String rawQuery, String name) throws UnsupportedEncodingException {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    /**
     * The video objects of the folder's .json lists (files holding a JSON array of objects, read in
     * name order) whose title, description or tags contain the query, ignoring case, as one JSON
     * array; an object whose id was already taken is left out.
     */
    private String search(File folder, String query) throws IOException {
        String needle = query.trim().toLowerCase(Locale.ROOT);
        File[] files = folder.listFiles();
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files);
        JsonArray found = new JsonArray();
        Set<String> ids = new HashSet<>();
        for (File file : files) {
            if (!file.isFile() || !file.getName().toLowerCase(Locale.ROOT).endsWith(".json")) {
                continue;
            }
            String text = new String(Files.readAllBytes(file.toPath()), UTF8).replace(HOST_PLACEHOLDER, baseUrlOf());
            JsonElement list;
            try {
                list = new Gson().fromJson(text, JsonElement.class);
            } catch (JsonParseException e) {
                continue;
            }
            if (list == null || !list.isJsonArray()) {
                continue;
            }
            for (JsonElement item : list.getAsJsonArray()) {
                if (!item.isJsonObject() || !matches(item.getAsJsonObject(), needle)) {
                    continue;
                }
                JsonElement id = item.getAsJsonObject().get("id");
                if (ids.add(String.valueOf(id != null ? id : item))) {
                    found.add(item);
                }
            }
        }
        return found.toString();
    }

    private static boolean matches(JsonObject item, String needle) {
        for (String field : SEARCH_FIELDS) {
            JsonElement value = item.get(field);
            if (value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                    && value.getAsString().toLowerCase(Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the server until the process ends: [port (default 8089)] [sample-data folder (default
     * the "media.data" property, else stubs/sample-data)].
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        MediaServer server = args.length > 1 ? new MediaServer(new File(args[1])) : new MediaServer();
        server.mLogRequests = true;
        server.start(port);
        System.out.println("Media server on " + server.getBaseUrl() + " serving " + server.getDataDir());
        System.out.println("Point the app at it with -Dmedia.host=" + server.getBaseUrl());
        Thread.currentThread().join();
    }
}
