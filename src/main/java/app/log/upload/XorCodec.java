/*
 * XORs the UTF-8 bytes of a string with a repeating key and decodes the result back as UTF-8. An
 * empty key returns the input unchanged.
 */
package app.log.upload;

import android.text.TextUtils;

import java.nio.charset.Charset;

public class XorCodec {
    public static final Charset UTF8 = Charset.forName("utf-8");

    public static String xor(String content, String key) {
        if (TextUtils.isEmpty(key)) {
            return content;
        }

        byte[] contentBytes = content.getBytes(UTF8);
        byte[] keyBytes = key.getBytes(UTF8);

        int keyLength = keyBytes.length;
        int contentLength = contentBytes.length;

        int contentIndex = 0;
        // The key restarts at byte 0 for each block. For example, 7 content bytes with a 3-byte
        // key use key bytes 0, 1, 2, 0, 1, 2, 0, and the inner break stops at the last content
        // byte.
        while (contentIndex < contentLength) {
            for (int i = 0; i < keyLength; i++) {
                contentBytes[contentIndex] ^= keyBytes[i];
                contentIndex++;
                if (contentIndex >= contentLength) {
                    break;
                }
            }
        }

        return new String(contentBytes, UTF8);
    }
}
