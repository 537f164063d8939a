/*
 * Builds the lock's command frames as hex strings. Each builder splits a comma-separated template
 * that starts with EE and a command byte and ends with ED. It then inserts its parameter bytes at
 * index 2 or before the final ED and joins the tokens back together without separators. Some
 * builders then pass the result through parseCommaHex and BluetoothUtils.bytesToHex, which gives
 * lowercase output. Numeric fields are padded to whole bytes, and the time fields come from the
 * current Date through DateUtils.
 */
package com.dl.bluelock.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

/**
 * 命令生成工具类。
 * <p>
 * 工具类
 *
 */
public class CommandUtils {

    /** TAG */
    public static final String TAG = "f";

    /**
     * 修改密码
     */
    public static String CHANGE_PASSWORD_TEMPLATE = "EE,A1,00,ED";

    /**
     * 蓝牙模块相关配置
     */
    public static String CONFIG_DEVICE_TEMPLATE = "EE,A3,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,00,ED";

    /**
     * 读版本
     */
    public static String READ_VERSION_TEMPLATE = "EE,A4,00,00,00,00,00,00,00,00,00,00,ED";

    /**
     * 命令模板, 由 buildCommand 使用
     */
    public static String READ_CONFIG_TEMPLATE = "EE,A5,00,00,00,00,00,00,00,00,00,00,00,00,ED";

    /**
     * 构造命令
     * @param psw 开锁密码
     * @param lockId 锁ID
     * @param userId 用户ID
     * @param openDoorType PM_OPENDOOR:1 CM_OPENDOOR:2
     * @return Hex
     */
    public static String buildCommand(String psw, int lockId, int userId, int openDoorType) {

        // The parameter bytes go in after EE,A5: two for the lock ID, two for the user ID, then
        // the open type. The template's remaining zero bytes move back behind them.
        ArrayList<String> data = new ArrayList<String>(Arrays.asList(READ_CONFIG_TEMPLATE.split(",")));
        ArrayList<String> params = new ArrayList<String>();

        // 构造锁ID
        if (lockId > 0xFFFF) {
            lockId = 0xFFFE;
        }
        // toHexByte already pads to an even length, so the switch only brings two digits up to
        // four before the value is split into a high and a low byte. A lockId of 5 gives "05",
        // then "0005", sent as 00 05; 300 gives "012C", sent as 01 2C.
        String lockHex = CommandUtils.toHexByte(lockId);
        switch (lockHex.length()) {
            case 1:
                lockHex = "000" + lockHex;
                break;
            case 2:
                lockHex = "00" + lockHex;
                break;
            case 3:
                lockHex = "0" + lockHex;
                break;
            default:
                break;
        }
        params.add(lockHex.substring(0, 2));
        params.add(lockHex.substring(2, 4));

        // 构造用户ID
        if (userId > 0xFFFF) {
            userId = 0xFFFA;
        }
        String userHex = CommandUtils.toHexByte(userId);
        switch (userHex.length()) {
            case 1:
                userHex = "000" + userHex;
                break;
            case 2:
                userHex = "00" + userHex;
                break;
            case 3:
                userHex = "0" + userHex;
                break;
            default:
                break;
        }
        params.add(userHex.substring(0, 2));
        params.add(userHex.substring(2, 4));

        // Types 1 and 2 map to 01 and 02; 3 and any other value send 03.
        switch (openDoorType) {
            case 1:
                params.add("01");// OPENCHAR非组合开门命令
                break;
            case 2:
                params.add("02");// 组合开门指令
                break;
            case 3:
                params.add("03");// 呼朋唤友组合开门命令
                break;
            default:
                params.add("03");// 呼朋唤友组合开门命令
        }

        // 组成命令
        data.addAll(2, params);
        // ArrayList.toString gives "[EE, A5, ...]". Dropping the brackets, splitting on commas and
        // trimming each token joins them into one uppercase hex string such as "EEA5012C...ED".
        String[] cmds = data.toString().substring(1, data.toString().length() - 1).split(",");
        String cmdString = "";
        for (int i = 0; i < cmds.length; i++) {
            cmdString += cmds[i].trim();
        }
        return cmdString;
    }

    public static String buildConfigCommand(String copyConfString) {
        String command = "";
        // Returns the configuration template converted to bytes and back, as lowercase hex.
        byte[] cmdByte = parseCommaHex(CONFIG_DEVICE_TEMPLATE);
        command = BluetoothUtils.bytesToHex(cmdByte);

        return command;
    }


    /**
     * 将以逗号分隔的十六进制转换为字节数据.
     * <p>将以逗号分隔的十六进制转换为字节数据
     *
     * @return 字节数据
     */
    public static byte[] parseCommaHex(String commaHex) {

        byte[] command;
        if (commaHex == null) {
            return null;
        }
        // Each token is trimmed, so the spaces left by ArrayList.toString do no harm. A token that
        // is not exactly two characters, or is not valid hex, becomes 0x00 instead of failing, so
        // " 1F" gives 0x1F while "ABC" and "ZZ" give 0x00. Null input returns null.
        String c[] = commaHex.split(",");
        command = new byte[c.length];
        for (int j = 0; j < c.length; j++) {
            c[j] = c[j].trim();
            if (c[j].length() != 2)
            {
                command[j] = 0x0;
            } else {
                try {
                    command[j] = (byte) Integer.parseInt(c[j], 16);
                } catch (Exception e) {
                    command[j] = 0x0;
                }
            }
        }
        return command;
    }


    /**
     * 十六进制字符串转换為10进制数
     *
     * @param hexString 十六进制
     * @return 10进制数
     */
    public static int hexToInt(String hexString) {
        int result = 0;
        hexString = hexString.toUpperCase();
        int hexLength = hexString.length();
        // Digits are read from the right, each weighted by 16 to the power of its position.
        // '0'..'9' subtract 48 and letters subtract 55, so 'A' is 10; "1F" gives 15 + 1 * 16 = 31.
        for (int i = hexString.length(); i > 0; i--) {
            char letter = hexString.charAt(i - 1);
            int tempNum = 0;
            if (letter > 47 && letter < 58) // '/'<ch<':'
                tempNum = letter - (char) 48;
            else
                // 'A'<=ch<='Z'
                tempNum = letter - (char) 55;
            result += tempNum * Math.pow(16, hexLength - i);
        }
        return result;
    }

    /**
     * 将十六进制字符串转换为字节数据.
     * <p>将十六进制字符串转换为字节数据
     *
     * @param hexString 十六进制字符串
     * @return 字节数据
     */
    public static byte[] hexToBytes(String hexString) {
        // Null or empty input returns null. The text is uppercased so hexCharValue can find each
        // digit, and an odd trailing digit is dropped; "a5" becomes "A5", then 10 << 4 | 5 = 0xA5.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (hexCharValue(hexChars[pos]) << 4 | hexCharValue(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * hex to byte数据
     */
    public static byte hexCharValue(char hexChar) {
        // The position in the digit table is the digit's value; characters outside the table give
        // -1.
        return (byte) "0123456789ABCDEF".indexOf(hexChar);

    }

    /**
     * 构造修改密码命令
     * @param type 预留字段
     * @return Hex
     */
    public static String buildChangePasswordCommand(String type, String oldPsw, String newPsw) {
        ArrayList<String> params = new ArrayList<String>();
        ArrayList<String> params2 = new ArrayList<String>();

        // Each password character becomes one byte by prefixing "0", so a digit d is sent as 0d.
        // Passwords of eight or more characters keep only their first eight, and shorter ones are
        // left-padded with 00, so "1234" gives 00 00 00 00 01 02 03 04.
        if (oldPsw.length() >= 8) {
            for (int i = 0; i < oldPsw.length() && i < 8; i++) {
                params.add("0" + oldPsw.charAt(i));
            }
        } else {
            int num = 8 - oldPsw.length();
            for (int i = 0; i < num; i++) {
                params.add("00");
            }
            for (int k = 0; k < oldPsw.length(); k++) {
                params.add("0" + oldPsw.charAt(k));
            }
        }
        if (newPsw.length() >= 8) {
            for (int i = 0; i < newPsw.length() && i < 8; i++) {
                params2.add("0" + newPsw.charAt(i));
            }
        } else {
            int num = 8 - newPsw.length();
            for (int i = 0; i < num; i++) {
                params2.add("00");
            }
            for (int k = 0; k < newPsw.length(); k++) {
                params2.add("0" + newPsw.charAt(k));
            }
        }
        ArrayList<String> data = new ArrayList<String>(Arrays.asList(CHANGE_PASSWORD_TEMPLATE.split(",")));

        // The old password's bytes come first, then the new one's, all inserted after EE,A1, so
        // the frame ends with the template's 00 and ED.
        params.addAll(params2);
        data.addAll(2, params);
        String[] cmds = data.toString().substring(1, data.toString().length() - 1).split(",");
        String cmdString = "";
        for (int i = 0; i < cmds.length; i++) {
            cmdString += cmds[i].trim();
        }
        return cmdString;
    }

    /**
     * 读取版本命令
     */
    public static String buildReadVersionCommand(String droidNo) {
        Date date = new Date();
        ArrayList<String> params = new ArrayList<String>();
        // The year is masked to 16 bits, padded to four digits and sent as two bytes; 300 gives
        // "12c", then "012c", sent as 01 and 2c. Month plus one, day, hour, minute and second
        // follow as one byte each, all after EE,A4.
        String year2000 = Integer.toHexString(DateUtils.getYear(date) & 0xFFFF);
        //给予 2 字节
        switch (year2000.length()) {
            case 1:
                year2000 = "000" + year2000;
                break;
            case 2:
                year2000 = "00" + year2000;
                break;
            case 3:
                year2000 = "0" + year2000;
                break;
            default:
                break;
        }
        //给予 index[2,3]
        params.add(year2000.substring(0, 2));
        params.add(year2000.substring(2, 4));

        String month = Integer.toHexString(DateUtils.getMonth(date) + 1 & 0xFF);
        //给予 index[4]
        params.add(month.length() == 1 ? "0"+month:month );

        String day = Integer.toHexString(DateUtils.getDay(date) & 0xFF);
        //给予 index[5]
        params.add(day.length() == 1 ? "0" +day: day);

        String hour = Integer.toHexString(DateUtils.getHour(date) & 0xFF);
        //给予 index[6]
        params.add(hour.length() == 1 ? "0"+ hour: hour);

        String minute = Integer.toHexString(DateUtils.getMinute(date) & 0xFF);
        //给予 index[7]
        params.add(minute.length() == 1 ? "0"+ minute: minute);

        String second = Integer.toHexString(DateUtils.getSecond(date) & 0xFF);
        //给予 index[8]
        params.add(second.length() == 1 ? "0"+second: second);

        ArrayList<String> data = new ArrayList<String>(Arrays.asList(READ_VERSION_TEMPLATE.split(",")));

        data.addAll(2, params);

        // The list is rebuilt from its bracketed text; parseCommaHex trims the tokens and accepts
        // lowercase digits.
        byte[] cmdByte = parseCommaHex(data.toString().substring(1, data.toString().length() - 1));
        String command = BluetoothUtils.bytesToHex(cmdByte);
        return command;
    }

    /**
     * 开门命令
     * @param address 设备地址
     */
    public static String buildOpenCommand(String address, String pwd) {
        try {
        StringBuilder pwdStringBuilder = new StringBuilder();
        pwdStringBuilder.append("EE,A2");
        for (int i = 0; i < pwd.length(); i++) {
             pwdStringBuilder.append(",0" + pwd.charAt(i));
        }
            pwdStringBuilder.append(",ED");

        //提前数据
        ArrayList<String> params = new ArrayList<String>(Arrays.asList(address.split(":")));
        ArrayList<String> data = new ArrayList<String>(Arrays.asList(pwdStringBuilder.toString().split(",")));
        // The frame order is EE, A2, the address bytes, one 0-prefixed byte per password
        // character, then hour, minute and second before ED. "AA:BB:CC:DD:EE:FF" with "1234" gives
        // EE A2 AA BB CC DD EE FF 01 02 03 04 hh mm ss ED.
        data.addAll(2, params);

        // 时分秒
        ArrayList<String> params2 = new ArrayList<String>();
        Date date = new Date();
        String hour = Integer.toHexString(DateUtils.getHour(date) & 0xFF);
        //给予 index[10]
        params2.add(hour.length() == 1 ? "0"+hour:hour);

        String minute = Integer.toHexString(DateUtils.getMinute(date) & 0xFF);
        //给予 index[11]
        params2.add(minute.length() == 1 ? "0"+minute: minute);

        String second = Integer.toHexString(DateUtils.getSecond(date) & 0xFF);
        //给予 index[12]
        params2.add(second.length() == 1 ? "0"+second: second);

        //合并数据
        data.addAll(data.size()-1, params2);
        // The time bytes were inserted at size minus one so that ED stays the last token; the
        // tokens are then joined as in buildCommand.
        String[] cmds = data.toString().substring(1, data.toString().length() - 1).split(",");
        String cmdString = "";
        for (int i = 0; i < cmds.length; i++) {
            cmdString += cmds[i].trim();
        }

        String command = cmdString ;
        return command;

        } catch (Exception e) {
            // Any exception, such as a null address or password, is printed and yields an empty
            // command.
            e.printStackTrace();
            return "";
        }
    }

        /**
         * Odd-length hex gets a leading zero so it fills whole bytes: 5 gives "05" and 300 gives
         * "012C".
         */
        public static String toHexByte(int data) {
        String hexString = Integer.toHexString(data);
        if (hexString.length() % 2 == 1) {
            hexString = "0" + hexString;
        }
        return hexString.toUpperCase();
    }

}
