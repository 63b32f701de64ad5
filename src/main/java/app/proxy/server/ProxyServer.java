/*
 * Answers HTTP requests for registered files. serve looks the request path up in files, works out
 * a byte window from an optional Range header, and streams that window from disk through
 * NanoHTTPD's fixed-length response. addFile fills the map that serve reads, and the map is
 * concurrent, so files can be added while requests are being served. mimeType picks the
 * Content-Type from the file name's extension.
 */
package app.proxy.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.log.upload.ZenlerenLog;
import fi.iki.elonen.NanoHTTPD;

/**
 * The local media server behind LocalProxyManager: serves the local files it was given, each
 * under its own key, to the receiver that is told the proxy URL. GET and HEAD, with byte ranges
 * so that a receiver can seek.
 */
public class ProxyServer extends NanoHTTPD {
    /** Served files by their URL path ("/" + key). */
    public final Map<String, File> files = new ConcurrentHashMap<>();

    public ProxyServer(String host, int port) {
        super(host, port);
    }

    /** Serves the file under the given key; its URL path is "/" + key. */
    public void addFile(String key, File file) {
        files.put("/" + key, file);
    }

    public boolean isRunning() {
        return isAlive();
    }

    @Override
    public Response serve(IHTTPSession session) {
        // The URI must match the stored key exactly, including the leading slash that addFile
        // adds.
        File file = files.get(session.getUri());
        if (file == null || !file.isFile()) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
        }
        String mime = mimeType(file.getName());
        long length = file.length();
        long start = 0;
        // By default the window is the whole file. For an empty file end is -1, so a request
        // without a range sends zero bytes.
        long end = length - 1;
        String range = session.getHeaders().get("range");
        boolean partial = false;
        if (range != null && range.startsWith("bytes=")) {
            String[] bounds = range.substring(6).split("-", 2);
            try {
                if (bounds[0].isEmpty()) {
                    // A suffix range counts back from the end: with length 1000, "bytes=-200"
                    // gives start 800 and end 999. A suffix longer than the file starts at 0.
                    start = Math.max(0, length - Long.parseLong(bounds[1].trim()));
                } else {
                    start = Long.parseLong(bounds[0].trim());
                    if (bounds.length > 1 && !bounds[1].trim().isEmpty()) {
                        // An end past the file is cut to the last byte, so "bytes=900-5000" on
                        // 1000 bytes serves 900-999. An open end such as "bytes=900-" keeps end at
                        // 999.
                        end = Math.min(end, Long.parseLong(bounds[1].trim()));
                    }
                }
                partial = true;
            } catch (NumberFormatException e) {
                // A number that does not parse means the request is not answered as partial.
                partial = false;
            }
            // A start at or past the length, or any parsed range on an empty file, gets 416 with
            // the total size.
            if (partial && start > end) {
                Response response = newFixedLengthResponse(Response.Status.RANGE_NOT_SATISFIABLE, MIME_PLAINTEXT, "");
                response.addHeader("Content-Range", "bytes */" + length);
                return response;
            }
        }
        try {
            InputStream in = new FileInputStream(file);
            // If the stream cannot be moved to start, the request ends with 500 rather than
            // sending bytes from the wrong offset.
            if (in.skip(start) < start) {
                in.close();
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, "");
            }
            // For "bytes=100-199" on 1000 bytes, count is 100 and the answer is 206 with
            // Content-Range "bytes 100-199/1000".
            long count = end - start + 1;
            Response response = newFixedLengthResponse(partial ? Response.Status.PARTIAL_CONTENT : Response.Status.OK, mime, in, count);
            response.addHeader("Accept-Ranges", "bytes");
            if (partial) {
                response.addHeader("Content-Range", "bytes " + start + "-" + end + "/" + length);
            }
            return response;
        } catch (IOException e) {
            ZenlerenLog.error("ProxyServer", e);
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, "");
        }
    }

    static String mimeType(String name) {
        // Lower-casing makes ".MP4" match too. Any extension not listed is sent as a generic
        // binary type.
        String lower = name.toLowerCase();
        if (lower.endsWith(".mp4") || lower.endsWith(".m4v")) {
            return "video/mp4";
        } else if (lower.endsWith(".mkv")) {
            return "video/x-matroska";
        } else if (lower.endsWith(".ts")) {
            return "video/mp2t";
        } else if (lower.endsWith(".m3u8")) {
            return "application/vnd.apple.mpegurl";
        } else if (lower.endsWith(".mp3")) {
            return "audio/mpeg";
        } else if (lower.endsWith(".aac") || lower.endsWith(".m4a")) {
            return "audio/mp4";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".png")) {
            return "image/png";
        }
        return "application/octet-stream";
    }
}
