/*
 * Answers each request by mapping its path directly to a file and refuses anything that is not a
 * regular file under one of the two download roots. Index files are rewritten by playlist(), so
 * every segment the player asks for comes back to this same server and passes the same check.
 * Other files are streamed with their length and a MIME type chosen by extension.
 */
package app.proxy;

import android.net.Uri;

import app.base.BaseApplication;
import app.util.AppHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Serves downloaded episodes from disk for offline play: an m3u8 index with each segment line
 * turned into this proxy's address of the segment file, and the segment files themselves. Only
 * files under the download roots are served.
 */
public class PlayHelper extends BasePlayHelper {

    @Override
    public Response serve(IHTTPSession session) {
        // The URI holds the file's absolute path, percent-decoded by the server.
        File file = new File(session.getUri().substring(1));
        if (!file.isFile() || !allowed(file)) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
        }
        try {
            if (file.getName().endsWith(".m3u8")) {
                return newFixedLengthResponse(Response.Status.OK, "application/vnd.apple.mpegurl", playlist(file));
            }
            String type = file.getName().endsWith(".ts") ? "video/mp2t" : "application/octet-stream";
            // The stream goes to the response, which sends file.length() bytes from it.
            return newFixedLengthResponse(Response.Status.OK, type, new FileInputStream(file), file.length());
        } catch (IOException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, e.getMessage());
        }
    }

    /** The index with its segment lines (absolute, or relative to the index) as proxy addresses. */
    public String playlist(File index) throws IOException {
        StringBuilder out = new StringBuilder();
        for (String line : new String(Files.readAllBytes(index.toPath()), StandardCharsets.UTF_8).split("\n")) {
            String trimmed = line.trim();
            // Blank lines and tags starting with # are copied trimmed; only URI lines are
            // rewritten.
            if (!trimmed.isEmpty() && !trimmed.startsWith("#")) {
                File segment = trimmed.startsWith("/") ? new File(trimmed) : new File(index.getParentFile(), trimmed);
                // Uri.encode escapes the slashes as well, e.g. /d/ep1/0.ts becomes
                // %2Fd%2Fep1%2F0.ts, and serve() gets it back decoded.
                trimmed = buildUrl(Uri.encode(segment.getAbsolutePath()));
            }
            out.append(trimmed).append('\n');
        }
        return out.toString();
    }

    public boolean allowed(File file) {
        try {
            String path = file.getCanonicalPath();
            for (File root : new File[]{AppHelper.downloadRoot(BaseApplication.appContext),
                    AppHelper.oldDownloadRoot(BaseApplication.appContext)}) {
                // The separator keeps a sibling from matching, e.g. root /x/dl rejects
                // /x/dl2/a.ts; canonical paths resolve .. and links before the comparison.
                if (path.startsWith(root.getCanonicalPath() + File.separator)) return true;
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }
}
