package doormanager.app.ideling.com.ui.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.ui.management.employee.EmployeeManagementActivity;
import doormanager.app.ideling.com.ui.management.inhabitant.InhabitantManagementActivity;
import doormanager.app.ideling.com.ui.management.repair.RepairManagementActivity;
import doormanager.app.ideling.com.ui.other.SettingActivity;
import doormanager.app.ideling.com.ui.property.MyPropertyActivity;
import doormanager.app.ideling.com.ui.property.PropertyCertificationActivity;
import stub.server.DoorServer;

import static doormanager.app.ideling.com.ui.login.StartLoginJobTest.PHONE;
import static doormanager.app.ideling.com.ui.property.PropertyJobTest.logIn;
import static doormanager.app.ideling.com.ui.login.StartLoginJobTest.next;
import static doormanager.app.ideling.com.ui.login.StartLoginJobTest.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: the personal page shows the user and the manager's entries, each opens its screen; a new name is saved by the server and shown again. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageJobTest {
    DoorServer server;

    @Before
    public void start() throws Exception {
        server = DoorServer.start(0);
        System.setProperty("doormanager.host", "127.0.0.1:" + server.port());
    }

    @After
    public void stop() { server.stop(); }

    @Test
    public void thePersonalPageShowsTheManagerItsEntriesOpenTheirScreensAndANewNameIsSaved() throws Exception {
        logIn(server, PHONE);
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        HomePageActivity home = controller.get();
        ((ViewPager) home.findViewById(R.id.homeViewPager)).setCurrentItem(1);
        TextView name = home.findViewById(R.id.userNameText);
        until(() -> "张经理".equals(name.getText().toString()) && home.findViewById(R.id.employeeManagementLayout).getVisibility() == View.VISIBLE);
        assertEquals(PHONE, ((TextView) home.findViewById(R.id.userPhoneText)).getText().toString());
        int[] entries = {R.id.setBtn, R.id.personalInfoLayout, R.id.myPropertyLayout, R.id.propertyCertificationLayout,
                R.id.inhabitantManagementLayout, R.id.employeeManagementLayout, R.id.repairManagementLayout};
        Class<?>[] screens = {SettingActivity.class, PersonalInfoActivity.class, MyPropertyActivity.class, PropertyCertificationActivity.class,
                InhabitantManagementActivity.class, EmployeeManagementActivity.class, RepairManagementActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(View.VISIBLE, home.findViewById(entries[i]).getVisibility());
            assertEquals(screens[i].getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }

        home.findViewById(R.id.personalInfoLayout).performClick();
        PersonalInfoActivity info = next(PersonalInfoActivity.class);
        ((EditText) info.findViewById(R.id.userNameText)).setText("张大经理");
        info.findViewById(R.id.infoSubmitBtn).performClick();
        until(info::isFinishing);
        controller.pause().stop().restart().start().resume();
        until(() -> "张大经理".equals(name.getText().toString()));
    }
}
