/*
 * Checks the repair flow of RepairManagementActivity as a logged-in manager against a fresh
 * DoorServer: accepting the one pending repair takes it off the pending tab. After a rotation, the
 * processing tab of the recreated page shows it next to the one already there. A row starts
 * RepairDetailActivity. A detail page built from a hand-made RepairInfo opens RepairImgActivity on
 * the tapped photo. rows comes from InhabitantJobTest.
 */
package doormanager.app.ideling.com.ui.management.repair;

import android.content.Intent;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.data.db.entity.RepairInfo;
import image.ImageFragment;
import stub.server.DoorServer;

import static doormanager.app.ideling.com.ui.management.inhabitant.InhabitantJobTest.rows;
import static doormanager.app.ideling.com.ui.property.PropertyJobTest.logIn;
import static doormanager.app.ideling.com.ui.login.StartLoginJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 16: accepting a pending repair moves it to processing, a row opens its detail, a photo opens its own page. */
@RunWith(RobolectricTestRunner.class)
public class RepairJobTest {
    DoorServer server;

    @Before
    public void start() throws Exception {
        // Port 0 takes any free port, which is then given to the app.
        server = DoorServer.start(0);
        System.setProperty("doormanager.host", "127.0.0.1:" + server.port());
        logIn(server, "13800000001");
    }

    @After
    public void stop() { server.stop(); }

    @Test
    public void acceptingMovesARepairToProcessingEvenAcrossARotationARowOpensItsDetailAndAPhotoOpensItsPage() throws Exception {
        // The controller is kept so the same page can be recreated after the acceptance.
        ActivityController<RepairManagementActivity> controller = Robolectric.buildActivity(RepairManagementActivity.class).setup();
        RecyclerView pending = controller.get().findViewById(R.id.processStateRecyclerView);
        until(() -> rows(controller.get(), R.id.processStateRecyclerView) == 1 && pending.findViewHolderForAdapterPosition(0) != null);
        pending.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.acceptBtn).performClick();
        // Acceptance empties the pending list before the rotation.
        until(() -> rows(controller.get(), R.id.processStateRecyclerView) == 0);
        controller.recreate();
        RepairManagementActivity page = controller.get();
        ((ViewPager) page.findViewById(R.id.repairViewPager)).setCurrentItem(1);
        // The recreated page must still see the accepted repair, so the processing tab shows 2.
        until(() -> rows(page, R.id.processingStateRecyclerView) == 2);
        RecyclerView processing = page.findViewById(R.id.processingStateRecyclerView);
        until(() -> processing.findViewHolderForAdapterPosition(0) != null);
        processing.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Only the class of the started activity is checked; the detail page below is built
        // separately.
        assertEquals(RepairDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Two photo addresses on the local server, to tell which one the photo page opens on.
        String second = "http://127.0.0.1:" + server.port() + "/files/repair-9003b.png", third = "http://127.0.0.1:" + server.port() + "/files/repair-9003c.png";
        // Built by hand, with no first photo and the two addresses above as second and third.
        RepairInfo info = new RepairInfo(9004L, 11, 1101, "101室", "1栋", "阳光花园", "刘洋", "13900000011", "门锁坏了", 0, null, second, third, "2025-12-15 08:00:00");
        RepairDetailActivity detail = Robolectric.buildActivity(RepairDetailActivity.class, RepairDetailActivity.Companion.createIntent(page, info)).setup().get();
        // Taps the second photo.
        detail.findViewById(R.id.imgView2).performClick();
        Intent photos = shadowOf(detail).getNextStartedActivity();
        ViewPager pager = Robolectric.buildActivity(RepairImgActivity.class, photos).setup().get().findViewById(R.id.mImgViewPager);
        // The page must open on the tapped photo: the fragment at the current item carries the
        // second address under URL_KEY.
        assertEquals(second, ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getArguments().getString(ImageFragment.URL_KEY));
    }
}
