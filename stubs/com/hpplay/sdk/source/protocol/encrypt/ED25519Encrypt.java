/*
 * Stand-in for the cast SDK's com.hpplay.sdk.source.protocol.encrypt.ED25519Encrypt (the vendor
 * SDK is not served): the 16-byte digest that ZenlerenPlayerController hex-codes into the /play
 * Authorization header. Here it is the MD5 of the input; the stand-in receivers don't check it.
 */
package com.hpplay.sdk.source.protocol.encrypt;

import java.security.MessageDigest;

public class ED25519Encrypt {

    /** Writes the 16-byte digest of the first {@code length} bytes of {@code source} into {@code out}. */
    public void strcrypt(byte[] source, int length, byte[] out) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(source, 0, length);
            byte[] digest = md.digest();
            System.arraycopy(digest, 0, out, 0, Math.min(digest.length, out.length));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
