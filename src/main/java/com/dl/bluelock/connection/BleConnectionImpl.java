/*
 * Drives one GATT link to a lock at a time. connect closes any earlier gatt and posts
 * ConnectGattTask to a private HandlerThread; BleGattCallback logs each binder-thread event and
 * reposts it to that same handler, so state changes, discovery results, notifications and the
 * command write are handled one after another on a single thread. A successful connection
 * schedules service discovery, which enables notifications and picks the write characteristic by
 * device type through VendorRegistry; the descriptor write then posts CommandWriteTask. The first
 * non-empty notification drops the link and is posted as a DataReceivedTask, and
 * onConnectionStateChanged closes gatt once the disconnect is reported.
 */
package com.dl.bluelock.connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.dl.bluelock.bean.LEDevice;
import com.dl.bluelock.util.BleLogger;
import com.dl.bluelock.util.BluetoothUtils;
import com.dl.bluelock.vendor.VendorRegistry;

import java.util.UUID;

/**
 * Manages the BLE connection lifecycle, including GATT connection,
 * service discovery, characteristic handling and data communication
 * between the mobile phone and the lock.
 */
public class BleConnectionImpl implements BleConnection {

    /**
     * Callback to receive data from the lock.
     **/
    public interface DataListener {
        /**
         * Gets a notification value both as raw bytes and as uppercase hex, two digits per byte.
         */
        void onDataReceived(byte[] bytes, String hex, int deviceType);
        String buildCommand(LEDevice device);
    }

    // Connection lifecycle callback from the service layer.
    public interface ConnectionListener {
        void onConnected(int errorCode);
        void onDisconnected(int errorCode);
        /**
         * Gets 0 once the vendor service and notify characteristic are found, or -6 after the
         * vendor service turns out to be missing and the connection has been closed; onConnected
         * and onDisconnected always get 0.
         */
        void onServicesDiscovered(int errorCode);
    }

    /**
     * With retryCount starting at 0, a first failing status raises it to 1 and a second raises it
     * to 2; a third failure then fails the retryCount < maxRetries test and closes the connection.
     */
    public final int maxRetries = 2;  // maximum reconnection attempts
    public int retryCount = 0;

    /**
     * Milliseconds before a retry task runs after a failed attempt.
     */
    public int retryDelay = 100;      // retry connection time interval
    /**
     * Milliseconds between a reported connection and discoverServices; onServicesDiscovered raises
     * it to 400 when the vendor service is missing, and connect does not reset it.
     */
    public int serviceDelay = 200;    // service discovery latency

    /**
     * Holds the connect start in epoch milliseconds until a clean disconnect overwrites it with
     * the elapsed time: started at 1000 and disconnected at 1850 gives 850.
     */
    public long connectStartTime = 0;

    public DataListener dataListener;          // Callback interface for receiving data to the ServiceControl layer
    public ConnectionListener connectionListener; // Connection status callback interface
    public BluetoothDevice bluetoothDevice;   // Bluetooth device object
    public BluetoothAdapter bluetoothAdapter; // Bluetooth adapter
    /**
     * Assigned by ConnectGattTask on the handler thread and set to null by the close paths, so it
     * is null before the first attempt runs and after any close.
     */
    public volatile BluetoothGatt gatt;       // Bluetooth GATT connection instance (volatile field to ensure thread security)
    /**
     * Set only in onServicesDiscovered, so writeData needs a completed discovery on the current
     * connection.
     */
    public BluetoothGattCharacteristic characteristic; // Characteristic that commands are written to
    public LEDevice device;                   // Current connection target device object
    /**
     * True only after a successful STATE_CONNECTED; cleared by connect, disconnectGatt,
     * closeConnection and a clean disconnect, and it blocks retries once the link has come up.
     */
    public boolean connected = false;         // Connection status flag (initial value: false)

    public HandlerThread handlerThread;       // HandlerThread "BleConnectionImpl"
    public volatile Handler handler;          // Handler on the connection thread (responsible for GATT operations)
    public Context context;                   // context
    public BleGattCallback gattCallback;      // GATT event callback

    /**
     * Starts the HandlerThread at once, so each instance owns a running thread until release quits
     * it.
     */
    public BleConnectionImpl(Context context) {
        this.context = context;

        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        assert bluetoothManager != null;

        bluetoothAdapter = bluetoothManager.getAdapter();
        gattCallback     = new BleGattCallback();

        handlerThread = new HandlerThread("BleConnectionImpl");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * disconnect GATT connection and update connection status
     */
    private void disconnectGatt() {
        // Disconnects without closing; gatt is closed later, by onConnectionStateChanged.
        if (gatt != null) {
            connected = false;
            gatt.disconnect();
        }
    }

    /**
     * retry GATT connection
     */
    private void retryConnect() {
        // Closes the old gatt first so the next attempt starts without it, then waits retryDelay
        // before the retry task runs.
        retryCount++;
        closeConnection();
        handler.postDelayed(new GattConnectTask(this), retryDelay);
    }

    /**
     * release resources (close GATT connection and clear Handler task)
     */
    public void release() {
        // Clears queued tasks and quits the looper; after that, posts to the handler are not run,
        // so the instance cannot connect again.
        closeConnection();
        handler.removeCallbacksAndMessages(null);
        handlerThread.quit();
    }

    /**
     * get GATT connection status
     * @return boolean
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * refresh device cached gatt (use reflection method)
     * @return boolean
     */
    public boolean refreshCache() {
        // Invokes BluetoothGatt's non-public refresh method by reflection and returns its result;
        // with no gatt, or when the lookup or call throws, it returns false.
        BleLogger.log("BluetoothTAG", "刷新缓存");
        if (gatt != null) {
            try {
                return (Boolean) gatt.getClass().getMethod("refresh").invoke(gatt);
            } catch (Exception e) {
                Log.i("BluetoothTAG", e.getMessage());
            }
        }
        return false;
    }

    /**
     * Initiate GATT connection
     * @param device LEDevice
     */
    @Override
    public void connect(LEDevice device) {
        // Storing device first matters, because later steps read its type and name from this
        // field.
        this.device = device;
        this.connectStartTime = System.currentTimeMillis();
        // Only one gatt is kept, so an earlier connection is torn down before the new one starts.
        if (gatt != null) {
            connected = false;
            gatt.disconnect();
            gatt.close();
            gatt = null;
            BleLogger.log("BluetoothTAG", "connectBluetooth 关闭mBluetoothGatt");
        }
        // BluetoothAdapter.getRemoteDevice throws IllegalArgumentException for a malformed
        // address.
        bluetoothDevice = bluetoothAdapter.getRemoteDevice(this.device.getDeviceAddr());

        String deviceName = this.device.getDeviceName();
        String deviceAddr = this.device.getDeviceAddr();

        // Each connect gets the full retry allowance; gatt is assigned only when ConnectGattTask
        // runs on the handler.
        retryCount = 0;
        handler.post(new ConnectGattTask(this));

        BleLogger.log("BluetoothTAG", "connectBluetooth 设备名称 = " + deviceName + " ,设备地址 = " + deviceAddr);
    }

    /**
     * Runs on the handler after
     * {@link BleConnectionImpl.BleGattCallback#onConnectionStateChange(BluetoothGatt, int, int)}
     **/
    @Override
    public void onConnectionStateChanged(int error, int newState) {
        StringBuilder sb = new StringBuilder();
        sb.append("connectionStateChange");
        // Three outcomes: success and connected; success with any other state, which is a clean
        // disconnect; or a failure status, which is either retried or ends the attempt.
        if (error == BluetoothGatt.GATT_SUCCESS) { // The operation succeeded
            if (newState == BluetoothProfile.STATE_CONNECTED) { // connected
                connected = true;

                // Connection priority is raised only on API 26 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    gatt.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH);
                }

                if (connectionListener != null) {
                    connectionListener.onConnected(0);
                }

                sb.append(" ,开始发现服务");
                // After connecting remotely, delayed service discovery operation
                handler.postDelayed(new ServiceDiscoveryTask(this), serviceDelay);
            } else {
                // Turns the stored start time into the elapsed connection time, as in the field's
                // example.
                connectStartTime = System.currentTimeMillis() - connectStartTime;
                BleLogger.log("BluetoothTAG", "正常连接时间 = " + connectStartTime);
                // Runs only if gatt still exists, so a link already shut by closeConnection does
                // not report onDisconnected.
                if (gatt != null) {
                    connected = false;
                    gatt.close();
                    gatt = null;
                    sb.append(" ,蓝牙连接已关闭 close()");
                    if (connectionListener != null) {
                        connectionListener.onDisconnected(0);
                    }
                }
            }
        } else if (retryCount < maxRetries && !connected) { // Failed to connect remotely
            // Retries only while attempts remain and the link never came up; after two retries, or
            // after a failure once connected, the connection is closed with no listener call.
            retryConnect();
            sb.append(" ,尝试重连 次数 = ").append(retryCount);
        } else {
            closeConnection();
            sb.append(" ,尝试失败");
        }

        BleLogger.log("BluetoothTAG", sb.toString());
    }

    /**
     * Runs on the handler after
     * {@link BleConnectionImpl.BleGattCallback#onServicesDiscovered(BluetoothGatt, int)}
     **/
    @Override
    public void onServicesDiscovered(int error) {
        StringBuilder sb = new StringBuilder();
        String notify;
        sb.append("servicesDiscovered");
        // A non-success discovery status is only logged here.
        if (error == BluetoothGatt.GATT_SUCCESS) {
            sb.append(" ,获取到服务数量 = ").append(gatt.getServices().size());

            // The service, notify, descriptor and write characteristic UUIDs are all chosen by
            // device type through VendorRegistry.
            BluetoothGattService gattService = gatt.getService(VendorRegistry.getServiceUuid(device.getDeviceType()));

            if (gattService != null) {
                sb.append(" ,发现服务 ServiceUUID = ").append(gattService.getUuid().toString());
                BluetoothGattCharacteristic NotifyCharacteristic = gattService.getCharacteristic(
                        VendorRegistry.getNotifyCharacteristicUuid(device.getDeviceType()));

                //设置notify特征和读写标志位
                if (NotifyCharacteristic != null && gatt != null) {
                    sb.append(" ,发现通知特征 NotificationCharacteristicUUID = ").append(NotifyCharacteristic.getUuid().toString());

                    // Notifications need both the local enable and the descriptor write.
                    // Completion of the descriptor write, in onDescriptorWrite, starts
                    // CommandWriteTask.
                    notify = String.valueOf(gatt.setCharacteristicNotification(NotifyCharacteristic, true));
                    sb.append(" ,特征通知设置结果 = ").append(notify);

                    // Get the notification description.
                    BluetoothGattDescriptor descriptor = NotifyCharacteristic.getDescriptor(
                            VendorRegistry.getDescriptorUuid(device.getDeviceType()));

                    // Without the descriptor no write is issued, so onDescriptorWrite never fires
                    // and CommandWriteTask is not posted.
                    if (descriptor != null) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        boolean writeDescriptor = gatt.writeDescriptor(descriptor);
                        sb.append(" ,通知描述设置结果 = ").append(writeDescriptor);
                    }

                    // Get feature values
                    characteristic = gattService.getCharacteristic(
                            VendorRegistry.getCharacteristicUuid(device.getDeviceType()));


                    if (characteristic != null) {
                        sb.append(" ,发现特征 CharacteristicUUID = ").append(characteristic.getUuid().toString());
                    }

                    // Reported as 0 once the notify characteristic exists, whether or not the
                    // write characteristic was found.
                    if (connectionListener != null) {
                        connectionListener.onServicesDiscovered(0);
                    }
                }
            } else {
                // Lengthens the discovery delay for the next connection and closes this one before
                // reporting -6.
                serviceDelay = 400;
                closeConnection();
                if (connectionListener != null) {
                    connectionListener.onServicesDiscovered(-6);
                }
                sb.append(" ,未获取到服务");
            }
        }

        BleLogger.log("BluetoothTAG", sb.toString());
    }

    /**
     * write data to lock
     * @param data hexadecimal command string
     */
    @Override
    public void writeData(String data) {
        // Reads device for the log, so connect must have been called first.
        StringBuilder sb = new StringBuilder();
        sb.append("writeCharacteristic 设备名称 = ").append(device.getDeviceName())
                .append(" ,设备地址 = ").append(device.getDeviceAddr() )
                .append(" ,特征值写入数据 = ")
                .append(data != null ? data : "");

        boolean writeResult = false;
        // Null or empty data, or no gatt, skips the write and leaves writeResult false.
        if (gatt != null && data != null && !data.equals("")) {
            byte[] byteArray = BluetoothUtils.hexToBytes(data);

            sb.append(" ,特征值写入的字节数组长度 = ").append(byteArray.length);
            characteristic.setValue(byteArray);
            writeResult = gatt.writeCharacteristic(characteristic);
        }

        // Any skipped or refused write closes the connection.
        if (!writeResult) {
            closeConnection(); //Actively disconnect
        }

        BleLogger.log("BluetoothTAG", sb.append(" ，写入结果 = ").append(writeResult).toString());
    }

    /**
     * close GATT connection and release resources
     */
    @Override
    public void closeConnection() {
        // Does nothing once gatt is null, so calls after the first are no-ops; unlike
        // disconnectGatt, it closes at once.
        if (gatt != null) {
            BleLogger.log("BluetoothTAG", "closeConnection 关闭连接");
            connected = false;
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    /**
     * GATT callback for connection, service discovery, data and descriptor events of the lock
     **/
    public class BleGattCallback extends BluetoothGattCallback {
        /**
         * The enclosing connection, reachable by code that holds this callback.
         */
        public final BleConnectionImpl connection = BleConnectionImpl.this;

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            BluetoothDevice device = gatt.getDevice();
            StringBuilder sb = new StringBuilder();
            sb.append("onConnectionStateChange 设备名称 = ").append(device.getName())
                    .append(" ,设备地址 = ").append(device.getAddress())
                    .append(" ,status = ")
                    .append(status == BluetoothGatt.GATT_SUCCESS ? "操作成功" : "操作失败 错误码：" + status)
                    .append(" ,newState = ")
                    .append(newState == BluetoothProfile.STATE_CONNECTED ? "连接成功" : newState);

            // Hands status and newState to the handler thread so they are processed in order with
            // the other tasks; only logging happens on the callback thread.
            handler.post(new ConnectCallbackTask(this,status,newState));
            BleLogger.log("BluetoothTAG", sb.toString());
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            BluetoothDevice device = gatt.getDevice();
            StringBuilder sb = new StringBuilder();
            sb.append("onServicesDiscovered 设备名称 = ")
                    .append(device.getName())
                    .append(" ,设备地址 = ")
                    .append(device.getAddress())
                    .append(" ,status = ")
                    .append((status == BluetoothGatt.GATT_SUCCESS
                            ? "操作成功 " : "发现服务异常 异常码：") + status);

            // Discovery results take the same route onto the handler thread.
            handler.post(new ResultCallbackTask(this , status));
            BleLogger.log("BluetoothTAG", sb.toString());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            BleLogger.log("BluetoothTAG", "onCharacteristicRead CharacteristicUUID = " + characteristic.getUuid() + " ,读取到的特征值 = " + characteristic.getValue());
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            UUID characteristicUUID = characteristic.getUuid();
            StringBuilder sb = new StringBuilder();
            sb.append("onCharacteristicChanged CharacteristicUUID = ").append(characteristicUUID);
            byte[] byteInfo = characteristic.getValue();
            // An empty value is only logged. Each byte becomes two uppercase hex digits, negative
            // bytes included: bytes 0x0A and 0xFF give "0AFF".
            if (byteInfo.length > 0) {
                StringBuilder hexStr = new StringBuilder();
                for (byte info : byteInfo) {
                    hexStr.append(String.format("%02X", info));
                }

                String hex = hexStr.toString();
                sb.append(" ,特征值 = ").append(hex);
                // The first notification ends the exchange: the link is dropped before the data is
                // dispatched.
                disconnectGatt();

                if (dataListener != null) {
                    // Without a DataListener the notification is logged and dropped.
                    handler.post(new DataReceivedTask(this, byteInfo, hex));
                }
            }

            BleLogger.log("BluetoothTAG", sb.toString());
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            BleLogger.log("BluetoothTAG", "onDescriptorWrite DescriptorUUID = " + descriptor.getUuid() + " ,写入值 = " + BluetoothUtils.bytesToHex(descriptor.getValue()));
            // Posted whatever the write status is, so CommandWriteTask also runs after a failed
            // descriptor write.
            handler.post(new CommandWriteTask(this));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            BleLogger.log("BluetoothTAG", "onCharacteristicWrite CharacteristicUUID = " + characteristic.getUuid() + " ,写入值 = " + BluetoothUtils.bytesToHex(characteristic.getValue()));
        }
    }

    /**
     * Callback interface for receiving data to the ServiceControl layer
     * @param dataListener the data listener
     */
    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Connection status callback interface
     * @param connectionListener the connection listener
     */
    public void setConnectionListener(ConnectionListener connectionListener) {
        // Read on the handler thread each time an event is handled, so setting it later affects
        // only later events.
        this.connectionListener = connectionListener;
    }
}
