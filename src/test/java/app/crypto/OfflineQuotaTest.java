/*
 * A Robolectric test of the offline open-door quota. It sets a fresh quota that allows one opening
 * and confirms the quota check passes. It then reports one opening through OpenDoorViewModel and
 * expects the stored count to be 1 and the check to fail.
 */
package app.crypto;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import doormanager.app.ideling.com.data.InjectorUtils;
import doormanager.app.ideling.com.data.SpConstant;
import doormanager.app.ideling.com.viewmodels.home.OpenDoorViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The offline quota: each Bluetooth opening counts, and the count limit then blocks the next one until a refresh. */
@RunWith(RobolectricTestRunner.class)
public class OfflineQuotaTest {
    @Test
    public void aBluetoothOpeningUsesTheQuotaAndTheLastOneBlocksTheNext() {
        // A limit of one opening, with the last update set to now, so the quota starts unused and
        // current.
        SpConstant.Companion.setMaxOpenDoorTime(72);
        SpConstant.Companion.setMaxOpenDoorCount(1);
        SpConstant.Companion.setLastUpadateTime(System.currentTimeMillis());
        assertTrue(OfflineOpenDoorUnit.Companion.checkOfflineOpenDoorInfo());
        OpenDoorViewModel viewModel = InjectorUtils.INSTANCE.provideOpenDoorViewModelFactory().create(OpenDoorViewModel.class);
        viewModel.onOpening(8, "开门成功");
        // Runs the main looper's pending tasks, so work the view model posted finishes before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        // The single opening used the whole quota of one.
        assertEquals(1, SpConstant.Companion.getOfflineOpenDoorCount());
        assertFalse(OfflineOpenDoorUnit.Companion.checkOfflineOpenDoorInfo());
    }
}
