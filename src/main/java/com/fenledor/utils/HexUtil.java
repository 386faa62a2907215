/*
 * Converts between bytes and uppercase hexadecimal text, two characters per byte; the String
 * overloads use the platform default charset.
 */
package com.fenledor.utils;

public class HexUtil {
    private static final String HEX = "0123456789ABCDEF";

    private static void appendHex(StringBuffer stringBuffer, byte paramByte) {
        // The high nibble comes first. For byte -1 (0xFF) the shift sign-extends, but & 0xF keeps
        // four bits, giving "FF".
        stringBuffer.append(HEX.charAt(0xF & paramByte >> 4)).append(HEX.charAt(paramByte & 0xF));
    }

    public static String fromHex(String content) {
        return new String(toByte(content));
    }

    public static byte[] toByte(String strIn) {
        // A trailing odd character is ignored and a non-hex pair throws NumberFormatException;
        // "FF" parses to 255, which byteValue turns into -1.
        byte[] arrOut = new byte[strIn.length() / 2];
        for (int i = 0; i < arrOut.length; i++) {
            arrOut[i] = Integer.valueOf(strIn.substring(2 * i, 2 * i + 2), 16).byteValue();
        }
        return arrOut;
    }

    public static String toHex(String content) {
        return toHex(content.getBytes());
    }

    public static String toHex(byte[] block) {
        if (block == null) {
            return "";
        }
        StringBuffer strBuf = new StringBuffer(2 * block.length);
        for (int i = 0; i < block.length; i++)
            appendHex(strBuf, block[i]);
        return strBuf.toString();
    }
}
