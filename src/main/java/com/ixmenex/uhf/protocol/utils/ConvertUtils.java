/*
 * Converts protocol values between int arrays holding 0 to 255, byte arrays and upper-case hex
 * strings, in both directions.
 */
package com.ixmenex.uhf.protocol.utils;

public class ConvertUtils {
    public static byte[] integersToBytes(int[] values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            // The cast keeps only the low 8 bits, so 0x1A4 becomes 0xA4 and 0xBB becomes the
            // negative byte -69.
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    /** Each byte as an unsigned value, 0 to 255. */
    public static int[] bytesToInteger(byte[] bytes) {
        int[] values = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            values[i] = bytes[i] & 0xFF;
        }
        return values;
    }

    /** Upper-case hex, two digits a byte, no separators. */
    public static String bytesToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /** The reverse of bytesToString: "3400" gives {0x34, 0x00}. */
    public static int[] stringToInteger(String hex) {
        int[] values = new int[hex.length() / 2];
        for (int i = 0; i < values.length; i++) {
            // Each pair of characters is one value; an odd trailing character is dropped and a
            // non-hex pair throws NumberFormatException.
            values[i] = Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return values;
    }
}
