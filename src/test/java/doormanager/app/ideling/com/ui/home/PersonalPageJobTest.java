/*
 * Drives the personal page tab of HomePageActivity and PersonalInfoActivity against DoorServer,
 * logged in through PropertyJobTest as the manager phone or as a staff phone. The first test
 * checks that each entry opens its screen. It then edits the name, sex and avatar, submits,
 * restarts the home page, and checks the server's copy, including that the avatar at the user's
 * image URL equals the picked file byte for byte. Each test's server reuses the first server's
 * port. Dialog choices go through tapInDialog using the dialog's fragment tag.
 */
package doormanager.app.ideling.com.ui.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;

import javax.imageio.ImageIO;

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
import app.manager.UserInfoManager;
import stub.server.DoorServer;

import static doormanager.app.ideling.com.ui.login.StartLoginJobTest.PHONE;
import static doormanager.app.ideling.com.ui.property.PropertyJobTest.logIn;
import static doormanager.app.ideling.com.ui.property.PropertyJobTest.tapInDialog;
import static doormanager.app.ideling.com.ui.login.StartLoginJobTest.next;
import static doormanager.app.ideling.com.ui.login.StartLoginJobTest.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: the personal page shows the user and the manager's entries, each opens its screen; a new name, sex and album avatar are saved by the server and shown again; staff see only repair management. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageJobTest {
    /**
     * 0 before the first test. After that it holds the port the first server got, which each later
     * server reuses so the app's stored host stays valid.
     */
    static int port;
    DoorServer server;

    @Before
    public void start() throws Exception {
        server = DoorServer.start(port);
        port = server.port();
        System.setProperty("doormanager.host", "127.0.0.1:" + port);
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
        // entries and screens are parallel arrays. Clicking entries[i] must leave that entry
        // visible and start screens[i], taken in order from the application's queue of started
        // activities.
        int[] entries = {R.id.setBtn, R.id.personalInfoLayout, R.id.myPropertyLayout, R.id.propertyCertificationLayout,
                R.id.inhabitantManagementLayout, R.id.employeeManagementLayout, R.id.repairManagementLayout};
        Class<?>[] screens = {SettingActivity.class, PersonalInfoActivity.class, MyPropertyActivity.class, PropertyCertificationActivity.class,
                InhabitantManagementActivity.class, EmployeeManagementActivity.class, RepairManagementActivity.class};
        for (int i = 0; i < entries.length; i++) {
            home.findViewById(entries[i]).performClick();
            assertEquals(View.VISIBLE, home.findViewById(entries[i]).getVisibility());
            assertEquals(screens[i].getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }

        // The info entry is clicked again because the loop above already took its started intent
        // off the queue.
        home.findViewById(R.id.personalInfoLayout).performClick();
        PersonalInfoActivity info = next(PersonalInfoActivity.class);
        ((EditText) info.findViewById(R.id.userNameText)).setText("张大经理");
        info.findViewById(R.id.sexLayout).performClick();
        // The choice is made in the fragment tagged SexDialog, and the sex text must then read 女.
        // It is later checked as gender 2 on the server's copy.
        tapInDialog(info, "SexDialog", R.id.womanLayout);
        assertEquals("女", ((TextView) info.findViewById(R.id.userSexText)).getText().toString());

        // An avatar picked from the album is cropped (the crop app writes the file it is handed), uploaded and shown.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        info.findViewById(R.id.headImgLayout).performClick();
        tapInDialog(info, "PhotoDialog", R.id.photoAlbumLayout);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 300x300 PNG, all black, is written to the cache dir and returned as the data of the
        // pick result.
        File picked = new File(info.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The app then starts a crop of the picked URI. Its "output" extra names the file expected
        // back, and the test copies the picked image into the external Pictures dir under that
        // name.
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(picked), crop.getData());
        Uri output = crop.getParcelableExtra("output");
        Files.copy(picked.toPath(), new File(info.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath());
        ImageView head = info.findViewById(R.id.headImg);
        // head already shows a bitmap before the crop result. stored keeps it so that the wait
        // after the result can require a different drawable.
        until(() -> head.getDrawable() instanceof BitmapDrawable);
        Drawable stored = head.getDrawable();
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        until(() -> head.getDrawable() instanceof BitmapDrawable && head.getDrawable() != stored);
        info.findViewById(R.id.infoSubmitBtn).performClick();
        until(info::isFinishing);
        // Stopping and restarting the home page must bring back the name the server saved.
        controller.pause().stop().restart().start().resume();
        until(() -> "张大经理".equals(name.getText().toString()));
        assertEquals(2, UserInfoManager.getUserInfo().getGender().intValue());
        // Fetches the uploaded avatar from the image URL in the user info with the JDK's HTTP
        // client, outside the app.
        HttpResponse<byte[]> avatar = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(UserInfoManager.getUserInfo().getImgurl())).build(), HttpResponse.BodyHandlers.ofByteArray());
        assertArrayEquals(Files.readAllBytes(picked.toPath()), avatar.body());
    }

    @Test
    public void staffSeeOnlyRepairManagement() throws Exception {
        // The staff phone: only repair management may be shown.
        logIn(server, "13800000002");
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.homeViewPager)).setCurrentItem(1);
        // Waits for repair management to appear; the two manager entries must then be GONE, not
        // merely invisible.
        until(() -> home.findViewById(R.id.repairManagementLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.inhabitantManagementLayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.employeeManagementLayout).getVisibility());
    }

    @Test
    public void aRotationClosesThePhotoSheetAndItOpensAgain() throws Exception {
        logIn(server, PHONE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<PersonalInfoActivity> controller = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        controller.get().findViewById(R.id.headImgLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys the activity and rebuilds it from saved state. The photo sheet must
        // not come back, yet a new click must open it again and still reach the album pick.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        PersonalInfoActivity info = controller.get();
        assertNull(info.getSupportFragmentManager().findFragmentByTag("PhotoDialog"));
        info.findViewById(R.id.headImgLayout).performClick();
        tapInDialog(info, "PhotoDialog", R.id.photoAlbumLayout);
        assertEquals(Intent.ACTION_PICK, shadowOf(info).getNextStartedActivityForResult().intent.getAction());
    }
}
