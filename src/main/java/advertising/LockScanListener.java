/*
 * Filters scan results for locks that reply by advertising. It finds the lock for the scanned
 * device type, and when that lock is a BlueLockVendor that recognises the result, it stops the
 * outgoing advertisement. It then forwards the parsed result to the handler as
 * MESSAGE_ADVERTISER_OPEN_DOOR, and returning true marks the result as consumed.
 */
package advertising;

import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import com.dl.bluelock.util.Constants;

import com.dl.bluelock.bean.AdvertiserResult;
import com.dl.bluelock.scan.BaseBleScanner;
import com.dl.bluelock.vendor.BaseBlueLock;
import com.dl.bluelock.vendor.BlueLockLookup;
import com.dl.bluelock.vendor.BlueLockVendor;

public class LockScanListener implements BaseBleScanner.ResultFilter {
    public Handler handler;
    public BleAdvertiser advertiser;
    public BlueLockLookup lockProvider;

    public LockScanListener(BlueLockLookup lockProvider, Handler handler, BleAdvertiser advertiser) {
        this.handler = handler;
        this.lockProvider = lockProvider;
        this.advertiser = advertiser;
    }

    @Override
    public boolean accept(ScanResult scanResult, int deviceType) {
        BaseBlueLock lock = lockProvider.getLockForType(deviceType);
        if (lock instanceof BlueLockVendor) {
            AdvertiserResult result = ((BlueLockVendor) lock).parseScanResult(scanResult);
            if (result != null) {
                // Clearing the id makes the lock reject later copies of the same reply, since
                // EeaBlueLock compares it with an eight-character id that never equals an empty
                // string.
                lock.advertiserId = "";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    advertiser.stopAdvertising();
                }
                Message msg = handler.obtainMessage(Constants.MESSAGE_ADVERTISER_OPEN_DOOR);
                msg.obj = result;
                handler.sendMessage(msg);
                return true;
            }
        }
        // Locks that are not BlueLockVendor, or that return null from parseScanResult, leave the
        // result to other filters.
        return false;
    }
}
