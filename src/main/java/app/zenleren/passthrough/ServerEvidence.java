package app.zenleren.passthrough;

import com.nimbusds.srp6.BigIntegerUtils;
import com.nimbusds.srp6.SRP6CryptoParams;
import com.nimbusds.srp6.SRP6ServerEvidenceContext;
import com.nimbusds.srp6.SRP6Session;
import com.nimbusds.srp6.ServerEvidenceRoutine;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Computes the server evidence M2 = H(A | M1 | K), K being the session's hashed key, which the
 * client compares with the one the receiver sends.
 */
public class ServerEvidence implements ServerEvidenceRoutine {

    public final SRP6Session controller;

    /**
     * Keeps the owning session; the reference is never reassigned.
     */
    public ServerEvidence(SRP6Session c){
        this.controller = c;
    }

    @Override
    public BigInteger computeServerEvidence(SRP6CryptoParams params, SRP6ServerEvidenceContext ctx) {
        MessageDigest digest = params.getMessageDigestInstance();
        if (digest == null) {
            throw new IllegalArgumentException("Unsupported hash algorithm 'H': " + params.H);
        }
        digest.update(BigIntegerUtils.bigIntegerToBytes(ctx.A));
        digest.update(BigIntegerUtils.bigIntegerToBytes(ctx.M1));
        digest.update(controller.getSessionKeyHash());
        return BigIntegerUtils.bigIntegerFromBytes(digest.digest());
    }
}
