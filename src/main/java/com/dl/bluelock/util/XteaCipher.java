/*
 * Encrypts hex strings eight bytes at a time with a 32-round add, shift and XOR routine and the
 * fixed KEY. encrypt decodes the hex, runs encryptBlock on each block and re-encodes the result in
 * lowercase. Its input must be a whole number of blocks, which padHex provides.
 */
package com.dl.bluelock.util;

public class XteaCipher {

    // Placeholder key; the real cipher key has to be supplied here
    public static final int[] KEY = new int[]{0x00000000, 0x00000000, 0x00000000, 0x00000000};

    /** 如果长度不够补零 **/
    public static String padHex(String hex) {
        // Pads to a multiple of 16 bytes: a 10-byte input gives ext 10 and gets six 00 bytes.
        int ext = hex.length()/2 % 16;
        if (ext != 0) {
            for (int k = 0; k < 16 - ext; k++) {
                hex += "00";
            }
        }
        return hex;
    }

    public static String encrypt(String hex) {
        byte[] encodes = BluetoothUtils.decodeHex(hex);
        byte[] blockEncodes = new byte[encodes.length];
        for (int i = 0; i < blockEncodes.length; i = i + 8) {
            byte[] enc = encryptBlock(encodes, i, KEY);
            System.arraycopy(enc, 0, blockEncodes, i, 8);
        }
        return BluetoothUtils.bytesToHex(blockEncodes);
    }

    /**
     * Encrypts the 8-byte block starting at blockIndex (32 rounds).
     */
    public static byte[] encryptBlock(byte[] bytes, int blockIndex, int[] key) {

        int y = 0, z = 0, sum = 0;
        int[] intArr = new int[bytes.length >> 2];
        // little-endian words, two per block
        for (int count = 0; blockIndex < bytes.length && count < 2; count++, blockIndex += 4) {
            // The top byte needs no mask, because shifting it left by 24 drops its sign-extension
            // bits.
            intArr[count] = (toUnsignedByte(bytes[blockIndex + 0])) |
                    (toUnsignedByte(bytes[blockIndex + 1])) << 8 |
                    (toUnsignedByte(bytes[blockIndex + 2])) << 16 |
                    bytes[blockIndex + 3] << 24;
        }
        int n = 32, w = 0;
        int delta = 0x61c88647;

        y = intArr[w++];
        z = intArr[w++];

        // Each round lowers sum by delta, mixes z into y using key words 0 and 1, then mixes the
        // new y into z using words 2 and 3.
        while (n-- > 0) {
            sum -= delta;
            y += ((z << 4) + key[0]) ^ (z + sum) ^ ((z >> 5) + key[1]);
            z += ((y << 4) + key[2]) ^ (y + sum) ^ ((y >> 5) + key[3]);
        }

        intArr[0] = y;
        intArr[1] = z;
        return intsToBytes(intArr);
    }

    public static byte[] intsToBytes(int[] ints) {
        byte[] bytes = new byte[ints.length << 2];

        int count = 0;
        int intIndex = 0;
        for (int i = 0; i < bytes.length; i += 4) {
            // Only the first two ints are written, and encrypt copies just those eight bytes.
            if (++count > 2) {
                break;
            }
            bytes[i + 0] = (byte) (ints[intIndex] & 0xff);
            bytes[i + 1] = (byte) ((ints[intIndex] >> 8) & 0xff);
            bytes[i + 2] = (byte) ((ints[intIndex] >> 16) & 0xff);
            bytes[i + 3] = (byte) ((ints[intIndex] >> 24) & 0xff);

            intIndex++;
        }
        return bytes;
    }

    public static int toUnsignedByte(byte b) {
        // Maps -128..-1 to 128..255, so -1 gives 255.
        return b < 0 ? b + 256 : b;
    }
}
