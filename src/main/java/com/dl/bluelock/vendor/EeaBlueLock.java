/*
 * Lock variant that exchanges commands and replies through BLE advertisements. Each command
 * builder encodes the colon-free device address and the secret key with LockCodec, then passes the
 * upper-cased hex through LockCodec.xorDecrypt. getSessionKey produces the attempt-0 payload and
 * remembers the advertiser id, and buildAdvertiseData wraps that hex as manufacturer data.
 * parseScanResult accepts only a reply whose embedded id matches the remembered one. The timing
 * methods make BleAdvertiser advertise once for five seconds, and obtainMessageFor turns a reply
 * code into the handler message for its operation.
 */
package com.dl.bluelock.vendor;

import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import com.dl.bluelock.util.Constants;

import androidx.annotation.RequiresApi;

import com.dl.bluelock.bean.AdvertiserParam;
import com.dl.bluelock.bean.AdvertiserResult;
import com.dl.bluelock.util.BleLogger;
import com.dl.bluelock.util.BluetoothUtils;
import com.dl.bluelock.util.LockCodec;

public class EeaBlueLock extends BaseBlueLock implements BlueLockVendor {

    /**
     * All five builders follow the same steps: LockCodec builds the hex from the colon-free
     * address and secret key plus any extra arguments, and the result is upper-cased both before
     * and after xorDecrypt.
     */
    @Override
    public String buildChangePasswordCommand() {
        String changePasswordHex = LockCodec.buildChangePasswordCommand(BluetoothUtils.removeColons(device.getDeviceAddr()), secretKey, newPassword).toUpperCase();
        BleLogger.debug("BluetoothTAG", "生成修改密码指令 " + changePasswordHex);
        changePasswordHex = LockCodec.xorDecrypt(changePasswordHex).toUpperCase();
        BleLogger.debug("BluetoothTAG", "加密后的修改密码指令 " + changePasswordHex);
        return changePasswordHex;
    }

    @Override
    public String buildConfigCommand() {
        // The configuration arguments go in the order beepFlag, wiegandDataType, randomMode.
        String configHex = LockCodec.buildConfigCommand(BluetoothUtils.removeColons(device.getDeviceAddr()), secretKey, beepFlag, wiegandDataType, randomMode).toUpperCase();
        BleLogger.debug("BluetoothTAG", "生成写入配置指令 " + configHex);
        configHex = LockCodec.xorDecrypt(configHex).toUpperCase();
        BleLogger.debug("BluetoothTAG", "加密后的写入配置指令 " + configHex);
        return configHex;
    }

    @Override
    public String buildOpenCommand() {
        String openLockHex = LockCodec.buildOpenCommand(BluetoothUtils.removeColons(device.getDeviceAddr()), secretKey).toUpperCase();
        BleLogger.debug("BluetoothTAG", "生成开门指令 " + openLockHex);
        openLockHex = LockCodec.xorDecrypt(openLockHex).toUpperCase();
        BleLogger.debug("BluetoothTAG", "加密后的开门指令 " + openLockHex);
        return openLockHex;
    }

    @Override
    public String buildReadConfigCommand() {
        String getconfigHex = LockCodec.buildReadConfigCommand(BluetoothUtils.removeColons(device.getDeviceAddr()), secretKey).toUpperCase();
        BleLogger.debug("BluetoothTAG", "生成读取配置指令 " + getconfigHex);
        getconfigHex = LockCodec.xorDecrypt(getconfigHex).toUpperCase();
        BleLogger.debug("BluetoothTAG", "加密后的读取配置指令 " + getconfigHex);
        return getconfigHex;
    }

    @Override
    public String buildReadVersionCommand() {
        String getVersionHex = LockCodec.buildReadVersionCommand(BluetoothUtils.removeColons(device.getDeviceAddr()), secretKey).toUpperCase();
        BleLogger.debug("BluetoothTAG", "生成读取版本指令 " + getVersionHex);
        getVersionHex = LockCodec.xorDecrypt(getVersionHex).toUpperCase();
        BleLogger.debug("BluetoothTAG", "加密后的读取版本指令 " + getVersionHex);
        return getVersionHex;
    }

    /**
     * Only attempt 0 has a payload; any other index returns null, which advertiseIndex treats as
     * nothing to advertise.
     */
    @Override
    public String getSessionKey(int i) {
        switch (i) {
            case 0:
                AdvertiserParam advertiserParam = LockCodec.createAdvertiserParam(BluetoothUtils.removeColons(device.getDeviceAddr()), secretKey);
                BleLogger.debug("BluetoothTAG", "生成广播报文指令 " + advertiserParam.getAdvertiserData() + " ,"
                        + "生成广播id报文指令 " + advertiserParam.getAdvertiserId());
                // parseScanResult compares this value with the id inside the lock's reply, and
                // each call here replaces it.
                advertiserId = advertiserParam.getAdvertiserId();

                String cmd = LockCodec.xorDecrypt(advertiserParam.getAdvertiserData()).toUpperCase();
                BleLogger.debug("BluetoothTAG", "加密后的广播报文指令 " + cmd);
                // The fixed "0215" prefix becomes part of the bytes that buildAdvertiseData
                // decodes from this hex.
                return "0215" + cmd;
            default:
                return null;
        }
    }

    /**
     * The first four characters of value pick the command and the next two hold its status, which
     * LockCodec.mapStatusCode converts; an unrecognised code gives -6. value needs at least four
     * characters, and six for a recognised code, or substring throws. receivedCmd is not read.
     */
    @Override
    public int parseResultCode(String value, String receivedCmd) {
        int status = -6;
        String advCommandCode = value.substring(0, 4);//广播指令码
        int advCommandType = -1;
        switch (advCommandCode) {
            case "EEA0":
                advCommandType = 0;
                break;
            case "EEA3":
                advCommandType = 2;
                break;
            case "EEA1":
                advCommandType = 1;
                break;
            case "EEA2":
                advCommandType = 3;
                break;
            case "EEA4":
                advCommandType = 4;
                break;
        }
        if (advCommandType == 0 || advCommandType == 1 || advCommandType == 2 || advCommandType == 3 || advCommandType == 4) {
            String advCommandStatusCode = value.substring(4, 6);//广播指令状态码
            return LockCodec.mapStatusCode(advCommandStatusCode);
        }
        return status;
    }

    /**
     * Only hex is used, decoded with LockCodec.xorDecrypt and upper-cased; rawData is ignored.
     */
    @Override
    public String formatRawData(byte[] rawData, String hex) {
        String result = LockCodec.xorDecrypt(hex).toUpperCase();
        BleLogger.debug("BluetoothTAG", "解密后的读取版本指令 " + result);
        return result;
    }

    /**
     * The result is passed by BleAdvertiser to BluetoothAdapter.setName, while buildAdvertiseData
     * leaves the device name out of the advertisement.
     */
    @Override
    public String formatPayload(String rawData, int index) {
        return "";
    }

    /**
     * The callback code first picks an action number, then the action picks the message. EEA2 maps
     * to 3 and gives MESSAGE_READ_CONFIG with fields parsed from cmd, while EEA3 maps to 2 and
     * gives MESSAGE_CONFIG_DEVICE. An unknown code yields a message with default fields.
     * callbackCmd must not be null, since a string switch throws on null.
     */
    @Override
    public Message obtainMessageFor(String cmd, String callbackCmd, Handler handler, int resultCode) {
        Message msg;
        int action = -1;
        switch (callbackCmd) {
            case "EEA0":
                action = 0;
                break;
            case "EEA1":
                action = 1;
                break;
            case "EEA2":
                action = 3;
                break;
            case "EEA3":
                action = 2;
                break;
            case "EEA4":
                action = 4;
                break;
        }
        switch (action) {
            case 0:
                msg = handler.obtainMessage(Constants.MESSAGE_OPEN_DOOR);
                msg.arg1 = resultCode;
                break;
            case 1:
                msg = handler.obtainMessage(Constants.MESSAGE_CHANGE_PASSWORD);
                msg.arg1 = resultCode;
                break;
            case 2:
                msg = handler.obtainMessage(Constants.MESSAGE_CONFIG_DEVICE);
                msg.arg1 = resultCode;
                break;
            case 3:
                msg = handler.obtainMessage(Constants.MESSAGE_READ_CONFIG);
                msg.arg1 = resultCode;
                msg.obj = LockCodec.parseFieldValues(cmd);
                break;
            case 4:
                msg = handler.obtainMessage(Constants.MESSAGE_READ_VERSION);
                msg.arg1 = resultCode;
                msg.obj = LockCodec.splitFields(cmd);
                break;
            default:
                msg = handler.obtainMessage();
                break;
        }
        return msg;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdvertiseData buildAdvertiseData(String data, int index) {
        // The whole hex payload, prefix included, is decoded into bytes under manufacturer id
        // 0xE0, with neither device name nor transmit power added.
        BleLogger.debug("BluetoothTAG", "添加厂商数据 " + data);
        return new AdvertiseData.Builder()
                .setIncludeDeviceName(false)
                .setIncludeTxPowerLevel(false)
                .addManufacturerData(0xE0, BluetoothUtils.decodeHex(data))
                .build();
    }

    /**
     * Replies are read from manufacturer data under id 0x0D, not the 0xE0 used for outgoing data,
     * and a missing entry returns null.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdvertiserResult parseScanResult(ScanResult result) {
        byte[] data = result.getScanRecord().getManufacturerSpecificData(0x0D);

        String bleName = result.getDevice().getName();
        if (data != null) {
            String value = BluetoothUtils.bytesToHex(data);

            // Any run of fourteen zero hex digits in the raw reply rejects it before decoding.
            if (value.contains("00000000000000")) {
                return null;
            }

            BleLogger.debug("BluetoothTAG", "获取到广播返回的特征值 " + value);

            value = LockCodec.xorDecrypt(value);
            BleLogger.debug("BluetoothTAG", "解密后的特征值 " + value);

            // The decoded reply needs at least 12 characters: characters 2 to 9 hold the id and 10
            // to 11 the status. For example, "01AABBCCDD00" gives id "AABBCCDD" and status "00".
            if (value.length() >= 12) {
                String bleNameID = value.substring(2, 10);//获得的设备广播ID
                // The id match ignores case, and a null advertiserId rejects every reply.
                if (advertiserId != null && bleNameID != null && bleNameID.toUpperCase().equals(advertiserId.toUpperCase())) {
                    BleLogger.debug("BluetoothTAG", "广播id匹配成功 " + bleNameID.toUpperCase());
                } else {
                    return null;
                }
            } else {
                return null;
            }
            String resStatus = value.substring(10, 12);//指令状态码
            int bleCode = LockCodec.mapStatusCode(resStatus);
            // The result pairs the mapped status with this lock's openPid.
            return new AdvertiserResult(bleCode, openPid);
        }
        return null;
    }

    /**
     * Attempt 0 advertises for 5000 ms, and every later attempt gets 0, which ends BleAdvertiser's
     * cycle.
     */
    @Override
    public int getDelayMillis(int attempt) {
        switch (attempt) {
            case 0:
                return 5 * 1000;
            default:
                return 0;
        }
    }

    /**
     * A limit of 1 makes the handler return at attempt 1, so only attempt 0 ever runs.
     */
    @Override
    public int getRetryLimit() {
        return 1;
    }

}
