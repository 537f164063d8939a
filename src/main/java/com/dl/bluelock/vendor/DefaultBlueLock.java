/*
 * Lock handler for the default lock type, working over BLE advertisements. getSessionKey supplies
 * a value for each numbered step. When it creates a session key, it also sets advertiserId, which
 * parseScanResult later requires the lock to echo back before accepting a result. Only the open
 * command is built here; the other builders return empty strings. Replies come back as
 * manufacturer data in scan results and are decoded and matched against the current openPid and
 * advertiserId.
 */
package com.dl.bluelock.vendor;

import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelUuid;

import com.dl.bluelock.bean.AdvertiserResult;
import com.dl.bluelock.util.BleLogger;
import com.dl.bluelock.util.BluetoothUtils;
import com.dl.bluelock.util.Constants;
import com.dl.bluelock.util.ProtocolUtils;
import com.dl.bluelock.util.SegmentCodec;
import com.dl.bluelock.util.XteaCipher;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.RequiresApi;

public class DefaultBlueLock extends BaseBlueLock implements BlueLockVendor {

    /**
     * Set by generateSessionKey and reused by step 3. A null or empty value forces a new key.
     */
    public String cachedSessionKey = null;

    private String generateSessionKey() {
        // XTEA is applied twice. First the padded openPid + secretKey is cut to 16 characters and
        // encrypted. Then the first 8 characters of that result, joined with a fresh timestamp
        // frame, are encrypted and cut to 16 characters.
        String keyStr = XteaCipher.padHex(openPid + secretKey).substring(0, 16);
        keyStr = XteaCipher.encrypt(keyStr.substring(0, 16));
        // 时间戳帧去掉前4位后充当 advertiserId
        String timestamp = ProtocolUtils.buildTimestampFrame();
        // Keeping the timestamp frame minus its first 4 characters as advertiserId ties each new
        // key to the replies accepted in parseScanResult. Generating a key discards the previous
        // id.
        advertiserId = timestamp.substring(4, timestamp.length());
        String result = keyStr.substring(0, 8) + timestamp;
        result = XteaCipher.encrypt(result);
        cachedSessionKey = "" + result.substring(0, 16);
        return cachedSessionKey;
    }

    @Override
    public String getSessionKey(int step) {
        // Steps 0, 2 and 4 send a new timestamp frame. Step 1 always creates a new key, and step 3
        // reuses the cached one. Any other step returns null.
        switch (step) {
            case 0:
            case 2:
            case 4:
                return ProtocolUtils.buildTimestampFrame();
            case 1:
                return generateSessionKey();
            case 3:
                if (cachedSessionKey == null || cachedSessionKey.equals("")) {
                    return generateSessionKey();
                }
                return cachedSessionKey;
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public AdvertiseData buildAdvertiseData(String serviceUuidStr, int index) {

        // Both arguments are ignored, so every call produces the same advertisement: the device
        // name plus one fixed service UUID, with no TX power level.
        AdvertiseData advertiseData = new AdvertiseData.Builder()
                .setIncludeDeviceName(true).setIncludeTxPowerLevel(false)
                .addServiceUuid(new ParcelUuid(Constants.UUID_AVDERTISER)).build();

        return advertiseData;
    }

    @Override
    public String buildOpenCommand() {
        // Characters 2–10 of the device name are used, so the name must be at least 10 characters
        // long.
        String payload = ProtocolUtils.buildFrame(
                device.getDeviceName().substring(2, 10),
                secretKey);

        String header = payload.substring(0, 6);
        payload = payload.substring(6, payload.length());
        payload = SegmentCodec.padBlock(payload);

        // This is the byte count of the padded body. For example, 32 hex characters give 16.
        String packetLen = ProtocolUtils.toPaddedHex(payload.length() / 2, 2);

        header = header.substring(0, 4) + packetLen;

        // The body's last byte is replaced by a checksum over the length field and the rest of the
        // body.
        String checksumStr = ProtocolUtils.checksum(packetLen + payload.substring(0, payload.length() - 2));
        payload = header + payload.substring(0, payload.length() - 2) + checksumStr;

        String headerStr = payload.substring(0, 6);
        payload = payload.substring(6, payload.length());
        // Only the 6-character header and the checksum of the encoded body are returned; the body
        // itself is not.
        headerStr = headerStr + ProtocolUtils.checksum(SegmentCodec.encode(payload));

        return headerStr;
    }

    @Override
    public String buildChangePasswordCommand() {
        return "";
    }

    @Override
    public String buildConfigCommand() {
        return "";
    }

    @Override
    public String buildReadConfigCommand() {
        return "";
    }

    @Override
    public String buildReadVersionCommand() {
        return "";
    }

    @Override
    public int getRetryLimit() {
        return 5;
    }

    @Override
    public int getDelayMillis(int attempt) {
        // Attempt 0 waits 100 ms, attempt 1 waits 1500 ms, and attempts 2–4 wait 1000 ms. With a
        // retry limit of 5, attempts 0–4 are all covered; any other value gives 0.
        switch (attempt) {
            case 0:
                return 100;
            case 1:
                return 1500;
            case 2:
            case 3:
            case 4:
                return 1000;

        }
        return 0;
    }

    @Override
    public String formatPayload(String sessionKey, int index) {
        return sessionKey;
    }

    @Override
    public String formatRawData(byte[] rawData, String hex) {
        // The first three bytes are rendered as hex, and the remainder is passed to
        // SegmentCodec.decode with the length minus those three bytes.
        String sessionKeyStr = ProtocolUtils.threeBytesToHex(rawData);
        String deviceStateStr = SegmentCodec.decode(rawData, rawData.length - 3);
        sessionKeyStr = sessionKeyStr + deviceStateStr;
        BleLogger.info("BluetoothTAG", "" + sessionKeyStr);
        return sessionKeyStr;
    }

    @Override
    public int parseResultCode(String receivedState, String receivedCmd) {

        // 只有匹配的命令才解析状态，其余返回 -6
        if (receivedCmd.hashCode() != 1631936 || !receivedCmd.equals("")) {
            return -6;
        }

        // 当前状态state, 实际整数值
        int currentState = 0;

        List<String> parsedResponse = new ArrayList<>();
        // The state is the second parsed element. A short list or a bad number is caught, so the
        // result stays 0.
        parsedResponse = ProtocolUtils.parseShortResponse(parsedResponse, receivedState + "");
        try {
            currentState = ProtocolUtils.parseHexInt(parsedResponse.get(1));

        } catch (Exception e) {
            e.printStackTrace();
        }

        BleLogger.debug("BluetoothTAG", currentState + "");

        return currentState;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public AdvertiserResult parseScanResult(ScanResult result) {
        AdvertiserResult advertiserResult = null;
        String validPayload = BluetoothUtils.bytesToHex(result.getScanRecord().getBytes()).toUpperCase();
        if (validPayload.contains("")) {
            // Manufacturer data under id 76 is used first. Only when that is missing is the raw
            // record sliced from the marker onward.
            byte[] rawData = result.getScanRecord().getManufacturerSpecificData(76);
            if (rawData == null) {
                String validPayload2 = validPayload.substring(validPayload.indexOf(""), validPayload.length());
                rawData = BluetoothUtils.decodeHex(validPayload2);
            }
            BleLogger.warn("BluetoothTAG", "获取到返回的厂商数据 = "
                    + BluetoothUtils.bytesToHex(rawData));

            String sessionKeyStr = ProtocolUtils.threeBytesToHex(rawData);
            // The decoded length is rounded down to whole 16-byte blocks. For example, a 35-byte
            // record gives (35-3)/16*16 = 32.
            String deviceStateStr = SegmentCodec.decode(rawData, (rawData.length - 3) / 16 * 16).toUpperCase();
            String payloadStr = sessionKeyStr + deviceStateStr;
            String openPid;

            int resultCode;
            String temp;
            List<String> parsedResponse = new ArrayList<>();
            parsedResponse = ProtocolUtils.parseResponse(parsedResponse, payloadStr);
            try {
                // A failed parse gives the result code -6, so a reply that cannot be parsed still
                // reaches the id checks.
                resultCode = ProtocolUtils.parseHexInt(parsedResponse.get(1));
            } catch (Exception e) {
                resultCode = -6;
                BleLogger.warn("BluetoothTAG", "parseAdvertiserCallBackValue()中，转换resultCode出错了");
            }
            openPid = parsedResponse.get(0);
            // The echoed id is the fifth element and must be exactly 4 characters; otherwise it is
            // treated as missing.
            if (parsedResponse.size() < 5) {
                temp = "";
            } else {
                temp = parsedResponse.get(4);
                if (temp.length() != 4) {
                    temp = "";
                }
            }
            BleLogger.info("BluetoothTAG", resultCode + " , openPid = " + openPid + " , advertiserId = " + temp + " , mAdvertiserId = " + advertiserId);

            // A reply is accepted only when both the echoed id and the openPid equal the current
            // values, ignoring case. Replies tied to an earlier session key are dropped as null.
            if (openPid == null || advertiserId == null || temp.equals("") || !temp.toUpperCase().equals(advertiserId.toUpperCase())
                    || !openPid.toUpperCase().equals(this.openPid.toUpperCase())) {
                return null;
            }
            return new AdvertiserResult(resultCode, this.openPid);
        }
        // Null also means the record did not contain the marker at all.
        return advertiserResult;
    }


    @Override
    public Message obtainMessageFor(String cmd, String callbackCmd, Handler handler, int resultCode) {

        // 只有匹配的命令才带上 resultCode 发送 21，其余返回空消息
        if (callbackCmd.hashCode() != 1631936 || !callbackCmd.equals("")) {
            return handler.obtainMessage();
        }

        // A matching command yields a MESSAGE_OPEN_DOOR message with the result code in arg1. Any
        // other command gets a message with no what value set.
        Message message = handler.obtainMessage(Constants.MESSAGE_OPEN_DOOR);
        message.arg1 = resultCode;
        return message;
    }

}
