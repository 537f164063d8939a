package doormanager.app.ideling.com.ui.management.employee;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import doormanager.app.ideling.com.R;
import stub.server.DoorServer;

import static doormanager.app.ideling.com.ui.property.PropertyJobTest.logIn;
import static doormanager.app.ideling.com.ui.property.PropertyJobTest.until;

/** Issue 14: as a manager, the pending tab lists the employee and approving him with a date moves him to the effective tab. */
@RunWith(RobolectricTestRunner.class)
public class EmployeeJobTest {
    DoorServer server;

    @Before
    public void start() throws Exception {
        server = DoorServer.start(0);
        System.setProperty("doormanager.host", "127.0.0.1:" + server.port());
        logIn(server, "13800000001");
    }

    @After
    public void stop() { server.stop(); }

    static int rows(EmployeeManagementActivity page, int id) {
        RecyclerView list = page.findViewById(id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void thePendingTabListsTheEmployeeAndApprovingHimWithADateMovesHimToEffective() throws Exception {
        EmployeeManagementActivity page = Robolectric.buildActivity(EmployeeManagementActivity.class).setup().get();
        ViewPager tabs = page.findViewById(R.id.employeeViewPager);
        tabs.setCurrentItem(1);
        until(() -> rows(page, R.id.effectiveStateRecyclerView) == 1);
        tabs.setCurrentItem(0);
        RecyclerView pending = page.findViewById(R.id.processStateRecyclerView);
        until(() -> rows(page, R.id.processStateRecyclerView) == 1 && pending.findViewHolderForAdapterPosition(0) != null);
        pending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.agreeBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        until(() -> rows(page, R.id.processStateRecyclerView) == 0);
        tabs.setCurrentItem(1);
        until(() -> rows(page, R.id.effectiveStateRecyclerView) == 2);
    }
}
