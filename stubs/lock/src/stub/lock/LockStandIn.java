// Stand-in for a type-2 BLE door lock (the "BLOCK" family that com.dl.bluelock's EebBlueLock/CommandUtils talk to):
// under Robolectric's Bluetooth shadows it shows up in the phone's scan (name, address, service fee7, RSSI) and answers
// the open command EE A2 <MAC> <lock id digits> <h m s> ED with the notification EE B2 <01 opened | 00 refused> ED,
// opening only when the lock id in the command is its own. Not a real lock; for tests and the start example.
package stub.lock;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

public class LockStandIn implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
    static final UUID SERVICE = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
    static final UUID CHARACTERISTIC = UUID.fromString("0000fec6-0000-1000-8000-00805f9b34fb");
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public final BluetoothDevice device;
    public final ScanResult scanResult;
    /** Its lock id as the app's key carries it (decimal, KeyInfo.lockId). */
    public final String lockId;
    /** Each command received, as hex, and the replies sent ("EEB201ED" opened). */
    public final List<String> commands = new ArrayList<>(), replies = new ArrayList<>();

    /** Switches Bluetooth on and puts the lock in range: address e.g. "A1:B2:C3:D4:E5:F6", rssi e.g. -60. */
    public LockStandIn(Context context, String address, String lockId, int rssi) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        this.lockId = lockId;
        String name = "BLOCK" + address.replace(":", "").substring(8);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this);
        byte[] n = name.getBytes(StandardCharsets.US_ASCII), record = new byte[9 + n.length];
        System.arraycopy(new byte[]{2, 0x01, 0x06, 3, 0x03, (byte) 0xE7, (byte) 0xFE, (byte) (n.length + 1), 0x09}, 0, record, 0, 9);
        System.arraycopy(n, 0, record, 9, n.length);
        scanResult = new ScanResult(device, ScanRecord.parseFromBytes(record), rssi, 0);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(scanResult);
    }

    /** A phone connects: offer the lock's service, accept the link, and answer each command written. */
    @Override
    public void onNewGattConnection(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_WRITE);
        ch.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(ch);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(ch);
        BluetoothGattCallback phone = shadow.getGattCallback();
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                phone.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                phone.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
                phone.onDescriptorWrite(g, d, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                phone.onCharacteristicWrite(g, c, status);
                c.setValue(answer(c.getValue()));
                phone.onCharacteristicChanged(g, c);
            }
        });
        shadow.notifyConnection(device.getAddress());
    }

    /** EE A2 · MAC (6) · one byte per hex digit of the lock id · h m s · ED  →  EE B2 01|00 ED */
    byte[] answer(byte[] command) {
        StringBuilder hex = new StringBuilder(), id = new StringBuilder();
        for (byte b : command) hex.append(String.format("%02X", b));
        for (int i = 8; i < command.length - 4; i++) id.append(Character.forDigit(command[i], 16));
        boolean open = command.length > 12 && command[1] == (byte) 0xA2
                && id.toString().equalsIgnoreCase(Long.toHexString(Long.parseLong(lockId)));
        byte[] reply = {(byte) 0xEE, (byte) 0xB2, (byte) (open ? 1 : 0), (byte) 0xED};
        commands.add(hex.toString());
        replies.add(String.format("EEB2%02XED", reply[2]));
        return reply;
    }
}
