/*
 * Checks with Robolectric that BaseFragment calls initListener only after the fragment's view
 * exists. A minimal subclass puts a click listener on its root view, the fragment is added to a
 * plain FragmentActivity, and a click on that view must set the fragment's flag.
 */
package app.manager;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import doormanager.app.ideling.com.R;

import static org.junit.Assert.assertTrue;

/** A fragment's click wiring in initListener runs once its view is created. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseFragmentTest {

    public static class ClickFragment extends BaseFragment {
        boolean clicked;

        @Override public int getContentViewId() { return R.layout.layout_error; }
        /**
         * requireView throws if the fragment has no view yet, so this line fails the test on its
         * own if initListener runs before the view is created.
         */
        @Override public void initListener() { requireView().setOnClickListener(v -> clicked = true); }
        @Override public void initObserver() { }
        @Override public void initTitle(View rootView) { }
        @Override public void initView(View rootView) { }
        @Override public void initData() { }
    }

    @Test
    public void initListenerWiresTheViewWhenItIsCreated() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ClickFragment fragment = new ClickFragment();
        // commitNow runs the transaction synchronously, so the view exists and initListener has
        // run before the click on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.requireView().performClick();
        assertTrue(fragment.clicked);
    }
}
