/*
 * Pads hex strings up to whole 16-byte blocks and cuts a received frame's payload out as hex.
 */
package com.dl.bluelock.util;

import java.util.Arrays;

/**
 * Frame segments of the type 1/4 locks, in 16-byte blocks after the 3-byte header. The segment
 * cipher of these locks is not in this library, so segments pass as they are.
 */
public class SegmentCodec {

    /** 补零到16字节的整数倍 */
    public static String padBlock(String hex) {
        // Six hex characters (three bytes) grow to 32; an empty string stays empty because 0 % 16
        // is 0.
        while (hex.length() / 2 % 16 != 0) {
            hex += "00";
        }
        return hex;
    }

    public static String encode(String hex) {
        return hex;
    }

    /** len bytes after the 3-byte header, as hex */
    public static String decode(byte[] data, int len) {
        // copyOfRange fills with zero bytes when 3 + len runs past the array end, and throws when
        // the array is shorter than 3 or len is negative.
        return BluetoothUtils.bytesToHex(Arrays.copyOfRange(data, 3, 3 + len));
    }
}
