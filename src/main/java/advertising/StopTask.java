/*
 * A Runnable that calls stopAdvertising on its BleAdvertiser, so a stop can be scheduled as a
 * task.
 */
package advertising;

import android.os.Build;

import androidx.annotation.RequiresApi;

public class StopTask implements Runnable {
    public final BleAdvertiser owner;

    public StopTask(BleAdvertiser advertiser) {
        this.owner = advertiser;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void run() {
        this.owner.stopAdvertising();
    }
}
