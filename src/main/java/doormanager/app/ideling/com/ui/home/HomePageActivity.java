/*
 * Runs the home screen: a two-page ViewPager (open-door page, then personal page) tied to a bottom
 * TabLayout whose custom tab views show a title, an icon and a colour for the selected or
 * unselected state. initTitle builds the pager before the tabs, because setupWithViewPager creates
 * one tab per adapter page and the custom views are then attached to those tabs. A lazily created
 * HomePageViewModel supplies tab titles and icons and receives activity results, granted
 * permissions and network-available events. While the activity is resumed, a progress bar spins,
 * and a shadow and loading overlay can be shown or hidden around an open-door action. Views are
 * looked up through a per-id cache.
 */
package doormanager.app.ideling.com.ui.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.base.update.BaseUpdateActivity;
import doormanager.app.ideling.com.data.InjectorUtils;
import doormanager.app.ideling.com.http.callback.NetState;
import doormanager.app.ideling.com.http.callback.NetworkObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import pub.devrel.easypermissions.EasyPermissions;

import doormanager.app.ideling.com.base.update.UpdateVersionViewModel;
import app.crypto.StatusBarUtil;
import androidx.fragment.app.FragmentPagerAdapter;
import app.home.viewmodel.HomePageViewModel;

/**
 * 主页面
 */
public final class HomePageActivity extends BaseUpdateActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Returns the simple class name that the static initialiser stores.
     */
    @NonNull
    public static final String getClassName() {
        return HomePageActivity.className;
    }

    /**
     * Pages in pager order: index 0 is the open-door fragment and index 1 is the personal page.
     * The adapter reads this list on every call, so it must be filled before the pager asks for
     * its count.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Null until the first resume; it is replaced on each resume and cancelled on pause.
     */
    public ObjectAnimator openDoorAnimator;
    /**
     * Maps view id to View. It is created on the first getCachedView call.
     */
    public HashMap viewCache;
    /**
     * Launcher instance created in the static block.
     */
    public static final HomePageActivity.Launcher Companion;

    @NonNull
    public static final String className;

    /**
     * These static accessors let the anonymous listener, adapter and lifecycle observer classes
     * reach instance state.
     */
    public static final ArrayList getFragments(HomePageActivity activity) {
        return activity.fragments;
    }

    public static final ObjectAnimator getOpenDoorAnimator(HomePageActivity activity) {
        return activity.openDoorAnimator;
    }

    public static final void setOpenDoorAnimator(HomePageActivity activity, ObjectAnimator animator) {
        activity.openDoorAnimator = animator;
    }

    public static final HomePageViewModel getViewModelOf(HomePageActivity activity) {
        return activity.getViewModel();
    }

    public static final void updateTabIconsOf(HomePageActivity activity, int position) {
        activity.updateTabIcons(position);
    }

    /**
     * Redraws every tab, so the old selection never needs tracking. Tab j reads index j of both
     * icon lists, so each list needs at least tabCount entries. Example with two tabs and position
     * 1: tab 0 gets getMTabRes().get(0) and bottomNoSelect, and tab 1 gets
     * getMTabSelectRes().get(1) and bottomSelect.
     */
    private void updateTabIcons(int position) {
        int tabCount = ((TabLayout) this.getCachedView(R.id.mTabLayout)).getTabCount();

        for (int j = 0; j < tabCount; ++j) {
            TabLayout.Tab tab = ((TabLayout) this.getCachedView(R.id.mTabLayout)).getTabAt(j);
            View customView;
            // A tab with no custom view leaves both views null, so it is skipped without error.
            if (tab != null) {
                customView = tab.getCustomView();
            } else {
                customView = null;
            }

            ImageView bottomNavigationImgItem;
            if (customView != null) {
                bottomNavigationImgItem = (ImageView) customView.findViewById(R.id.bottomNavigationImgItem);
            } else {
                bottomNavigationImgItem = null;
            }

            TextView bottomNavigationTextItem;
            if (customView != null) {
                bottomNavigationTextItem = (TextView) customView.findViewById(R.id.bottomNavigationTextItem);
            } else {
                bottomNavigationTextItem = null;
            }

            // The selected tab gets the icon from getMTabSelectRes() and the bottomSelect
            // colour. All other tabs get the icon from getMTabRes() and bottomNoSelect.
            if (j == position) {
                if (bottomNavigationImgItem != null) {
                    bottomNavigationImgItem.setImageResource(this.getViewModel().getMTabSelectRes().get(j));
                }

                if (bottomNavigationTextItem != null) {
                    bottomNavigationTextItem.setTextColor(ContextCompat.getColor(this, R.color.bottomSelect));
                }
            } else {
                if (bottomNavigationImgItem != null) {
                    bottomNavigationImgItem.setImageResource(this.getViewModel().getMTabRes().get(j));
                }

                if (bottomNavigationTextItem != null) {
                    bottomNavigationTextItem.setTextColor(ContextCompat.getColor(this, R.color.bottomNoSelect));
                }
            }
        }

    }

    /**
     * Exact reverse of showOpenDoorLoadDialog. Each view is null-checked, so a layout without the
     * overlay is tolerated.
     */
    public final void hideOpenDoorLoadDialog() {
        View shadowView = this.getCachedView(R.id.shadowView);
        if (shadowView != null) {
            // GONE, so the hidden views take no layout space.
            shadowView.setVisibility(View.GONE);
        }

        LinearLayout loadingLayout = (LinearLayout) this.getCachedView(R.id.loadingLayout);
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }

    }

    /**
     * setupWithViewPager must run first, because it creates the tabs from the pager's adapter. The
     * selection listener is added only after the custom views exist.
     */
    public final void initBottomNavigation() {
        ((TabLayout) this.getCachedView(R.id.mTabLayout)).setupWithViewPager((ViewPager) this.getCachedView(R.id.homeViewPager));
        int i = 0;

        // The loop is bounded by the number of titles, not the number of tabs. If there are more
        // titles than tabs, getTabAt returns null and the extra titles are skipped.
        for (int tabCount = this.getViewModel().getMTabTitle().length; i < tabCount; ++i) {
            TabLayout.Tab tab = ((TabLayout) this.getCachedView(R.id.mTabLayout)).getTabAt(i);
            if (tab != null) {
                tab.setCustomView(this.createTabView(i));
            }
        }

        ((TabLayout) this.getCachedView(R.id.mTabLayout)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(@Nullable TabLayout.Tab tab) {
                // Only onTabSelected reacts; it redraws every tab for the position the tab
                // reports.
                if (tab != null) {
                    HomePageActivity.updateTabIconsOf(HomePageActivity.this, tab.getPosition());
                }

            }

            @Override
            public void onTabUnselected(@Nullable TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(@Nullable TabLayout.Tab tab) {
            }
        });
    }

    public final void initViewPager() {
        fragments.add(OpenDoorFragment.newInstance());
        fragments.add(PersonalPageFragment.newInstance());
        ViewPager viewPager = (ViewPager) this.getCachedView(R.id.homeViewPager);

        if (viewPager != null) {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the
            // resumed state, while the other page stays started.
            viewPager.setAdapter(new FragmentPagerAdapter(this.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @Override
                @NonNull
                public Fragment getItem(int position) {
                    Object fragment = HomePageActivity.this.getFragments(HomePageActivity.this).get(position);
                    return (Fragment) fragment;
                }

                @Override
                public int getCount() {
                    return HomePageActivity.this.getFragments(HomePageActivity.this).size();
                }
            });
        }
        ViewPager homeViewPager = (ViewPager) this.getCachedView(R.id.homeViewPager);
        // The pager has two pages, so a limit of 2 keeps both fragments attached while swiping
        // instead of recreating them.
        homeViewPager.setOffscreenPageLimit(2);
    }

    public final void showOpenDoorLoadDialog() {
        View shadowView = this.getCachedView(R.id.shadowView);
        if (shadowView != null) {
            shadowView.setVisibility(View.VISIBLE);
        }

        LinearLayout loadingLayout = (LinearLayout) this.getCachedView(R.id.loadingLayout);
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds one tab view. Tab 0 starts in the selected style, which matches the pager opening on
     * page 0. The view is inflated without a parent, so the tab supplies its layout. Example for
     * position 1: the text is getMTabTitle()[1], the icon is getMTabRes().get(1), and the colour
     * is bottomNoSelect.
     */
    @NonNull
    public final View createTabView(int position) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.home_bottomnavigation_item, null);

        ImageView bottomNavigationImgItem;
        if (view != null) {
            bottomNavigationImgItem = (ImageView) view.findViewById(R.id.bottomNavigationImgItem);
        } else {
            bottomNavigationImgItem = null;
        }

        TextView bottomNavigationTextItem;
        if (view != null) {
            bottomNavigationTextItem = (TextView) view.findViewById(R.id.bottomNavigationTextItem);
        } else {
            bottomNavigationTextItem = null;
        }

        if (bottomNavigationTextItem != null) {
            bottomNavigationTextItem.setText(getViewModel().getMTabTitle()[position]);
        }

        if (position == 0) {
            if (bottomNavigationImgItem != null) {
                bottomNavigationImgItem.setImageResource(this.getViewModel().getMTabSelectRes().get(0));
            }

            if (bottomNavigationTextItem != null) {
                bottomNavigationTextItem.setTextColor(ContextCompat.getColor(this, R.color.bottomSelect));
            }
        } else {
            if (bottomNavigationImgItem != null) {
                bottomNavigationImgItem.setImageResource(this.getViewModel().getMTabRes().get(position));
            }

            if (bottomNavigationTextItem != null) {
                bottomNavigationTextItem.setTextColor(ContextCompat.getColor(this, R.color.bottomNoSelect));
            }
        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The activity itself is passed along so the view model can act on it for the request
        // code.
        this.getViewModel().onActivityResult(requestCode, data, this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions turns the raw result into calls to onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void initObserver() {
        // 添加开门动画
        this.getLifecycle().addObserver(new LifecycleObserver() {
            // A new animator is created on every resume: one full turn per 1000 ms, at linear
            // speed, repeating until the pause handler cancels it.
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public final void startOpenDoorAnimator() {
                HomePageActivity activity = HomePageActivity.this;
                ObjectAnimator animator = ObjectAnimator.ofFloat(HomePageActivity.this.getCachedView(R.id.openDoorProgressBar), "rotation", new float[]{0.0F, 360.0F});
                animator.setDuration(1000L);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.start();
                setOpenDoorAnimator(activity, animator);
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public final void stopOpenDoorAnimator() {
                ObjectAnimator animator = getOpenDoorAnimator(HomePageActivity.this);
                if (animator != null) {
                    animator.cancel();
                }

            }
        });
        // 监听网络变化,网络可用时交给 viewModel 处理
        this.getLifecycle().addObserver(NetworkObserver.Companion.getInstance());
        // The observation is bound to this activity and ends when it is destroyed. Each state
        // change is forwarded only while the network is available, so changes that report loss are
        // ignored here.
        NetworkObserver.Companion.getInstance().getNetworkState().observe(this, new Observer<NetState>() {
            @Override
            public final void onChanged(NetState netState) {
                if (NetworkObserver.Companion.isAvailable())
                    getViewModelOf(HomePageActivity.this).handleNetState(HomePageActivity.this);
            }
        });
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        // Gives the shadow a click listener, which makes it clickable while visible.
        View shadowView = this.getCachedView(R.id.shadowView);
        if (shadowView != null) {
            shadowView.setOnClickListener(new ShadowClickListener());
        }

    }

    @Override
    public void initData() {
        // The second argument turns on light status-bar mode, which gives dark status-bar icons.
        StatusBarUtil.setStatusBarLightMode(this, true);
    }

    @Override
    public void initTitle() {
        // The order matters: the bottom navigation needs the pager's adapter to create its tabs.
        this.initViewPager();
        this.initBottomNavigation();
    }

    @Override
    public void setContentView() {
        this.setContentView(R.layout.home_page_activity);
    }

    @Override
    @NonNull
    public UpdateVersionViewModel getUpdateViewMode() {
        // Hands the base update logic the same view model instance, which therefore serves both
        // roles.
        return this.getViewModel();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Granted results go to the view model; denials are ignored.
        this.getViewModel().onPermissionsGranted(requestCode, perms, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Views are looked up once per id and reused until clearViewCache. A lookup that finds nothing
     * stores null, so it is repeated on the next call. Only valid after setContentView has run.
     */
    @Override
    public View getCachedView(int resId) {
        // Lookups that return null are stored as null, so they are retried on the next call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            this.viewCache.put(resId, view);
        }

        return view;
    }

    @Override
    public void clearViewCache() {
        // After clearing, later lookups call findViewById again. This matters once the content
        // view has been replaced.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    static {
        // Runs once when the class loads, so Companion and className are set before any static
        // access.
        Companion = new HomePageActivity.Launcher();
        className = HomePageActivity.class.getSimpleName();
    }

    public static final class Launcher {
        @NonNull
        public final String getClassName() {
            return HomePageActivity.getClassName();
        }

        @NonNull
        public final Intent createIntent(@NonNull Context mContext, boolean systemParams) {
            Intent intent = new Intent(mContext, HomePageActivity.class);
            intent.putExtra("SystemParams", systemParams);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return intent;
        }

        public Launcher() {
        }
    }

    /**
     * The first call creates the view model through the lazy holder, and later calls return the
     * same instance.
     */
    private final HomePageViewModel getViewModel() {
        Lazy lazy = this.viewModelLazy;
        return (HomePageViewModel) lazy.getValue();
    }

    /**
     * The view model is created on first access, not during construction. ViewModelProvider keeps
     * one HomePageViewModel per activity scope, built by the factory from InjectorUtils.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new Function0<HomePageViewModel>() {
        @Override
        @NonNull
        public final HomePageViewModel invoke() {
            return new ViewModelProvider(HomePageActivity.this, InjectorUtils.INSTANCE.provideHomePageViewModelFactory()).get(HomePageViewModel.class);
        }
    });
}
