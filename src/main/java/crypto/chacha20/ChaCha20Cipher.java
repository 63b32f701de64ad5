/*
 * Implements the ChaCha20 stream cipher. The constructor builds the 16-word state from four fixed
 * constants, a 32-byte key and the nonce. crypt hashes a copy of that state into 64-byte keystream
 * blocks, XORs them into the data and advances the counter in the state. Because the counter
 * persists, successive crypt calls continue the keystream, and any unused tail of a partial block
 * is discarded.
 */
package crypto.chacha20;

public class ChaCha20Cipher {

    /**
     * Public and changed by crypt, so its counter words hold the index of the next block.
     */
    public int[] _state = new int[16];

    /**
     * Set only for 8-byte nonces, where words 12 and 13 form a 64-bit counter.
     */
    private boolean _counter64;

    public ChaCha20Cipher(byte[] key, byte[] nonce, int blockCounter) throws InvalidKeyException, InvalidNonceException {
        if (key.length != 32)
            throw new InvalidKeyException();
        _state[0] = 0x61707865;
        _state[1] = 0x3320646e;
        _state[2] = 0x79622d32;
        _state[3] = 0x6b206574;
        // Each key word is read little-endian, e.g. bytes 01 00 00 00 give 1.
        _state[4] = readLittleEndianInt(key, 0);
        _state[5] = readLittleEndianInt(key, 4);
        _state[6] = readLittleEndianInt(key, 8);
        _state[7] = readLittleEndianInt(key, 12);
        _state[8] = readLittleEndianInt(key, 16);
        _state[9] = readLittleEndianInt(key, 20);
        _state[10] = readLittleEndianInt(key, 24);
        _state[11] = readLittleEndianInt(key, 28);
        if (nonce.length == 8) {
            _counter64 = true;
            // blockCounter is ignored in this layout; the counter starts at 0.
            _state[12] = 0;
            _state[13] = 0;
            _state[14] = readLittleEndianInt(nonce, 0);
            _state[15] = readLittleEndianInt(nonce, 4);
        }
        else if (nonce.length == 12) {
            // A 12-byte nonce leaves one word for a 32-bit counter that starts at blockCounter.
            _state[12] = blockCounter;
            _state[13] = readLittleEndianInt(nonce, 0);
            _state[14] = readLittleEndianInt(nonce, 4);
            _state[15] = readLittleEndianInt(nonce, 8);
        }
        else {
            throw new InvalidNonceException();
        }
    }

    public void crypt(byte[] outData, byte[] inData, int length) {
        int pos = 0;
        int[] x = new int[16];
        byte[] output = new byte[64];
        while (length > 0) {
            // The rounds work on a copy, so the state changes only by the counter increment.
            for (int i = 16; i-- > 0;) {
                x[i] = _state[i];
            }
            // Each iteration is one column round and one diagonal round, so ten iterations give 20
            // rounds.
            for (int i = 20; i > 0; i -= 2) {
                quarterRound(x, 0, 4, 8, 12);
                quarterRound(x, 1, 5, 9, 13);
                quarterRound(x, 2, 6, 10, 14);
                quarterRound(x, 3, 7, 11, 15);
                quarterRound(x, 0, 5, 10, 15);
                quarterRound(x, 1, 6, 11, 12);
                quarterRound(x, 2, 7, 8, 13);
                quarterRound(x, 3, 4, 9, 14);
            }
            // Adding the input state back is the feed-forward step of the ChaCha20 block function.
            for (int i = 16; i-- > 0;) {
                x[i] += _state[i];
            }
            // Word i fills bytes 4i to 4i+3 little-endian, e.g. 0x11223344 becomes 44 33 22 11.
            for (int i = 16; i-- > 0;) {
                int xi = x[i];
                output[i * 4 + 0] = (byte) xi;
                output[i * 4 + 1] = (byte) (xi >>> 8);
                output[i * 4 + 2] = (byte) (xi >>> 16);
                output[i * 4 + 3] = (byte) (xi >>> 24);
            }
            // advance the block counter, carrying into word 13 only for the 64-bit counter
            ++_state[12];
            // Word 12 wraps to zero once every 2^32 blocks.
            if (_state[12] == 0 && _counter64)
                ++_state[13];
            // E.g. length 100 takes one full block at pos 0, then 36 bytes at pos 64 here.
            if (length <= 64) {
                for (int i = length; i-- > 0;) {
                    outData[i + pos] = (byte) (inData[i + pos] ^ output[i]);
                }
                return;
            }
            for (int i = 64; i-- > 0;) {
                outData[i + pos] = (byte) (inData[i + pos] ^ output[i]);
            }
            length -= 64;
            pos += 64;
        }
    }

    /**
     * The additions rely on Java int overflow wrapping modulo 2^32.
     */
    public static void quarterRound(int[] x, int a, int b, int c, int d) {
        x[a] += x[b];
        x[d] = rotateLeft(x[d] ^ x[a], 16);
        x[c] += x[d];
        x[b] = rotateLeft(x[b] ^ x[c], 12);
        x[a] += x[b];
        x[d] = rotateLeft(x[d] ^ x[a], 8);
        x[c] += x[d];
        x[b] = rotateLeft(x[b] ^ x[c], 7);
    }

    public static int rotateLeft(int x, int bits) {
        // The unsigned shift >>> brings the high bits in at the bottom without sign extension.
        return (x << bits) | (x >>> (32 - bits));
    }

    public static int readLittleEndianInt(byte[] buf, int pos) {
        // Masking with 0xff stops Java's signed bytes from sign-extending; pos+3 must lie inside
        // buf.
        return (buf[pos] & 0xff) | ((buf[pos + 1] & 0xff) << 8) | ((buf[pos + 2] & 0xff) << 16) | ((buf[pos + 3] & 0xff) << 24);
    }

    public class InvalidKeyException extends Exception {

        public InvalidKeyException() {
        }
    }

    public class InvalidNonceException extends Exception {

        public InvalidNonceException() {
        }
    }
}
