/*
 * Builds frames for transmission and reads fields from broadcasts and responses. buildFrame joins
 * a fixed prefix, an optional type byte, the password and a packed 32-bit timestamp. It then adds
 * a length byte, an XOR checksum and the AA55 header. toPaddedHex fixes each numeric field to a
 * set number of digits. The parsers cut space-free hex at fixed character offsets into a list the
 * caller supplies.
 */
package com.dl.bluelock.util;

import java.util.Calendar;
import java.util.List;

public final class ProtocolUtils {

    /**
     * TAG
     */
    public static final String TAG = "e";

    public static int parseHexInt(String hex) {
        return Integer.parseInt(hex, 16);
    }

    public static String removeSpaces(String value) {
        return value.replace(" ", "");
    }

    /**
     * 获取设备类型码 - 广播字符[6, 8)
     * @param content 设备广播
     * @return 类型码
     */
    public static String extractType(String content) {
        // Only input that starts with 55AA and is at least eight digits long yields a type, taken
        // from characters 6 to 8; "55 AA 0C 0A" gives "0A", and anything else gives "".
        String type = "";
        content = content.replace(" ", "");
        if (8 <= content.length()) {
            if (Constants.DH_OPENDOOR_TYPE.equals(content.substring(0, 4))) {
                type = content.substring(6, 8);
            }
        }
        return type;
    }

    /** 广播字符[4, 6) **/
    public static int parseHexAt4(String broadcasts) {
        // Characters 4 to 6 are read as one byte, so "55AA0C0A" gives 12; shorter input falls back
        // to "00", which is 0.
        broadcasts = broadcasts.replace(" ", "");
        String hex = "00";
        if (8 <= broadcasts.length()) {
            hex = broadcasts.substring(4, 6);
        }
        return Integer.parseInt(hex, 16);
    }

    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        byte[] bs = hex.getBytes();
        for (int i = 0; i < bs.length / 2; i++) {
            bytes[i] = (byte) (((byte) (Byte.decode("0x" + new String(new byte[]{bs[2 * i]})).byteValue() << 4)) ^
                    (Byte.decode("0x" + new String(new byte[]{bs[2 * i + 1]})).byteValue()));
        }
        return bytes;
    }

    /**
     * 传输到蓝牙前，对协议加包头
     * @param content 内容
     * @param typeCode 类型码
     * @return byte hex
     */
    public static String withPrefix(String content, String typeCode) {
        // Only the two headers D5D6 and D6D5 are prepended; any other type code leaves the content
        // unchanged.
        if (typeCode.equals("D5D6")) {
            content = "D5D6" + content;
        } else if (typeCode.equals("D6D5")) {
            content = "D6D5" + content;
        }
        return content;
    }

    /**
     * 组成时间 - 4 byte 32Bit
     *
     * OPENCHAR年月日时分秒hex
     * 年-2000(Bit31~26) - 月(Bit25~22) - 日(Bit21~17) - 时(Bit16~12) - 分(Bit11~6) - 秒(Bit5~0)
     *
     * @return hex
     */
    public static String buildTimestampFrame() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH) + 1;
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        // Each field is shifted into its own bit range and masked, so a value that is too large
        // cannot spill into its neighbours. Because the ranges never overlap, adding them is the
        // same as OR-ing. Hour 10, minute 30 and second 45 give 0xA000 + 0x780 + 0x2D = 0xA7AD.
        int timeHex = ((year - 2000) << 26 & 0xfc000000) +
                (month << 22 & 0x3c00000) +
                (day << 17 & 0x3e0000) +
                (hour << 12 & 0x1f000) +
                (minute << 6 & 0xfc0) +
                (second & 0x3f);

        return ProtocolUtils.toPaddedHex(timeHex, 8);
    }

    /** byte 转hex, 取前3个字节 */
    public static String threeBytesToHexUpper(byte[] bytes) {
        String value = "";
        // Reads only the first three bytes, so the array must hold at least three; 0A FF 01 gives
        // "0AFF01".
        for (int i = 0; i < 3; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            value += hex.toUpperCase();
        }
        return value;
    }

    public static String toPaddedHex(int value, int length) {
        String hexString = Integer.toHexString(value).toUpperCase();
        int hexLength = hexString.length();
        // Longer hex keeps only its rightmost length digits, and shorter hex is left-padded with
        // zeros: (300, 2) gives "2C", (5, 2) gives "05" and (-1, 2) gives "FF".
        if (hexLength > length) {
            return hexString.substring(hexLength - length, hexLength);
        } else if (hexLength == length) {
            return hexString;
        } else {
            StringBuffer buffer = new StringBuffer(hexString);
            for (int i = 0; i < length - hexLength; i++) {
                buffer.insert(0, '0');
            }
            return buffer.toString();
        }
    }

    public static String threeBytesToHex(byte[] bytes) {
        String value = "";
        for (int i = 0; i < 3; i++) {
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            value += hex.toUpperCase();
        }
        return value;
    }

    /**
     * 组成一帧完整的数据
     * @param openDoorType 开门类型
     * @param psw 密码
     * @return hex
     */
    public static String buildFrame(String openDoorType, String psw) {
        // 密码必须是 8hex, 否则不带类型

        String data = "1Bffe2" + selectIdIfSized(openDoorType, psw);
        data += psw + buildTimestampFrame();
        // The length byte counts the data bytes plus one. With an eight-digit password and type
        // "0A", the data is 24 digits, or 12 bytes, so "0D" goes in front. The checksum covers the
        // length byte and the data, but not AA55.
        String dataLength = ProtocolUtils.toPaddedHex(data.length() / 2 + 1, 2);
        data = dataLength + data;
        String sumCheck = ProtocolUtils.checksum(data);
        data = "AA55" + data + sumCheck;
        return data;
    }

    public static String selectIdIfSized(String openDoorType, String psw) {
        // Any other password length leaves the type byte out of the frame.
        if (psw.length() == 8) {
            return openDoorType;
        }
        return "";
    }

    /**
     * 校验和
     * <p>对所有字节做异或, 只保留低字节
     * </p>
     * @return byte hex
     */
    public static String checksum(String hex) {
        byte[] bytes = hexToBytes(hex);
        int checkSum = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Bytes are signed, so negative ones sign-extend into the upper bits; length 2 keeps
            // only the low byte. 0x80 ^ 0x01 gives -127, "FFFFFF81", reported as "81".
            checkSum ^= bytes[i];
        }
        return ProtocolUtils.toPaddedHex(checkSum, 2);
    }

    public static List<String> parseResponse(List<String> list, String content) {
        content = ProtocolUtils.removeSpaces(content);

        // The content needs at least 24 digits once spaces are removed. Characters 12 to 20 are
        // added with the header from characters 8 to 12 in front, then characters 20 to 22 are
        // added as they stand.
        list.add(ProtocolUtils.withPrefix(content.substring(12, 20), content.substring(8, 12)));
        list.add(content.substring(20, 22));
        String charge = content.substring(22, 24);
        int value = parseHexInt(charge);
        // Values above 100 are split into their low seven bits and bit 7, so 0xE4 gives "64" and
        // "1"; values from 101 to 127 come out unchanged with "0".
        if (value > 100) {
            charge = ProtocolUtils.toPaddedHex(value & 0x7F, 2);
            int amount = value >> 7;
            list.add(charge);
            list.add(String.valueOf(amount));
        } else {
            list.add(charge);
            list.add("0");
        }
        if (32 <= content.length()) {
            list.add(content.substring(28, 32));
        }
        return list;
    }

    /**
     * byte 转hex, 不去掉3个字节
     */
    public static String bytesToHexString(byte[] b) {
        String value = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }
            value += hex.toUpperCase();
        }
        return value;
    }

    /**
     * 报文1 解析
     *
     * 02 df 00 00 12 fe 6b 55 0b 61 aa 55 0c 01 ba ff a2 03 0f da 04 cb 9c 62 d6 d5 00 01 00 00 34 14 11 13 60 1b 03 c4 04 03 ff ff 00 06 00 00 00 00 cc
     *
     * @param contents 解析后的报文
     * @param content 待解析报文
     * @return contents
     */
    public static  List<String>  parseShortResponse(List<String> contents, String content) {
        // Needs at least 22 digits once spaces are removed; unlike parseResponse, no header is
        // added.
        content = ProtocolUtils.removeSpaces(content);

        // 型号[12, 20], 状态[20, 22]
        contents.add(content.substring(12, 20));
        contents.add(content.substring(20, 22));
        return contents;
    }
}
