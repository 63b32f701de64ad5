package net.jalvovia;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

/**
 * Sends a request's headers and reads the text of its response; it keeps the params and job
 * exactly as they were passed in.
 */
public class HttpConnector {

    public int attempt = 0;

    public HttpParameter.RequestParams params;

    public AsyncHttpJob job;

    public HttpConnector(HttpParameter.RequestParams params, AsyncHttpJob job) {
        this.params = params;
        this.job = job;
    }

    /**
     * Decodes the body as UTF-8 one char at a time. An empty body comes back as "", never null.
     */
    public String readResponse(URLConnection conn, boolean zip) throws IOException {
        InputStream in = null;
        String html = null;
        // The caller says whether gzip was requested; the body is only decompressed when the
        // response also reports gzip encoding.
        if (zip && "gzip".equalsIgnoreCase(conn.getContentEncoding())) {
            in = new GZIPInputStream(conn.getInputStream());
        } else {
            in = conn.getInputStream();
        }
        if (in != null) {
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            final StringBuffer sb = new StringBuffer();
            for (int c = reader.read(); c != -1; c = reader.read()) {
                sb.append((char) c);
            }
            in.close();
            reader.close();
            html = sb.toString();
        }
        if (TextUtils.isEmpty(html)) {
            html = "";
        }
        return html;
    }

    /**
     * Sets every header on the connection and returns true if any header value is exactly "gzip",
     * so the result can be passed as the zip flag of readResponse.
     */
    public boolean applyHeaders(URLConnection conn, Map<String, String> headers) {
        boolean isZip = false;
        if (headers != null && headers.size() > 0) {
            Set<String> set = headers.keySet();
            for (Iterator<String> i = set.iterator(); i.hasNext(); ) {
                String key = i.next().toString();
                String val = headers.get(key);
                // Only values are matched, case-sensitively; "GZIP" or "gzip, deflate" do not turn
                // on decompression.
                if (! isZip && "gzip".equals(val)) {
                    isZip = true;
                }
                conn.setRequestProperty(key, val);
            }
        }
        return isZip;
    }
}
