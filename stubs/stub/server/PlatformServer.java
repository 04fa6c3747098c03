// Stand-in for the platform and file server that the app calls through Retrofit (ForestService, FileService).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Serves on 127.0.0.1: the platform under "platform/" (JSON {code, msg, data}) and the file server
 * under "fs/" (upload at "api/upload/once/form", download of any stored path). It starts from
 * seed.json; uploaded files go to a temp dir, seed files (table icons) are read from files/ beside
 * the seed. The session comes in the JSESSIONID cookie; without one the last login is meant.
 */
public class PlatformServer {

    private static final Pattern SESSION = Pattern.compile("JSESSIONID=([^;]+)");
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final File seedFile;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService executor;
    private File store;
    private PlatformData data;

    public PlatformServer() {
        this(new File("stubs/stub/server/seed.json"));
    }

    public PlatformServer(File seedFile) {
        this.seedFile = seedFile;
    }

    /**
     * port 0 takes a free one. Returns "http://127.0.0.1:<port>/"; the app's addresses are that +
     * "platform/", "fs/" and "geoserver/".
     */
    public String start(int port) throws IOException {
        store = Files.createTempDirectory("platform-stub").toFile();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        data = new PlatformData(seed, store);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/platform/", this::platform);
        server.createContext("/fs/", this::files);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() throws IOException {
        server.stop(0);
        executor.shutdownNow();
        try (Stream<java.nio.file.Path> paths = Files.walk(store.toPath())) {
            paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
        }
    }

    public static void main(String[] args) throws IOException {
        PlatformServer server = new PlatformServer();
        String url = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8008);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                server.stop();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }));
        System.out.println("platformHttpAddress=" + url + "platform/");
        System.out.println("fileHttpAddress=" + url + "fs/");
        System.out.println("mapHttpAddress=" + url + "geoserver/");
    }

    private void platform(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/platform/".length());
        Map<String, String> params = params(ex.getRequestURI().getRawQuery());
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(params(body));
        }
        JsonObject response = new JsonObject();
        try {
            JsonElement result = data.call(path, params, body, session(ex.getRequestHeaders().getFirst("Cookie")));
            if (result == null) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            response.addProperty("code", 0);
            response.addProperty("msg", "success");
            response.add("data", result);
        } catch (PlatformData.ApiError e) {
            response.addProperty("code", e.code);
            response.addProperty("msg", e.getMessage());
            response.add("data", JsonNull.INSTANCE);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(response).getBytes(StandardCharsets.UTF_8));
    }

    private void files(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/fs/".length());
        if (ex.getRequestMethod().equals("POST") && path.equals("api/upload/once/form")) {
            upload(ex);
            return;
        }
        File file = new File(store, path);
        if (!file.isFile()) {
            file = new File(seedFile.getParentFile(), "files/" + path);
        }
        if (!file.isFile()) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    /**
     * Stores the "file" part as "<sp>/<n>/<name>" and answers that path (not wrapped); with unzip
     * "1" the zip is also extracted into "<sp>/<n>/<name without extension>/".
     */
    private void upload(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String fileName = multipart(readAll(ex.getRequestBody()), ex.getRequestHeaders().getFirst("Content-Type"), parts);
        String path = new String(parts.get("sp"), StandardCharsets.UTF_8) + "/" + data.nextId() + "/" + fileName;
        File file = new File(store, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), parts.get("file"));
        if ("1".equals(new String(parts.get("unzip"), StandardCharsets.UTF_8))) {
            unzip(file, new File(store, path.substring(0, path.lastIndexOf('.'))));
        }
        JsonObject response = new JsonObject();
        response.addProperty("code", 0);
        response.addProperty("paths", path);
        response.addProperty("msg", "success");
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(response).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Puts each part's bytes under its name and returns the file name of the part that has one.
     */
    private static String multipart(byte[] body, String type, Map<String, byte[]> parts) {
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        String fileName = null;
        int pos = indexOf(body, boundary, 0);
        // the last boundary is followed by "--"
        while (body[pos + boundary.length] != '-') {
            int head = pos + boundary.length + 2;
            int content = indexOf(body, blank, head) + blank.length;
            int next = indexOf(body, boundary, content);
            String headers = new String(body, head, content - head, StandardCharsets.UTF_8);
            Matcher name = NAME.matcher(headers);
            name.find();
            parts.put(name.group(1), Arrays.copyOfRange(body, content, next - 2));
            Matcher file = FILENAME.matcher(headers);
            if (file.find()) {
                fileName = file.group(1);
            }
            pos = next;
        }
        return fileName;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void unzip(File zip, File dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                File out = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    Files.copy(in, out.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static Map<String, String> params(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Sends the body with its Content-Length (the app's download progress divides by it).
     */
    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String session(String cookie) {
        Matcher m = cookie == null ? null : SESSION.matcher(cookie);
        return m != null && m.find() ? m.group(1) : null;
    }
}
