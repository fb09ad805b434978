/*
 * Writes each byte as two lower-case hex digits.
 */
package unnamed;

/**
 * Lower-case hex text of bytes.
 */
public class HexEncoder {

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 255 makes -1 print as "ff" instead of a sign-extended value.
            sb.append(String.format("%02x", b & 255));
        }
        return sb.toString();
    }
}
