/*
 * Exercises employee management as a logged-in manager: the pending and effective tabs of
 * EmployeeManagementActivity, approving a pending employee, and adding one through
 * EmployeeAddActivity. Every test logs in against a fresh DoorServer first. The counts the waits
 * expect (one pending and one effective employee at the start) come from that server's data. rows
 * reads a list's size through its adapter. dateAgreeAndSubmit fills in the end of an add form and
 * hands its result to the list page by hand; the inhabitant test reuses it. The last test checks
 * that a rotation drops the identity sheet and that a form without a default property is refused.
 */
package doormanager.app.ideling.com.ui.management.employee;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.data.SpConstant;
import stub.server.DoorServer;

import static doormanager.app.ideling.com.ui.property.PropertyJobTest.logIn;
import static doormanager.app.ideling.com.ui.property.PropertyJobTest.tapInDialog;
import static doormanager.app.ideling.com.ui.login.StartLoginJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 14: as a manager, the pending tab lists the employee and approving him with a date moves him to the effective tab; an added employee shows there. */
@RunWith(RobolectricTestRunner.class)
public class EmployeeJobTest {
    /**
     * Zero before the first test, so that server picks a free port which the later tests then ask
     * for again.
     */
    static int port; // the app keeps the first address it was given, so every test's server takes the same port
    DoorServer server;

    @Before
    public void start() throws Exception {
        // Reuses the port kept from the first test, or takes any free one while port is still 0.
        server = DoorServer.start(port);
        port = server.port();
        System.setProperty("doormanager.host", "127.0.0.1:" + port);
        // Every test starts already logged in with this number.
        logIn(server, "13800000001");
    }

    @After
    public void stop() { server.stop(); }

    /**
     * Gives -1 while the list is not inflated or has no adapter, as distinct from 0 for an empty
     * list, so a wait for 0 cannot pass before the page has loaded.
     */
    static int rows(EmployeeManagementActivity page, int id) {
        RecyclerView list = page.findViewById(id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Takes the picker's default date, agrees to the protocol, submits the add form and hands its result back to the page. */
    public static void dateAgreeAndSubmit(Activity page, Intent add, Activity form) throws InterruptedException {
        // Opens the date picker and accepts the date it shows.
        form.findViewById(R.id.valueTimeSelectorBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        ((CompoundButton) form.findViewById(R.id.agreeProtocolBtn)).setChecked(true);
        // Submits only after the protocol box is ticked.
        form.findViewById(R.id.submitApplyBtn).performClick();
        // The form finishes once the server has accepted it; only then are its result code and
        // intent set.
        until(form::isFinishing);
        // The two activities were built separately, so the form's result is delivered to the page
        // by hand, with the page's original intent as the request.
        shadowOf(page).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    @Test
    public void thePendingTabListsTheEmployeeAndApprovingHimWithADateMovesHimToEffective() throws Exception {
        EmployeeManagementActivity page = Robolectric.buildActivity(EmployeeManagementActivity.class).setup().get();
        ViewPager tabs = page.findViewById(R.id.employeeViewPager);
        // The effective tab is loaded first and holds one employee before the approval.
        tabs.setCurrentItem(1);
        until(() -> rows(page, R.id.effectiveStateRecyclerView) == 1);
        tabs.setCurrentItem(0);
        RecyclerView pending = page.findViewById(R.id.processStateRecyclerView);
        // The row count alone is not enough; the holder at position 0 must also be laid out before
        // its button can be clicked.
        until(() -> rows(page, R.id.processStateRecyclerView) == 1 && pending.findViewHolderForAdapterPosition(0) != null);
        pending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.agreeBtn).performClick();
        // Confirms the approval in the dialog that the agree button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        // Approval empties the pending list and raises the effective list from 1 to 2.
        until(() -> rows(page, R.id.processStateRecyclerView) == 0);
        tabs.setCurrentItem(1);
        until(() -> rows(page, R.id.effectiveStateRecyclerView) == 2);
    }

    @Test
    public void anEmployeeAddedAsManagerAfterARotationShowsInTheEffectiveTab() throws Exception {
        ActivityController<EmployeeManagementActivity> controller = Robolectric.buildActivity(EmployeeManagementActivity.class).setup();
        ((ViewPager) controller.get().findViewById(R.id.employeeViewPager)).setCurrentItem(1);
        until(() -> rows(controller.get(), R.id.effectiveStateRecyclerView) == 1);
        // Recreating replaces the activity, so the page is read again from the controller and its
        // list must load anew.
        controller.recreate();
        EmployeeManagementActivity page = controller.get();
        until(() -> rows(page, R.id.effectiveStateRecyclerView) == 1);
        page.findViewById(R.id.navigationbar_right_img).performClick();
        // Kept so it can serve as the request when the form's result is handed back.
        Intent add = shadowOf(page).getNextStartedActivityForResult().intent;
        EmployeeAddActivity form = Robolectric.buildActivity(EmployeeAddActivity.class, add).setup().get();
        ((EditText) form.findViewById(R.id.employeeName)).setText("周新");
        ((EditText) form.findViewById(R.id.employeePhone)).setText("13800000009");
        form.findViewById(R.id.identitySelectorBtn).performClick();
        // Opens the identity sheet under the management page's tag and picks the property manager
        // entry.
        tapInDialog(form, EmployeeManagementActivity.Companion.getTag(), R.id.propertyManagerLayout);
        dateAgreeAndSubmit(page, add, form);
        RecyclerView effective = page.findViewById(R.id.effectiveStateRecyclerView);
        // The new employee is expected at position 0, ahead of the one that was already there.
        until(() -> rows(page, R.id.effectiveStateRecyclerView) == 2 && effective.findViewHolderForAdapterPosition(0) != null);
        TextView name = effective.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nameText);
        // The row shows the name and the identity text joined by " - ".
        assertEquals("周新 - " + page.getString(R.string.propertyManagerText), name.getText().toString());
    }

    @Test
    public void aRotationClosesTheIdentitySheetAndAFormWithoutAPropertyAsksForOne() throws Exception {
        // With no default property stored, the submit below must be refused.
        SpConstant.Companion.setDefaultPropertyInfo("");
        ActivityController<EmployeeAddActivity> controller = Robolectric.buildActivity(EmployeeAddActivity.class).setup();
        controller.get().findViewById(R.id.identitySelectorBtn).performClick();
        // Lets the identity sheet appear before the activity is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        EmployeeAddActivity form = controller.get();
        // The recreated form must not bring the sheet back.
        assertNull(form.getSupportFragmentManager().findFragmentByTag(EmployeeManagementActivity.Companion.getTag()));
        ((EditText) form.findViewById(R.id.employeeName)).setText("周新");
        ((EditText) form.findViewById(R.id.employeePhone)).setText("13800000009");
        form.findViewById(R.id.valueTimeSelectorBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        ((CompoundButton) form.findViewById(R.id.agreeProtocolBtn)).setChecked(true);
        form.findViewById(R.id.submitApplyBtn).performClick();
        // The refusal shows as the property hint toast rather than a server call finishing the
        // form.
        until(() -> form.getString(R.string.propertyHintText).equals(ShadowToast.getTextOfLatestToast()));
    }
}
