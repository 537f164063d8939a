/*
 * Shared state for the room picker's pages: the chosen gate, the tab hints and a touch check that
 * holds back the room tab.
 */
package doormanager.app.ideling.com.viewmodels.management.inhabitant

import android.view.MotionEvent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import doormanager.app.ideling.com.R
import doormanager.app.ideling.com.bean.GateInfo

/**
 * Shared by the room picker and its gate and room pages: the gate chosen on the first page loads the rooms of the second.
 */
class InhabitantRoomViewModel : ViewModel() {
    /**
     * Stays null until a gate is chosen, which is what isSelectGateTouch tests.
     */
    val selectedGate = MutableLiveData<GateInfo>()

    /**
     * Hints in page order: the gate page first, the room page second.
     */
    val gateSelectHints = arrayListOf(R.string.selectGateText, R.string.selectRoomTitleText)

    /** A press on the room tab before a gate is chosen is taken here (the tab does not switch). */
    fun isSelectGateTouch(event: MotionEvent) = selectedGate.value == null && event.action == MotionEvent.ACTION_DOWN
}
