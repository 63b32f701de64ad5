/*
 * Stand-in for the cast SDK vendor's cloud services, written for this project; it binds to
 * 127.0.0.1 only, at the port of the cast_server_url setting (paths as sdk.report.ApiConfig
 * derives them).
 *
 * CastCloudServer:
 *  - /sdk/auth, the licence service: it ALWAYS refuses ({"status":401,...}); it issues no token,
 *    so everything behind the auth (IM server address, IM connect/push, room ids, ads) refuses too.
 *  - /log/upload and /log/report: multipart uploads, each stored (headers, file name, bytes);
 *    answer {"code":"200"} when a file came, {"code":"400"} otherwise.
 *  - /log/query: {"code":200,"msg":"ok","report_err":0,"eid":1}.
 *  - /report/live and /report/monitor: each report body is recorded; answer "ok".
 *  - anything else: 404 {"code":"404"}.
 */
package stubs.castcloud;

import fi.iki.elonen.NanoHTTPD;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CastCloudServer extends NanoHTTPD {
    private static final String JSON = "application/json; charset=utf-8";
    private static final Map<Integer, CastCloudServer> RUNNING = new HashMap<>();

    /** One received upload. */
    public static class Upload {
        public final String path;
        public final Map<String, String> headers;
        public final String fileName;
        public final byte[] bytes;

        Upload(String path, Map<String, String> headers, String fileName, byte[] bytes) {
            this.path = path;
            this.headers = headers;
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    public final List<String> authRequests = new CopyOnWriteArrayList<>();
    public final List<String> reports = new CopyOnWriteArrayList<>();
    public final List<Upload> uploads = new CopyOnWriteArrayList<>();

    public CastCloudServer(int port) {
        super("127.0.0.1", port);
    }

    /** Starts the server at the port of baseUrl, or returns the one running there in this JVM. */
    public static synchronized CastCloudServer startFor(String baseUrl) {
        int port = URI.create(baseUrl).getPort();
        CastCloudServer server = RUNNING.get(port);
        if (server != null && server.isAlive()) {
            return server;
        }
        server = new CastCloudServer(port);
        try {
            server.start(SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot start cast cloud stand-in on port " + port, e);
        }
        RUNNING.put(port, server);
        return server;
    }

    @Override
    public Response serve(IHTTPSession session) {
        String path = session.getUri();
        try {
            Map<String, String> files = new HashMap<>();
            if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) {
                session.parseBody(files);
            }
            switch (path) {
                case "/sdk/auth":
                    authRequests.add(files.getOrDefault("postData", ""));
                    return json("{\"status\":401,\"msg\":\"app key not licensed\"}");
                case "/log/upload":
                case "/log/report":
                    String temp = files.get("file");
                    if (temp == null) {
                        return json("{\"code\":\"400\"}");
                    }
                    uploads.add(new Upload(path, new HashMap<>(session.getHeaders()),
                            session.getParms().get("file"), Files.readAllBytes(Paths.get(temp))));
                    return json("{\"code\":\"200\"}");
                case "/log/query":
                    return json("{\"code\":200,\"msg\":\"ok\",\"report_err\":0,\"eid\":1}");
                case "/report/live":
                case "/report/monitor":
                    reports.add(files.getOrDefault("postData", session.getQueryParameterString()));
                    return newFixedLengthResponse(Response.Status.OK, "text/plain", "ok");
                case "/im/GetServer":
                case "/mirror/roomid":
                case "/ad/interactive":
                    return json("{\"code\":401,\"status\":401,\"msg\":\"not authorised\"}");
                case "/im/api/Connect":
                case "/im/PushUrl":
                    return newFixedLengthResponse(Response.Status.OK, "text/plain", "401");
                default:
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, JSON, "{\"code\":\"404\"}");
            }
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, JSON, "{\"code\":\"500\"}");
        }
    }

    private static Response json(String body) {
        return newFixedLengthResponse(Response.Status.OK, JSON, body);
    }

    /** Runs the server in the foreground: java ... stubs.castcloud.CastCloudServer [port], default 18091. */
    public static void main(String[] args) throws InterruptedException {
        startFor("http://127.0.0.1:" + (args.length > 0 ? args[0] : "18091"));
        Thread.currentThread().join();
    }
}
