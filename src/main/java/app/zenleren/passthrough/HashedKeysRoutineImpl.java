/*
 * Derives the SRP scrambling value from the client and server public values. ClientSessionImpl
 * registers an instance in its constructor.
 */
package app.zenleren.passthrough;

import com.nimbusds.srp6.BigIntegerUtils;
import com.nimbusds.srp6.SRP6CryptoParams;
import com.nimbusds.srp6.URoutine;
import com.nimbusds.srp6.URoutineContext;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Supplies the session's hashed-keys routine: u = H(A | B), over the unpadded public values.
 */
public class HashedKeysRoutineImpl implements URoutine {

    @Override
    public BigInteger computeU(SRP6CryptoParams params, URoutineContext ctx) {
        MessageDigest digest = params.getMessageDigestInstance();
        if (digest == null) {
            throw new IllegalArgumentException("Unsupported hash algorithm 'H': " + params.H);
        }
        // Order matters: A is hashed before B, and both sides must use the same order and byte
        // form.
        digest.update(BigIntegerUtils.bigIntegerToBytes(ctx.A));
        digest.update(BigIntegerUtils.bigIntegerToBytes(ctx.B));
        // The digest is read as a non-negative big-endian number.
        return BigIntegerUtils.bigIntegerFromBytes(digest.digest());
    }
}
