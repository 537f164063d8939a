/*
 * Checks under Robolectric the two library behaviours the app's screens depend on. The first is
 * how LoadSir swaps pages in place of a registered view; the second is what date the pickerview
 * time picker hands back after its wheels are moved to their ends or its date is set outside the
 * range. The plain Application in @Config keeps the app's own Application out of these tests. The
 * two Callback pages use platform layouts, so only the time picker needs an app layout.
 */
package standins;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import doormanager.app.ideling.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** The list screens' loading/error pages and the add screens' validity date rest on these stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInsTest {
    public static class LoadingPage extends Callback {
        @Override
        protected int onCreateView() {
            return android.R.layout.simple_list_item_1;
        }
    }

    /**
     * A second page with a different platform layout, so it is a distinct callback from the
     * loading page.
     */
    public static class ErrorPage extends Callback {
        @Override
        protected int onCreateView() {
            return android.R.layout.simple_list_item_2;
        }
    }

    @Test
    public void loadServiceShowsPagesInPlaceOfTheRegisteredViewAndReloadsOnTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout screen = new FrameLayout(activity);
        View list = new View(activity);
        screen.addView(list);
        activity.setContentView(screen);
        final List<View> reloads = new ArrayList<>();
        // Registering wraps the list: a load layout takes the list's place in the screen, holds
        // the list and shows the default callback over it.
        LoadService<?> loadService = new LoadSir.Builder().addCallback(new LoadingPage()).setDefaultCallback(LoadingPage.class)
                .build().register(list, new Callback.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        reloads.add(v);
                    }
                });

        // The load layout's two children are the hidden list and the loading page.
        ViewGroup loadLayout = (ViewGroup) screen.getChildAt(0);
        assertSame(loadLayout, list.getParent());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(2, loadLayout.getChildCount());

        loadService.showCallback(ErrorPage.class); // not added to the builder, as RetrofitException's pages
        // Showing ErrorPage replaces the loading page instead of adding to it, so the count stays
        // at two.
        View errorPage = loadLayout.getChildAt(1);
        assertEquals(2, loadLayout.getChildCount());
        // A click on the shown page calls the reload listener with that page's view.
        errorPage.performClick();
        assertEquals(1, reloads.size());

        // showSuccess makes the list visible again and removes the other page, leaving one child.
        loadService.showSuccess();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, loadLayout.getChildCount());
    }

    @Test
    public void timePickerReturnsTheDateOnItsWheelsWithinTheRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Date> chosen = new ArrayList<>();
        // An array, so the anonymous CustomListener can hand out the inflated layout; the wheels
        // are then found in it by id.
        final View[] layout = new View[1];
        TimePickerView picker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                chosen.add(date);
            }
        }).setLayoutRes(R.layout.selector_time_dialog, new CustomListener() {
            @Override
            public void customLayout(View v) {
                layout[0] = v;
            }
        }).setContentTextSize(22).setDate(new GregorianCalendar(2027, Calendar.MARCH, 15))
                .setRangDate(new GregorianCalendar(2026, Calendar.DECEMBER, 17), new GregorianCalendar(2031, Calendar.DECEMBER, 16)).build();
        picker.show();

        WheelView day = layout[0].findViewById(R.id.day);
        day.setTotalScrollY(day.getItemHeight() * 20); // turned on by 20 days: March has only 31
        // onItemSelected makes the scrolled position count as the wheel's choice.
        day.onItemSelected();
        WheelView year = layout[0].findViewById(R.id.year);
        year.setTotalScrollY(year.getItemHeight() * 9); // past the last year
        year.onItemSelected();
        // Both wheels stopped at their last item instead of wrapping. The day therefore comes back
        // as the month's last day and the year as the range's last year, with the untouched month
        // kept.
        picker.returnData();
        // A date before the range comes back as the range's first day.
        picker.setDate(new GregorianCalendar(2020, Calendar.JANUARY, 1));
        picker.returnData();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals("2031-03-31", format.format(chosen.get(0)));
        assertEquals("2026-12-17", format.format(chosen.get(1)));
    }
}
