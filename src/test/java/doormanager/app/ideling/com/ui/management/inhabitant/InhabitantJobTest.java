package doormanager.app.ideling.com.ui.management.inhabitant;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;

import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.data.SpConstant;
import stub.server.DoorServer;

import static doormanager.app.ideling.com.ui.property.PropertyJobTest.logIn;
import static doormanager.app.ideling.com.ui.login.StartLoginJobTest.until;

/** Issue 15: as a manager, the pending tab pages its inhabitants from the server through Room; approving one moves it to the valid tab, refusing one to the refused tab. */
@RunWith(RobolectricTestRunner.class)
public class InhabitantJobTest {
    DoorServer server;

    @Before
    public void start() throws Exception {
        server = DoorServer.start(0);
        System.setProperty("doormanager.host", "127.0.0.1:" + server.port());
        logIn(server, "13800000001");
        SpConstant.Companion.setDefaultPropertyId(101); // as PropertyInfoManager stores the manager's default property
    }

    @After
    public void stop() { server.stop(); }

    public static int rows(Activity page, int id) {
        RecyclerView list = page.findViewById(id);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void thePendingTabListsItsInhabitantsApprovingMovesOneToValidAndRefusingOneToRefused() throws Exception {
        InhabitantManagementActivity page = Robolectric.buildActivity(InhabitantManagementActivity.class).setup().get();
        RecyclerView pending = page.findViewById(R.id.processStateRecyclerView);
        until(() -> rows(page, R.id.processStateRecyclerView) == 2 && pending.findViewHolderForAdapterPosition(0) != null);
        pending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.agreeBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        until(() -> rows(page, R.id.processStateRecyclerView) == 1 && pending.findViewHolderForAdapterPosition(0) != null);
        pending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.refuseBtn).performClick();
        until(() -> page.getSupportFragmentManager().findFragmentByTag(InhabitantManagementActivity.TAG) != null);
        ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag(InhabitantManagementActivity.TAG)).requireDialog().findViewById(R.id.positiveBtn).performClick();
        until(() -> rows(page, R.id.processStateRecyclerView) == 0);
        ViewPager tabs = page.findViewById(R.id.inhabitantViewPager);
        tabs.setCurrentItem(1);
        until(() -> rows(page, R.id.effectiveStateRecyclerView) == 2);
        tabs.setCurrentItem(3);
        until(() -> rows(page, R.id.refuseStateRecyclerView) == 2);
    }
}
