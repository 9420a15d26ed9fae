/*
 * Stand-in for the app's backend and its websocket chat server, run on this machine: the JDK's HTTP
 * server answers {base}api.php?s=Module.action (form posts, {code, msg, data} replies, see Backend),
 * {base}upload (the video upload TXUGCPublish makes), {base}files/NAME (uploaded files, also those the
 * Qiniu stand-in stores) and {base}h5/NAME (the H5 pages appInit names); ChatServer takes the room
 * sockets. The app is pointed at it with -Dapi.base.url={base} (README, "Stand-in backend").
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import static standin.backend.Backend.map;

public final class StandInServer {
    private static HttpServer http;
    private static ChatServer chat;
    private static Backend backend;

    private StandInServer() {
    }

    /**
     * Starts the HTTP server on the port (0: any free one) and the chat server on the next port (any
     * free one when 0), with fresh state.
     *
     * @return the base URL, e.g. "http://127.0.0.1:8080/", to give as -Dapi.base.url
     */
    public static synchronized String start(int port) throws IOException {
        stop();
        backend = new Backend();
        chat = new ChatServer(backend, port == 0 ? 0 : port + 1);
        try {
            chat.startAndWait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", StandInServer::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (chat != null) {
            try {
                chat.stopNow();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            chat = null;
        }
    }

    /** The running server's state (accounts, issued SMS codes, orders…). */
    public static Backend backend() {
        return backend;
    }

    /** The folder uploads go to: the one the Qiniu stand-in writes (setting stub.qiniu.dir). */
    static File uploadDir() {
        return standin.StandInSettings.uploadDir();
    }

    /** How a file kept with the uploads is made. */
    interface FileMaker {
        void make(File file) throws Exception;
    }

    /** The URL ({base}files/NAME) of a file kept with the uploads, made the first time it is asked for. */
    static String keptFile(Backend.Req r, String name, String failure, FileMaker maker) {
        File file = new File(uploadDir(), name);
        if (!file.isFile()) {
            try {
                file.getParentFile().mkdirs();
                maker.make(file);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw new Backend.ApiError(1, failure);
            }
        }
        return r.base + "files/" + name;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String base = start(port);
        System.out.println("Stand-in backend: " + base + "api.php?s=Module.action  (chat server: ws://127.0.0.1:"
                + backend.chatPort + ")");
        System.out.println("Point the app at it with -Dapi.base.url=" + base);
        Runtime.getRuntime().addShutdownHook(new Thread(StandInServer::stop));
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + http.getAddress().getPort() : host) + "/";
            if (path.startsWith("/api.php")) {
                Map<String, String> params = form(ex.getRequestURI().getRawQuery());
                params.putAll(form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8)));
                reply(ex, 200, "application/json; charset=utf-8",
                        backend.call(params.getOrDefault("s", ""), params, base).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/upload") && "POST".equals(ex.getRequestMethod())) {
                reply(ex, 200, "application/json; charset=utf-8", upload(ex, base).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && !path.contains("..")) {
                File f = new File(uploadDir(), path.substring("/files/".length()));
                if (f.isFile()) {
                    reply(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
                } else {
                    reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/h5/")) {
                com.google.gson.JsonElement title = backend.catalogue.getAsJsonObject("h5_pages").get(path.substring(4));
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>%1$s</title></head>"
                        + "<body><h2>%1$s</h2></body></html>";
                reply(ex, 200, "text/html; charset=utf-8", String.format(html, title == null ? path.substring(4)
                        : title.getAsString()).getBytes(StandardCharsets.UTF_8));
            } else {
                reply(ex, 404, "application/json; charset=utf-8",
                        Backend.GSON.toJson(map("code", 1, "msg", "not found: " + path, "data", null)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            Backend.LOG.warning("request failed: " + e);
            reply(ex, 500, "application/json; charset=utf-8",
                    Backend.GSON.toJson(map("code", 1, "msg", "服务器错误", "data", null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** POST {base}upload: multipart "signature", "video", optional "cover" → {video_id, video_url, cover_url}. */
    private static String upload(HttpExchange ex, String base) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, Part> parts = multipart(read(ex.getRequestBody()), type == null ? "" : type);
        synchronized (backend) {
            Part sign = parts.get("signature"), video = parts.get("video"), cover = parts.get("cover");
            String user = sign == null ? null : backend.uploadSignatures.remove(new String(sign.data, StandardCharsets.UTF_8));
            if (user == null) {
                return Backend.GSON.toJson(map("code", 1, "msg", "上传签名无效", "data", null));
            }
            if (video == null || video.data.length == 0) {
                return Backend.GSON.toJson(map("code", 1, "msg", "没有视频文件", "data", null));
            }
            String id = backend.newId();
            String videoName = "video_" + id + ext(video.filename, ".mp4");
            store(videoName, video.data);
            String coverUrl = "";
            if (cover != null && cover.data.length > 0) {
                String coverName = "cover_" + id + ext(cover.filename, ".jpg");
                store(coverName, cover.data);
                coverUrl = base + "files/" + coverName;
            }
            Map<String, String> up = new HashMap<>();
            up.put("user_id", user);
            up.put("video_url", base + "files/" + videoName);
            up.put("cover_url", coverUrl);
            backend.uploads.put(id, up);
            return Backend.GSON.toJson(map("code", 0, "msg", "上传成功", "data",
                    map("video_id", id, "video_url", up.get("video_url"), "cover_url", coverUrl)));
        }
    }

    private static void store(String name, byte[] data) throws IOException {
        File dir = uploadDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        Files.write(new File(dir, name).toPath(), data);
    }

    private static String ext(String filename, String def) {
        return filename != null && filename.matches(".*\\.\\w{1,5}") ? filename.substring(filename.lastIndexOf('.')) : def;
    }

    static final class Part {
        String filename;
        byte[] data;
    }

    static Map<String, Part> multipart(byte[] body, String contentType) {
        Map<String, Part> parts = new LinkedHashMap<>();
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] boundary = ("--" + contentType.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0) {
            int start = pos + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                Part p = new Part();
                p.filename = file.find() ? file.group(1) : null;
                p.data = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
                parts.put(name.group(1), p);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static Map<String, String> form(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return out;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                out.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                // a malformed pair is skipped
            }
        }
        return out;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
