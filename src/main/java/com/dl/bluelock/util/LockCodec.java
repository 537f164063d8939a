/*
 * Assembles hex command strings for the lock protocol out of prefix constants, a session key and
 * an advertiser id, and decodes fields from hex responses. Each builder follows the same pattern:
 * normalizeLength pads the id, then swapPairs reorders it, before it is appended between fixed
 * constants. Multi-byte numeric fields are written and read low byte first. Every method is static
 * and keeps no state.
 */
package com.dl.bluelock.util;

import com.dl.bluelock.bean.AdvertiserParam;

import java.nio.charset.Charset;
import java.util.Calendar;

public class LockCodec {

    public static final String emptyConst1 = "";
    public static final String emptyConst2 = "";
    public static final String emptyConst3 = "";
    public static final String emptyConst4 = "";
    public static final String emptyConst5 = "";
    public static final String emptyConst6 = "";
    public static final String emptyConst7 = "";
    public static final String emptyConst8 = "";
    public static final String emptyConst9 = "";
    public static final String emptyConst10 = "";
    public static final String emptyConst11 = "";
    public static final String emptyConst12 = "";
    public static final String emptyConst13 = "";
    public static final String emptyConst14 = "";
    public static final String emptyConst15 = "";

    /**
     * 拼接前缀、sessionKey、按两位交换后的 advertiserId 以及填充
     *
     * @param sessionKey   直接拼接的字段
     * @param advertiserId 补齐并交换后拼接的字段
     * @return 拼接好的数据
     */
    public static String buildOpenCommand(String sessionKey, String advertiserId) {
        // The output layout is two prefix constants, then the session key unchanged, then the
        // padded and swapped id, then six copies of a fill constant and a trailer. The read-config
        // and read-version builders below use the same layout with different constants.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(emptyConst1);
        stringBuffer.append(emptyConst2);
        stringBuffer.append(sessionKey);
        stringBuffer.append(swapPairs(normalizeLength(advertiserId)));
        for (int i = 0; i < 6; i++) {
            stringBuffer.append(emptyConst7);
        }
        stringBuffer.append(emptyConst15);
        return stringBuffer.toString();
    }

    /**
     * 拼接前缀、sessionKey、按两位交换后的 advertiserId 以及填充
     *
     * @param sessionKey   直接拼接的字段
     * @param advertiserId 补齐并交换后拼接的字段
     * @return 拼接好的数据
     */
    public static String buildReadConfigCommand(String sessionKey, String advertiserId) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(emptyConst2);
        stringBuffer.append(emptyConst3);
        stringBuffer.append(sessionKey);
        stringBuffer.append(swapPairs(normalizeLength(advertiserId)));
        for (int i = 0; i < 6; i++) {
            stringBuffer.append(emptyConst8);
        }
        stringBuffer.append(emptyConst13);
        return stringBuffer.toString();
    }

    /**
     * 拼接前缀、sessionKey、按两位交换后的 advertiserId 以及填充
     *
     * @param sessionKey   直接拼接的字段
     * @param advertiserId 补齐并交换后拼接的字段
     * @return 拼接好的数据
     */
    public static String buildReadVersionCommand(String sessionKey, String advertiserId) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(emptyConst4);
        stringBuffer.append(emptyConst5);
        stringBuffer.append(sessionKey);
        stringBuffer.append(swapPairs(normalizeLength(advertiserId)));
        for (int i = 0; i < 6; i++) {
            stringBuffer.append(emptyConst9);
        }
        stringBuffer.append(emptyConst14);
        return stringBuffer.toString();
    }

    /**
     * 创建带时间戳的数据
     *
     * @param sessionKey session key
     * @param advertiserId 补齐并交换后拼接的字段
     * @return AdvertiserParam数据结构，包含数据和由分、秒、毫秒组成的时间戳标识
     */
    public static AdvertiserParam createAdvertiserParam(String sessionKey, String advertiserId) {
        // Unlike the command builders, this uses a single prefix constant. The fill is replaced by
        // a minute/second/millisecond stamp.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(emptyConst10);
        stringBuffer.append(sessionKey);
        stringBuffer.append(swapPairs(normalizeLength(advertiserId)));

        // One instant for minute, second and millisecond, so a roll-over between reads cannot mix them.
        Calendar now = Calendar.getInstance();
        // Minutes 0–59 give one or two hex digits; for example, 5 gives "5" and 45 gives "2d". A
        // single digit gets the emptyConst6 prefix.
        String minute = Integer.toHexString(now.get(Calendar.MINUTE));
        if (minute.length() == 1) {
            minute = emptyConst6 + minute;
        }
        stringBuffer.append(minute);

        String second = Integer.toHexString(now.get(Calendar.SECOND));
        if (second.length() == 1) {
            second = emptyConst6 + second;
        }
        stringBuffer.append(second);

        // Milliseconds 0–999 give one to three hex digits; for example, 999 gives "3e7". padHex
        // prefixes any of these lengths.
        String millisecond = padHex(Integer.toHexString(now.get(Calendar.MILLISECOND)));
        stringBuffer.append(millisecond);

        stringBuffer.append(emptyConst11);

        // The id returned in AdvertiserParam is the same three fragments that were appended above.
        // This lets a caller recognise data built from this exact instant.
        advertiserId = minute + second + millisecond;
        return new AdvertiserParam(stringBuffer.toString(), advertiserId);
    }

    /**
     * 与固定密钥逐字节异或
     *
     * @param data   被异或数据
     * @return 异或后的数据
     */
    public static String xorDecrypt(String data) {
        if (data == null) {
            return "";
        }
        // The input is hex text. It is turned into bytes, combined, and turned back into hex.
        byte[] bytes = BluetoothUtils.decodeHex(data);
        byte[] k = emptyConst15.getBytes(Charset.forName(emptyConst15));
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            // Byte i uses key byte i. Once i passes the end of the key, it uses key byte i minus
            // the key length, so the key is applied a second time from its start.
            bytes[i] = (byte) ((i < k.length ? k[i] : k[i - k.length])^bytes[i]);
        }
        return BluetoothUtils.bytesToHex(bytes);
    }

    /**
     * 交换每两位
     *
     * @param str 需要交换的字符串
     * @return 交换后的字符串
     */
    public static String swapPairs(String str) {
        // Works on two characters at a time and writes the second one first; for example,
        // "12345678" becomes "21436587". For an odd length, the final character is emitted after
        // emptyConst15 instead of a partner.
        StringBuffer stringBuffer = new StringBuffer();
        int i = 0;
        while (i < str.length()) {
            int next = i + 1;
            String first = next <= str.length() ? str.substring(i, next) : emptyConst15;
            i += 2;
            stringBuffer.append(i <= str.length() ? str.substring(next, i) : emptyConst15);
            stringBuffer.append(first);
        }
        return stringBuffer.toString();
    }

    /**
     * 长度为1到3位的十六进制串在前面补齐，其余原样返回
     *
     * @param str 需要补齐的十六进制数
     * @return 补齐后的十六进制数
     */
    public static String padHex(String str) {
        // Lengths 1, 2 and 3 each get a single emptyConst6 prefix. Length 0 and lengths of 4 or
        // more come back unchanged.
        int length = str.length();
        if (length == 1) {
            return emptyConst6 + str;
        }
        if (length == 2) {
            return emptyConst6 + str;
        }
        if (length != 3) {
            return str;
        }
        return emptyConst6 + str;
    }

    /**
     * 拼接前缀、headerStr、交换后的 sessionKey 和 advertiserId 以及结尾
     *
     * @param headerStr header字符串
     * @param sessionKey sessionKey
     * @param advertiserId advertiserId
     * @return 合并好的数据
     */
    public static String buildChangePasswordCommand(String headerStr, String sessionKey, String advertiserId) {
        // Here the session key is also padded and swapped, like the id. The header string goes in
        // between the prefixes and the key.
        return new StringBuffer().append(emptyConst12)
                .append(emptyConst1)
                .append(headerStr)
                .append(swapPairs(normalizeLength(sessionKey)))
                .append(swapPairs(normalizeLength(advertiserId)))
                .append(emptyConst11)
                .append(emptyConst15).toString();
    }

    /**
     * 解析传递过来的数据，两字节字段按低位在前，高位在后的方式做高低位转化
     *
     * @param str 需要解析的数据
     * @return {0, 第10~14位的值, 第14~16位的值, 第6~10位的值, 0}，解析失败的字段为0
     */
    public static int[] parseFieldValues(String str) {
        // The characters at 6–10 are two bytes in low-first order. For example, "3412" is
        // rearranged to "1234" and parsed as 0x1234 = 4660.
        int valueAt6 = 0;
        if (str != null && str.length() >= 12) {
            // Any parse failure is swallowed, leaving the field at 0. The same holds for the two
            // fields below.
            try {
                String s = str.substring(6, 10);
                valueAt6 = Integer.parseInt(s.substring(2, 4) + s.substring(0, 2), 16);
            } catch (Exception e) {
            }
        }

        int valueAt10 = 0;
        if (str != null && str.length() >= 16) {
            try {
                String s = str.substring(10, 14);
                valueAt10 = Integer.parseInt(s.substring(2, 4) + s.substring(0, 2), 16);
            } catch (Exception e) {
            }
        }

        int valueAt14 = 0;
        // The single-byte field at 14–16 is read as is, with no byte swap. It still requires a
        // length of 18.
        if (str != null && str.length() >= 18) {
            try {
                String s = str.substring(14, 16);
                valueAt14 = Integer.parseInt(s, 16);
            } catch (Exception e) {
            }
        }

        int firstValue = 0;

        // The order does not follow the position in the input. The values at 10 and 14 come before
        // the value at 6, and both the first and last slots are always 0.
        return new int[]{firstValue, valueAt10, valueAt14, valueAt6, 0};
    }

    /**
     * 取出第6~12位和第12~18位两段，长度不够时为空串
     *
     * @return 解析结果
     */
    public static String[] splitFields(String str) {
        // The length guards are stricter than the substring ends. The first slice needs more than
        // 14 characters, and the second needs more than 20.
        return new String[]{
                (str == null || str.length() <= 14) ? emptyConst15 : str.substring(6, 12),
                (str == null || str.length() <= 20) ? emptyConst15 : str.substring(12, 18)
        };
    }

    /**
     * 构建数据，两字节字段按低位在前拼接
     *
     * @param field1   两字节字段
     * @param field2   单字节字段
     * @param sequence 两字节字段
     * @return 构建结果
     */
    public static String buildConfigCommand(String sessionKey, String advertiserId, int field1, int field2, int sequence) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(emptyConst12);
        stringBuffer.append(emptyConst1);
        stringBuffer.append(sessionKey);
        stringBuffer.append(swapPairs(normalizeLength(advertiserId)));
        String param1 = padHex(Integer.toHexString(field1));
        // Exchanges the first two and the next two characters of the padded hex, so the low byte
        // is written first. The sequence value below is handled the same way.
        stringBuffer.append(param1.substring(2, 4) + param1.substring(0, 2));
        String sequence2 = padHex(Integer.toHexString(sequence));
        stringBuffer.append(sequence2.substring(2, 4) + sequence2.substring(0, 2));
        // The third field is written as one byte, with a prefix when it has a single hex digit. It
        // is not swapped.
        String pridicity = Integer.toHexString(field2);
        if (pridicity.length() == 1) {
            pridicity = emptyConst6 + pridicity;
        }
        stringBuffer.append(pridicity);
        stringBuffer.append(emptyConst12);
        stringBuffer.append(emptyConst13);

        return stringBuffer.toString();
    }

    /**
     * 标准化长度，长度为8或9位时在前面补齐
     *
     * @param str 需要规范化的数据
     * @return 规范化后的数据
     */
    public static String normalizeLength(String str) {
        // Only lengths 8 and 9 are prefixed. Every other length, including the empty string,
        // passes through unchanged.
        int length = str.length();
        if (length != 8) {
            return length != 9 ? str : emptyConst6 + str;
        }
        return emptyConst6 + str;
    }

    /**
     * 映射状态码：第一种匹配为0，另两种匹配为-4，其余为-6
     *
     * @param resultCode 状态码字符串
     * @return 映射好的代码
     */
    public static int mapStatusCode(String resultCode) {
        char matched;
        int code = -6;
        // Switching on hashCode and then confirming with equals maps each accepted code to 0, 1 or
        // 2. The value 65535 marks "no match" and ends at the default result of -6.
        switch (resultCode.hashCode()) {
            case 1536:
                if (resultCode.equals(emptyConst8)) {
                    matched = 0;
                    break;
                }
                matched = 65535;
                break;
            case 2239:
                if (resultCode.equals(emptyConst5)) {
                    matched = 1;
                    break;
                }
                matched = 65535;
                break;
            case 2240:
                if (resultCode.equals(emptyConst3)) {
                    matched = 2;
                    break;
                }
                matched = 65535;
                break;
            default:
                matched = 65535;
                break;
        }
        if (matched == 0) {
            code = 0;
        } else if (matched == 1 || matched == 2) {
            code = -4;
        }

        return code;
    }
}
