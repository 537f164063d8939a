/*
 * Opens the door on a shake. Each sensor reading is tested against the threshold and the cooldown,
 * and a reading that passes calls OpenDoorViewModel.openDoor with the activity.
 */
package sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import androidx.fragment.app.FragmentActivity
import doormanager.app.ideling.com.viewmodels.home.OpenDoorViewModel

/**
 * 摇一摇开门
 */
class SensorListener(private val activity: FragmentActivity, private val viewModel: OpenDoorViewModel) : SensorEventListener {
    private var lastShakeTime = 0L

    override fun onSensorChanged(event: SensorEvent) {
        // 任一方向加速度超过阈值算一次摇动，2秒内只开一次
        if (event.values.none { Math.abs(it) > 17 } || System.currentTimeMillis() - lastShakeTime < 2000) return
        // The time is stored before the door opens, so a shake during the openDoor call already
        // falls inside the cooldown.
        lastShakeTime = System.currentTimeMillis()
        viewModel.openDoor(activity)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
