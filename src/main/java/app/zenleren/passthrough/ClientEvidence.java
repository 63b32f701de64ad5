package app.zenleren.passthrough;

import com.nimbusds.srp6.BigIntegerUtils;
import com.nimbusds.srp6.ClientEvidenceRoutine;
import com.nimbusds.srp6.SRP6ClientEvidenceContext;
import com.nimbusds.srp6.SRP6CryptoParams;
import com.nimbusds.srp6.SRP6Session;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Holds the session it belongs to; the reference is fixed at construction. Computes the client
 * evidence in the RFC 2945 form M1 = H(H(N) xor H(g) | H(I) | s | A | B | K), where K is the
 * session's hashed key (ClientSessionImpl.getSessionKeyHash).
 */
public class ClientEvidence implements ClientEvidenceRoutine {

    public final SRP6Session controller;

    public ClientEvidence(SRP6Session c){
        this.controller = c;
    }

    @Override
    public BigInteger computeClientEvidence(SRP6CryptoParams params, SRP6ClientEvidenceContext ctx) {
        MessageDigest digest = params.getMessageDigestInstance();
        if (digest == null) {
            throw new IllegalArgumentException("Unsupported hash algorithm 'H': " + params.H);
        }
        byte[] hN = digest.digest(BigIntegerUtils.bigIntegerToBytes(params.N));
        byte[] hg = digest.digest(BigIntegerUtils.bigIntegerToBytes(params.g));
        byte[] hNxorg = new byte[hN.length];
        for (int i = 0; i < hN.length; i++) {
            hNxorg[i] = (byte) (hN[i] ^ hg[i]);
        }
        byte[] hI = digest.digest(ctx.userID.getBytes(StandardCharsets.UTF_8));
        digest.update(hNxorg);
        digest.update(hI);
        digest.update(BigIntegerUtils.bigIntegerToBytes(ctx.s));
        digest.update(BigIntegerUtils.bigIntegerToBytes(ctx.A));
        digest.update(BigIntegerUtils.bigIntegerToBytes(ctx.B));
        digest.update(controller.getSessionKeyHash());
        return BigIntegerUtils.bigIntegerFromBytes(digest.digest());
    }
}
