/*
 * Turns bytes into Base64 text in the standard alphabet and holds the lookup table a decoder
 * needs. The output and the table come out the same for any flags value.
 */
package unnamed;

/**
 * Base64 in the standard alphabet: encodeToString for the uploads and the Decoder state that
 * RsaKeyCipher drives. The flags argument takes 0 (default: padded, lines of 76 characters).
 */
public class Base64Util {

    public static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /**
     * Takes three bytes at a time into a 24-bit number and writes four 6-bit digits. For the two
     * bytes 0x4D 0x61, n is 0x4D6100 and the output is "TWE=", the missing third byte giving one
     * '='. A newline follows every 76 characters and ends a last partial line; empty input gives
     * an empty string.
     */
    public static String encodeToString(byte[] input, int flags) {
        StringBuilder sb = new StringBuilder();
        int line = 0;
        for (int i = 0; i < input.length; i += 3) {
            int n = (input[i] & 0xff) << 16;
            if (i + 1 < input.length) n |= (input[i + 1] & 0xff) << 8;
            if (i + 2 < input.length) n |= input[i + 2] & 0xff;
            sb.append(ALPHABET.charAt(n >> 18 & 63)).append(ALPHABET.charAt(n >> 12 & 63));
            sb.append(i + 1 < input.length ? ALPHABET.charAt(n >> 6 & 63) : '=');
            sb.append(i + 2 < input.length ? ALPHABET.charAt(n & 63) : '=');
            line += 4;
            // Nineteen groups of four make 76; the count is reset so that a full last line gets no
            // second newline.
            if (line == 76) {
                sb.append('\n');
                line = 0;
            }
        }
        if (line > 0) {
            sb.append('\n');
        }
        return sb.toString();
    }

    /**
     * Decoding state: alphabet maps a byte to its 6-bit digit, -1 for skipped characters (white
     * space and any other) and -2 for '='.
     */
    public static class Decoder {
        public int state;
        public int value;
        public int written;
        public byte[] output;
        public final int[] alphabet = new int[256];

        /**
         * Every byte value starts as -1, then the 64 alphabet characters get their digit values 0
         * to 63.
         */
        public Decoder(int flags, byte[] output) {
            this.output = output;
            java.util.Arrays.fill(alphabet, -1);
            for (int i = 0; i < ALPHABET.length(); i++) {
                alphabet[ALPHABET.charAt(i)] = i;
            }
            alphabet['='] = -2;
        }
    }
}
