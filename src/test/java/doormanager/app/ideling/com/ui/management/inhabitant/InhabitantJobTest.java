/*
 * Exercises inhabitant management as a logged-in manager: approving and refusing pending
 * inhabitants moves them between the tabs of InhabitantManagementActivity, and an inhabitant added
 * from a picked contact and a chosen room shows in the valid tab. Contacts is registered as the
 * contacts provider, so the add form's contact query returns one fixed row. The room page,
 * InhabitantRoomActivity, is built from the form's own request, and its result is fed back by
 * hand; so is the form's result to the list page, through EmployeeJobTest.dateAgreeAndSubmit. Each
 * test logs in against a fresh DoorServer and stores default property 101 before any page is
 * built.
 */
package doormanager.app.ideling.com.ui.management.inhabitant;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;

import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.data.SpConstant;
import stub.server.DoorServer;

import static doormanager.app.ideling.com.ui.management.employee.EmployeeJobTest.dateAgreeAndSubmit;
import static doormanager.app.ideling.com.ui.property.PropertyJobTest.logIn;
import static doormanager.app.ideling.com.ui.property.PropertyJobTest.tapInDialog;
import static doormanager.app.ideling.com.ui.property.PropertyJobTest.tapRow;
import static doormanager.app.ideling.com.ui.login.StartLoginJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issues 15 and 22: as a manager, the pending tab pages its inhabitants from the server through Room; approving one moves it to the valid tab, refusing one to the refused tab; an inhabitant added from a picked contact shows in the valid tab. */
@RunWith(RobolectricTestRunner.class)
public class InhabitantJobTest {
    /**
     * Zero before the first test, so that server takes any free port.
     */
    static int port; // the app keeps the first address it was given, so every test's server takes the same port
    DoorServer server;

    /** The contacts app's provider as the picker reads it: the row that the test put there. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true reports the provider as loaded.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(projection);
            row.newRow().add(Phone.DISPLAY_NAME, "陈晨").add(Phone.NUMBER, "138 0000 0010");
            return row;
        }
        /**
         * Every uri is reported as a single phone row.
         */
        @Override public String getType(Uri uri) { return Phone.CONTENT_ITEM_TYPE; }
        /**
         * No writes are stored: insert gives null, and delete and update report 0 rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void start() throws Exception {
        server = DoorServer.start(port);
        port = server.port();
        System.setProperty("doormanager.host", "127.0.0.1:" + port);
        logIn(server, "13800000001");
        SpConstant.Companion.setDefaultPropertyId(101); // as PropertyInfoManager stores the manager's default property
    }

    @After
    public void stop() { server.stop(); }

    /**
     * Public and typed on Activity so RepairJobTest can reuse it; -1 means the list or its adapter
     * is not there yet.
     */
    public static int rows(Activity page, int id) {
        RecyclerView list = page.findViewById(id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void thePendingTabListsItsInhabitantsApprovingMovesOneToValidAndRefusingOneToRefused() throws Exception {
        InhabitantManagementActivity page = Robolectric.buildActivity(InhabitantManagementActivity.class).setup().get();
        RecyclerView pending = page.findViewById(R.id.processStateRecyclerView);
        // The server starts with two pending inhabitants.
        until(() -> rows(page, R.id.processStateRecyclerView) == 2 && pending.findViewHolderForAdapterPosition(0) != null);
        pending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.agreeBtn).performClick();
        // Confirms the approval in the dialog the agree button opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        until(() -> rows(page, R.id.processStateRecyclerView) == 1 && pending.findViewHolderForAdapterPosition(0) != null);
        pending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.refuseBtn).performClick();
        // The refusal is confirmed in the dialog fragment tagged with the page's TAG.
        tapInDialog(page, InhabitantManagementActivity.TAG, R.id.positiveBtn);
        until(() -> rows(page, R.id.processStateRecyclerView) == 0);
        ViewPager tabs = page.findViewById(R.id.inhabitantViewPager);
        tabs.setCurrentItem(1);
        // Tab 1 is the valid tab; the approved inhabitant joins the one already there.
        until(() -> rows(page, R.id.effectiveStateRecyclerView) == 2);
        tabs.setCurrentItem(3);
        // Tab 3 is the refused tab; it shows 2, the refused inhabitant and one that was already
        // there.
        until(() -> rows(page, R.id.refuseStateRecyclerView) == 2);
    }

    @Test
    public void anInhabitantPickedFromTheContactsWithARoomShowsInTheValidTab() throws Exception {
        // Routes the form's query for the picked contact to Contacts.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        // Granted up front, so reading the contact needs no permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        InhabitantManagementActivity page = Robolectric.buildActivity(InhabitantManagementActivity.class).setup().get();
        ((ViewPager) page.findViewById(R.id.inhabitantViewPager)).setCurrentItem(1);
        until(() -> rows(page, R.id.effectiveStateRecyclerView) == 1);
        page.findViewById(R.id.navigationbar_right_img).performClick();
        Intent add = shadowOf(page).getNextStartedActivityForResult().intent;
        InhabitantAddActivity form = Robolectric.buildActivity(InhabitantAddActivity.class, add).setup().get();
        form.findViewById(R.id.contactSelectorBtn).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick with a phone uri; whatever its id, Contacts returns the same row.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "1")));
        form.findViewById(R.id.roomSelectorBtn).performClick();
        Intent roomPick = shadowOf(form).getNextStartedActivityForResult().intent;
        InhabitantRoomActivity select = Robolectric.buildActivity(InhabitantRoomActivity.class, roomPick).setup().get();
        RecyclerView gates = select.findViewById(R.id.selectGateRecyclerView);
        // The server lists two gates, and the room list loads only after a gate is tapped.
        until(() -> gates.getAdapter().getItemCount() == 2);
        tapRow(gates, "1栋");
        RecyclerView rooms = select.findViewById(R.id.selectRoomRecyclerView);
        until(() -> rooms.getAdapter().getItemCount() == 2);
        tapRow(rooms, "102室");
        // The room page's result goes back to the form by hand, with the form's own request
        // intent.
        shadowOf(form).receiveResult(roomPick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        form.findViewById(R.id.identitySelectorBtn).performClick();
        // The identity sheet is tagged with the form's identity extra key; the tenant entry is
        // chosen.
        tapInDialog(form, InhabitantAddActivity.Companion.getIdentityExtraKey(), R.id.tenantLayout);
        dateAgreeAndSubmit(page, add, form);
        RecyclerView valid = page.findViewById(R.id.effectiveStateRecyclerView);
        until(() -> rows(page, R.id.effectiveStateRecyclerView) == 2 && valid.findViewHolderForAdapterPosition(0) != null);
        View row = valid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("陈晨 - " + page.getString(R.string.tenantText), ((TextView) row.findViewById(R.id.nameText)).getText().toString());
        String info = ((TextView) row.findViewById(R.id.infoText)).getText().toString();
        // The number appears with its spaces gone ("138 0000 0010" as "13800000010") and a line
        // break after it, and the text ends with the gate and room.
        assertTrue(info, info.startsWith("13800000010\n") && info.endsWith("1栋/ 102室"));
    }
}
