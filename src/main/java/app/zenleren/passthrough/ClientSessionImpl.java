/*
 * Sets up a Nimbus SRP-6 client session that uses this package's client-evidence, server-evidence,
 * hashed-keys and x routines. It replaces the session key with a two-block hash of the shared
 * secret S. ClientEvidence and ServerEvidence keep this session and call getSessionKeyHash when
 * they compute M1 and M2, so S must already be set at that point.
 */
package app.zenleren.passthrough;

import app.log.upload.ZenlerenLog;
import com.nimbusds.srp6.BigIntegerUtils;
import com.nimbusds.srp6.SRP6ClientSession;
import com.nimbusds.srp6.XRoutineWithUserIdentity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class ClientSessionImpl extends SRP6ClientSession {
    private final String logTag = "ClientSessionImpl";

    public ClientSessionImpl() {
        // Both evidence routines receive this session so they read the key that getSessionKeyHash
        // below derives, not the library's default.
        setClientEvidenceRoutine(new ClientEvidence(this));
        setServerEvidenceRoutine(new ServerEvidence(this));
        setXRoutine(new XRoutineWithUserIdentity());
        setHashedKeysRoutine(new HashedKeysRoutineImpl());
    }

    /**
     * Derives the session key as H(S | 00000000) followed by H(S | 00000001),
     * where S is the shared secret.
     *
     * @return the derived key, or null if no shared secret is available yet
     */
    @Override
    public byte[] getSessionKeyHash() {
        if(S==null){
            return null;
        }
        MessageDigest hash = config.getMessageDigestInstance();
        if (hash==null) {
            throw new IllegalArgumentException("Unsupported hash algorithm 'H': "+config.H);
        }
        hash.update(BigIntegerUtils.bigIntegerToBytes(this.S));
        hash.update(new byte[]{0x00,0x00,0x00,0x00});
        // digest() also resets the MessageDigest, so the second block hashes S with counter 1 from
        // a fresh state.
        byte[] H0 = hash.digest();
        hash.update(BigIntegerUtils.bigIntegerToBytes(this.S));
        hash.update(new byte[]{0x00,0x00,0x00,0x01});
        byte[] H1 = hash.digest();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // ByteArrayOutputStream.write(byte[]) declares IOException, so the call needs this catch;
        // with a 32-byte digest the result is 64 bytes.
        try {
            buffer.write(H0);
            buffer.write(H1);
        } catch (IOException e) {
            ZenlerenLog.error(logTag,e);
        }
        return buffer.toByteArray();
    }

}
