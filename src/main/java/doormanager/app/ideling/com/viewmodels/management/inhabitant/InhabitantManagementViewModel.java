/*
 * Coordinates the inhabitant management screen with its tabs. It holds the tab titles, the tab
 * position, a refresh event for the valid tab and one flag per inhabitant state. markTabChecked
 * sets the flag of the state an inhabitant moved to, but only once that state's tab has loaded.
 * onTabResult fires refreshEvent after an add. The flags are plain fields behind getters and
 * setters, and nothing here clears them.
 */
package doormanager.app.ideling.com.viewmodels.management.inhabitant;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import app.manager.LazyBaseFragment;
import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.ui.management.inhabitant.InhabitantManagementActivity;
import kotlin.Unit;
import static doormanager.app.ideling.com.data.db.entity.InhabitantInfoKt.InhabitantState_Process;
import static doormanager.app.ideling.com.data.db.entity.InhabitantInfoKt.InhabitantState_Effective;
import static doormanager.app.ideling.com.data.db.entity.InhabitantInfoKt.InhabitantState_Refuse;

/**
 * Shared by the inhabitant management activity and its four tabs (0 pending, 1 valid, 2 expired, 3 refused):
 * tabPosition carries the state an inhabitant was moved to, and that state's tab reloads on its next resume.
 */
public final class InhabitantManagementViewModel extends ViewModel {
    /**
     * Title order is the tab order (pending, valid, expired, refused), which is why the refused
     * and expired states swap when they are mapped to tabs.
     */
    public final int[] tabTitleIds = {R.string.processText, R.string.effectiveText, R.string.invalidText, R.string.refuseText};
    public final MutableLiveData<Integer> tabPosition = new MutableLiveData<>();
    public final MutableLiveData<Unit> refreshEvent = new MutableLiveData<>();
    private boolean processingDone, effectiveDone, refuseDone, invalidDone;

    /** State (0 process, 1 effective, 2 refuse, 3 invalid) → its tab; a tab not loaded yet loads fresh anyway. */
    public void markTabChecked(int state, ArrayList<Fragment> fragments) {
        // Maps a state to its tab index: 0→0, 1→1, 2→3, 3→2. A refused inhabitant (2) therefore
        // looks up the fourth tab, the refused one. A state outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        Fragment fragment = fragments.get(new int[]{0, 1, 3, 2}[state]);
        // Only a LazyBaseFragment that has not loaded yet is skipped; a fragment of any other type
        // falls through and gets its flag set.
        if (fragment instanceof LazyBaseFragment && !((LazyBaseFragment) fragment).isLazyLoaded()) return;
        // A state that matches none of the three constants falls to the last branch and sets
        // invalidDone.
        if (state == InhabitantState_Process) processingDone = true;
        else if (state == InhabitantState_Effective) effectiveDone = true;
        else if (state == InhabitantState_Refuse) refuseDone = true;
        else invalidDone = true;
    }

    /** A new inhabitant is valid at once, so the valid tab reloads if it is already loaded. */
    public void onTabResult(int requestCode, Intent data, ArrayList<Fragment> fragments) {
        // Only the add request counts, and only when the valid tab has already loaded; the
        // Intent's data is not read.
        if (requestCode == InhabitantManagementActivity.REQUEST_ADD && ((LazyBaseFragment) fragments.get(1)).isLazyLoaded()) {
            refreshEvent.setValue(Unit.INSTANCE);
        }
    }

    public boolean isProcessingDone() { return processingDone; }
    public void setProcessingDone(boolean done) { processingDone = done; }
    public boolean isEffectiveDone() { return effectiveDone; }
    public void setEffectiveDone(boolean done) { effectiveDone = done; }
    public boolean isRefuseDone() { return refuseDone; }
    public void setRefuseDone(boolean done) { refuseDone = done; }
    public boolean isInvalidDone() { return invalidDone; }
    public void setInvalidDone(boolean done) { invalidDone = done; }
}
