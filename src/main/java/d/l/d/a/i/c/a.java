package d.l.d.a.i.c;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The hash that {@code app.util.HashUtil.computeMd5Bytes} looks up by name. */
public class a {

    /** The MD5 of the string's UTF-8 bytes (16 bytes). */
    public static byte[] strToMdHash(String string) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance("MD5").digest(string.getBytes(StandardCharsets.UTF_8));
    }
}
