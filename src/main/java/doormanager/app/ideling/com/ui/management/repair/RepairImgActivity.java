/*
 * Shows up to three repair images as swipeable pages and opens on a chosen page. A caller builds
 * the launch intent with Companion.createIntent, which stores only non-empty image strings and the
 * start page. initView reads those extras in the same order, wraps each present one in an
 * ImageFragment kept in mFragments, and then initViewPager hands that list to a ViewPager adapter.
 * Because blank images are skipped, page positions follow the images that are present rather than
 * the extra slots: if only images one and three are given, they become pages 0 and 1.
 */
package doormanager.app.ideling.com.ui.management.repair;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import doormanager.app.ideling.com.R;
import doormanager.app.ideling.com.base.BaseActivity;

import image.ImageFragment;

import app.crypto.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import android.graphics.Color;

/**
 * 故障图片查看Activity
 */
public final class RepairImgActivity extends BaseActivity {
    /**
     * createIntent writes these keys and initView and initViewPager read them, so both sides must
     * use the same constants.
     */
    public static final String EXTRA_REPAIR_IMG1 = "Extra_RepairImg1";
    public static final String EXTRA_REPAIR_IMG2 = "Extra_RepairImg2";
    public static final String EXTRA_REPAIR_IMG3 = "Extra_RepairImg3";
    public static final String EXTRA_PAGE_NUM = "Extra_PageNum";
    public static final Companion Companion = new Companion();
    /**
     * Created on first use by _$_findCachedViewById; maps a view id to the view found for it.
     */
    public HashMap<Integer, View> _$_findViewCache;
    /**
     * Pages in display order, filled once by initView; the adapter's count and positions and the
     * offscreen limit all come from this list.
     */
    public final ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    public void initTitle() {
        // An opaque white status bar.
        StatusBarUtil.setColor(this, Color.WHITE);
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public void initView() {
        String url1 = getIntent().getStringExtra(EXTRA_REPAIR_IMG1);
        // A missing or empty extra adds no page, so any later image moves down one position.
        if (url1 != null && url1.length() != 0) {
            mFragments.add(ImageFragment.Companion.newInstance(url1));
        }
        String url2 = getIntent().getStringExtra(EXTRA_REPAIR_IMG2);
        if (url2 != null && url2.length() != 0) {
            mFragments.add(ImageFragment.Companion.newInstance(url2));
        }
        String url3 = getIntent().getStringExtra(EXTRA_REPAIR_IMG3);
        if (url3 != null && url3.length() != 0) {
            mFragments.add(ImageFragment.Companion.newInstance(url3));
        }
        // Must run after the list is filled, because the offscreen limit takes the list's size at
        // this point.
        initViewPager();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.repair_img_activity);
    }

    public final void initViewPager() {
        ViewPager pager = (ViewPager) _$_findCachedViewById(R.id.mImgViewPager);
        // With this behaviour only the visible page's fragment reaches the resumed state; the
        // other pages stop at started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the fragment built in initView; position runs from 0 to getCount() - 1.
                return mFragments.get(position);
            }
        });
        ViewPager pager1 = (ViewPager) _$_findCachedViewById(R.id.mImgViewPager);
        // Keeps every page alive beside the current one; with three images the limit is 3, so
        // swiping never rebuilds a page.
        pager1.setOffscreenPageLimit(mFragments.size());
        // Defaults to 0 when the extra is absent. The value indexes only the images that are
        // present, and setCurrentItem clamps it to the last page.
        int pageNum = getIntent().getIntExtra(EXTRA_PAGE_NUM, 0);
        ViewPager pager2 = (ViewPager) _$_findCachedViewById(R.id.mImgViewPager);
        pager2.setCurrentItem(pageNum);
    }

    /**
     * Finds each view once and reuses it. A null result is stored, but it reads back as null, so
     * that lookup repeats on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * Later lookups go back to findViewById; the map object itself is kept.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap<Integer, View> cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * All input comes from the launch intent, so these hooks have nothing to do.
     */
    @Override
    public void initData() {}

    @Override
    public void initListener() {}

    @Override
    public void initObserver() {}

    public static final class Companion {
        public Companion() {}

        /**
         * Builds the intent; blank image urls are left out of the extras.
         */
        @NonNull
        public static Intent createIntent(@NonNull Context context, @Nullable String url1, @Nullable String url2,
                @Nullable String url3, int pageNum) {
            Intent intent = new Intent(context, RepairImgActivity.class);
            // Empty strings are left out, so initView gets null for those keys and builds no page.
            // The page number is stored unchanged.
            if (url1 != null && url1.length() != 0) {
                intent.putExtra(EXTRA_REPAIR_IMG1, url1);
            }
            if (url2 != null && url2.length() != 0) {
                intent.putExtra(EXTRA_REPAIR_IMG2, url2);
            }
            if (url3 != null && url3.length() != 0) {
                intent.putExtra(EXTRA_REPAIR_IMG3, url3);
            }
            intent.putExtra(EXTRA_PAGE_NUM, pageNum);
            return intent;
        }
    }
}
