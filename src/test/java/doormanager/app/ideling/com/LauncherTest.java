/*
 * Checks that the manifest's launcher intent resolves to StartPageActivity, and that this
 * activity, running under the real DLApplication since no Config overrides it, shows a layout
 * containing start_layout.
 */
package doormanager.app.ideling.com;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import doormanager.app.ideling.com.base.DLApplication;
import doormanager.app.ideling.com.ui.login.StartPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: the manifest's launcher activity starts through DLApplication and shows its layout. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherStartsThroughTheApplication() {
        DLApplication app = (DLApplication) RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // Only the first match is checked; setPackage limits the query to this app's activities.
        assertEquals(StartPageActivity.class.getName(), found.get(0).activityInfo.name);

        // setup runs create, start and resume, so the content view set during creation can be
        // searched.
        StartPageActivity activity = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        assertNotNull(activity.findViewById(R.id.start_layout));
        assertTrue(activity.getApplication() instanceof DLApplication);
    }
}
