/*
 * Shows a three-page tutorial in a swipeable ViewPager with a circle indicator that marks the
 * current page. onCreate binds the pager, sets up the action bar, attaches a fragment pager
 * adapter and then links the indicator to the pager. The adapter builds one ThetaTutorialFragment
 * per position and records each live fragment by position in a SparseArray, adding it when the
 * page is instantiated and removing it when the page is destroyed.
 */
package com.evravio.magicplan.ui.theta.activities;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.theta.fragments.ThetaTutorialFragment;
import com.viewpagerindicator.CirclePageIndicator;

public class ThetaTutorialActivity extends BaseActivity {

    @BindView(R.id.tutorial_view_pager)
    ViewPager mViewPager;
    PagerAdapter mViewPagerAdapter;

    @Override
    protected String getAnalyticsScreenName() {
        return "ThetaTutorial::Show";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_theta_tutorial);
        ButterKnife.bind(this);

        getSupportActionBar().setTitle(getResources().getString(R.string.Camera360Connection));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Zero elevation removes the action bar shadow above the pager.
        getSupportActionBar().setElevation(0);

        //Setup view pager
        mViewPagerAdapter = new PagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mViewPagerAdapter);
        // The indicator is linked after the adapter is set because it reads the page count from
        // the pager.
        CirclePageIndicator titleIndicator = findViewById(R.id.page_indicator);

        titleIndicator.setViewPager(mViewPager);
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        private final SparseArray<Fragment> instantiatedFragments = new SparseArray<>();

        /**
         * Pages are numbered 0 to 2, and each position is passed as is to the fragment factory.
         */
        private int NUM_ITEMS = 3;

        private PagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the fragment manager has no fragment for
            // this position yet.
            return ThetaTutorialFragment.newInstance(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass returns either the fragment the manager already holds or a new one
            // from getItem, so the map always holds the instance actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            instantiatedFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The entry is removed before the superclass detaches the fragment, so the map keeps
            // only pages that are still live.
            instantiatedFragments.remove(position);
            super.destroyItem(container, position, object);
        }
    }
}
