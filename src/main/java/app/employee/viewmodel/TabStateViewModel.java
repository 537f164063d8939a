/*
 * Holds tab state for a four-tab employee screen: the title resources, one LiveData flag per tab,
 * a position holder and a navigation event. updateSelection maps a selected position to a fragment
 * in the caller's list. It posts that tab's flag only when the fragment is a LazyBaseFragment that
 * reports isLazyLoaded, except position 0, which posts at once. onActivityResult applies the same
 * loaded check to fragment 1 for request code 17 and fires navigationEvents. Callers must pass a
 * fragment list at least as long as tabTitles, or both methods return without doing anything.
 */
package app.employee.viewmodel;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import doormanager.app.ideling.com.R;

import java.util.ArrayList;

import app.manager.LazyBaseFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TabStateViewModel extends ViewModel
{


    @org.jetbrains.annotations.NotNull
    public final Integer[] tabTitles = {
         R.string.processText,
          R.string.effectiveText,
          R.string.invalidText,
          R.string.refuseText};


    @org.jetbrains.annotations.NotNull
    public final MutableLiveData<Integer> tabPosition = new MutableLiveData<Integer>();



    @org.jetbrains.annotations.NotNull
    public final MutableLiveData<Unit> navigationEvents = new MutableLiveData<Unit>();

    @org.jetbrains.annotations.NotNull
    public final MutableLiveData<Boolean> effectiveSelected = new MutableLiveData<Boolean>();
    @org.jetbrains.annotations.NotNull
    public final MutableLiveData<Boolean> processSelected = new MutableLiveData<Boolean>();
    @org.jetbrains.annotations.NotNull
    public final MutableLiveData<Boolean> invalidSelected = new MutableLiveData<Boolean>();
    @org.jetbrains.annotations.NotNull
    public final MutableLiveData<Boolean> refuseSelected = new MutableLiveData<Boolean>();


    public final void updateSelection(int position, @org.jetbrains.annotations.NotNull ArrayList<Fragment> fragments)
    {
        Intrinsics.checkParameterIsNotNull(fragments, "fragments");

        // Passing 3 fragments against 4 titles returns here, so the fixed indexes 1 to 3 below
        // stay in bounds.
        if(fragments.size() < tabTitles.length)
        {
            return;
        }

        switch (position)
        {

            // Position 1 reads fragment 1 and signals effectiveSelected.
            case 1:
            {
                Fragment item = fragments.get(1);
                Intrinsics.checkExpressionValueIsNotNull(item, "fragments[1]");
                Fragment fragment = item;
                if (fragment instanceof LazyBaseFragment)
                {
                    // The flag is posted only when the fragment reports it has lazy-loaded. A
                    // fragment of another type, or one not yet loaded, gets nothing.
                    if (((LazyBaseFragment) fragment).isLazyLoaded())
                    {
                        effectiveSelected.postValue(true);
                    }

                }  break;
            }
            case 2:
            {

                // Position 2 reads fragment 3, not fragment 2, and signals refuseSelected.
                Fragment item = fragments.get(3);
                Intrinsics.checkExpressionValueIsNotNull(item, "fragments[3]");
                Fragment fragment = item;
                if (fragment instanceof LazyBaseFragment)
                {

                    if (((LazyBaseFragment) fragment).isLazyLoaded())
                    {
                        refuseSelected.postValue(true);
                    }

                }  break;
            }
            case 3:
            {

                // Position 3 reads fragment 2 and signals invalidSelected, the reverse of position
                // 2's mapping.
                Fragment item = fragments.get(2);
                Intrinsics.checkExpressionValueIsNotNull(item, "fragments[2]");
                Fragment fragment = item;
                if (fragment instanceof LazyBaseFragment)
                {

                    if (((LazyBaseFragment) fragment).isLazyLoaded())
                    {
                        invalidSelected.postValue(true);
                    }

                }  break;
            }
            case 0:
            {
                // Position 0 posts without looking at any fragment. A position outside 0 to 3
                // matches no case and does nothing.
                processSelected.postValue(true);
                break;
            }
        }

    }




    public final void onActivityResult(int requestCode, @org.jetbrains.annotations.Nullable Intent data,
                                       @org.jetbrains.annotations.NotNull ArrayList<Fragment> fragments)
    {
        Intrinsics.checkParameterIsNotNull(fragments, "fragments");
        // Only request code 17 is handled. The Intent is never read, and any other code returns
        // without effect.
        if (requestCode == 17)
        {
            if(fragments.size() < tabTitles.length)
            {
                return;
            }

            // Uses the same fragment and loaded check as position 1 of updateSelection.
            Fragment item = fragments.get(1);
            Intrinsics.checkExpressionValueIsNotNull(item, "fragments[1]");
            Fragment fragment = item;
            if (fragment instanceof LazyBaseFragment)
            {
                if (((LazyBaseFragment) fragment).isLazyLoaded())
                {
                    navigationEvents.setValue(Unit.INSTANCE);
                }
            }
        }


    }

    public final @org.jetbrains.annotations.NotNull Integer[] getTabTitles()
    {
        // Returns the array itself, so changing an element through it changes the titles seen
        // here.
        return tabTitles;
    }

    public final @org.jetbrains.annotations.NotNull MutableLiveData<Unit> getNavigationEvents()
    {
        return navigationEvents;
    }

    public final @org.jetbrains.annotations.NotNull MutableLiveData<Boolean> getEffectiveSelected()
    {
        return effectiveSelected;
    }

    public final @org.jetbrains.annotations.NotNull MutableLiveData<Boolean> getRefuseSelected()
    {
        return refuseSelected;
    }

    public final @org.jetbrains.annotations.NotNull MutableLiveData<Boolean> getProcessSelected()
    {
        return processSelected;
    }

    public final @org.jetbrains.annotations.NotNull MutableLiveData<Boolean> getInvalidSelected()
    {
        return invalidSelected;
    }

    public final @org.jetbrains.annotations.NotNull MutableLiveData<Integer> getTabPosition()
    {
        return tabPosition;
    }
}
