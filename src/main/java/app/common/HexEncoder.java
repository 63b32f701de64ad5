/*
 * Turns a byte array into lower-case hex text, two digits per byte, high nibble first; an empty
 * array gives an empty string.
 */
package app.common;

/** Bytes as lower-case hex digits, two per byte. */
public final class HexEncoder {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexEncoder() {
    }

    public static String toHexString(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops the sign bits that >> copies from a negative byte: 0xAB is -85, >>4
            // gives -6, &0x0F gives 10, which is 'a'.
            chars[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0F];
            chars[i * 2 + 1] = DIGITS[bytes[i] & 0x0F];
        }
        return new String(chars);
    }
}
