/*
 * Checks the bookkeeping of BaseActivity's loading dialog. Host is a BaseActivity with an empty
 * FrameLayout and no-op hooks. The test shows the dialog twice and hides it once, then drains the
 * main looper so pending fragment transactions run before the lookup by loadingDialogTag.
 */
package doormanager.app.ideling.com.base;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Two loading events in a row, then the answer: no loading dialog is left on screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseActivityTest {

    public static class Host extends BaseActivity {
        @Override public void setContentView() { setContentView(new FrameLayout(this)); }
        @Override public void initView() { }
        @Override public void initTitle() { }
        @Override public void initData() { }
        @Override public void initListener() { }
        @Override public void initObserver() { }
    }

    @Test
    public void aSecondShowLeavesNoDialogBehindTheHide() {
        Host host = Robolectric.setupActivity(Host.class);
        host.showLoadingDialog();
        // The second show comes before the first has been committed. The single hide must still
        // leave no fragment under the tag.
        host.showLoadingDialog();
        host.hideLoadingDialog();
        // Fragment transactions are posted to the main looper; idling it commits them before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag(BaseActivity.loadingDialogTag));
    }
}
