package app.employee.viewmodel;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import d2.a0_2;
import d2.n0_2;

import doormanager.app.ideling.com.R;

import java.util.ArrayList;

import app.manager.LazyBaseFragment;
import app.util.i0_2;
import t7.y1_2;

/**
 * Holds the four tab titles and one selection event per tab. Callers pass the pager's fragment
 * list in.
 */
public final class TabStateViewModel extends n0_2
{


    @v9.d_2
    public final Integer[] tabTitles = {
         R.string.processText,
          R.string.effectiveText,
          R.string.invalidText,
          R.string.refuseText};


    @v9.d_2
    public final a0_2<Integer> tabPosition = new a0_2<Integer>();



    @v9.d_2
    public final a0_2<y1_2> navigationEvents = new a0_2<y1_2>();

    @v9.d_2
    public final a0_2<Boolean> effectiveSelected = new a0_2<Boolean>();
    @v9.d_2
    public final a0_2<Boolean> processSelected = new a0_2<Boolean>();
    @v9.d_2
    public final a0_2<Boolean> invalidSelected = new a0_2<Boolean>();
    @v9.d_2
    public final a0_2<Boolean> refuseSelected = new a0_2<Boolean>();


    public final void updateSelection(int position, @v9.d_2 ArrayList<Fragment> fragments)
    {
        i0_2.f(fragments, "fragments");

        // The list needs one fragment per title, so at least 4. Shorter lists are ignored, which
        // keeps the fixed indices below in range.
        if(fragments.size() < tabTitles.length)
        {
            return;
        }

        switch (position)
        {

            // Positions 1 to 3 post only when the fragment is a LazyBaseFragment that has already
            // lazy-loaded.
            case 1:
            {
                Fragment item = fragments.get(1);
                i0_2.a(item, "fragments[1]");
                Fragment fragment = item;
                if (fragment instanceof LazyBaseFragment)
                {
                    if (((LazyBaseFragment) fragment).isLazyLoaded())
                    {
                        effectiveSelected.a(true);
                    }

                }  break;
            }
            case 2:
            {

                Fragment item = fragments.get(3);
                i0_2.a(item, "fragments[3]");
                Fragment fragment = item;
                if (fragment instanceof LazyBaseFragment)
                {

                    if (((LazyBaseFragment) fragment).isLazyLoaded())
                    {
                        invalidSelected.a(true);
                    }

                }  break;
            }
            case 3:
            {

                Fragment item = fragments.get(2);
                i0_2.a(item, "fragments[2]");
                Fragment fragment = item;
                if (fragment instanceof LazyBaseFragment)
                {

                    if (((LazyBaseFragment) fragment).isLazyLoaded())
                    {
                        refuseSelected.a(true);
                    }

                }  break;
            }
            // Position 0 posts without checking its fragment. Positions outside 0 to 3 post
            // nothing.
            case 0:
            {
                processSelected.a(true);
                break;
            }
        }

    }




    public final void onActivityResult(int requestCode, @v9.e_2 Intent data,
                                       @v9.d_2 ArrayList<Fragment> fragments)
    {
        i0_2.f(fragments, "fragments");
        // Only request code 17 is handled; any other code does nothing.
        if (requestCode == 17)
        {
            if(fragments.size() < tabTitles.length)
            {
                return;
            }

            Fragment item = fragments.get(1);
            i0_2.a(item, "fragments[1]");
            Fragment fragment = item;
            if (fragment instanceof LazyBaseFragment)
            {
                if (((LazyBaseFragment) fragment).isLazyLoaded())
                {
                    // Posts only if fragments[1] is a LazyBaseFragment that has already
                    // lazy-loaded.
                    navigationEvents.b(y1_2.a);
                }
            }
        }


    }

    /**
     * Returns the array itself, so changes made by callers are seen here.
     */
    public final @v9.d_2 Integer[] getTabTitles()
    {
        return tabTitles;
    }

    public final @v9.d_2 a0_2<y1_2> getNavigationEvents()
    {
        return navigationEvents;
    }

    public final @v9.d_2 a0_2<Boolean> getEffectiveSelected()
    {
        return effectiveSelected;
    }

    public final @v9.d_2 a0_2<Boolean> getRefuseSelected()
    {
        return refuseSelected;
    }

    public final @v9.d_2 a0_2<Boolean> getProcessSelected()
    {
        return processSelected;
    }

    public final @v9.d_2 a0_2<Boolean> getInvalidSelected()
    {
        return invalidSelected;
    }

    public final @v9.d_2 a0_2<Integer> getTabPosition()
    {
        return tabPosition;
    }
}
