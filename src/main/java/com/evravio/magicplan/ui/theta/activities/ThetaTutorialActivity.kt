/*
 * Shows a three-page tutorial for connecting a 360 camera in a ViewPager, with a TabLayout acting
 * as page indicator. Each page is a ThetaTutorialFragment for its position. onCreate builds the
 * pager adapter over the support fragment manager and attaches it. It then links the indicator so
 * there is one tab per page.
 */
package com.evravio.magicplan.ui.theta.activities

import android.os.Bundle
import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.google.android.material.tabs.TabLayout
import com.evravio.magicplan.R
import com.evravio.magicplan.databinding.ActivityThetaTutorialBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.theta.fragments.ThetaTutorialFragment

class ThetaTutorialActivity : BaseActivity() {

    private lateinit var binding: ActivityThetaTutorialBinding
    var mViewPagerAdapter: PagerAdapter? = null

    inner class PagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        /**
         * Holds the fragment currently attached at each position; entries are added in
         * instantiateItem and dropped in destroyItem.
         */
        private val instantiatedFragments = SparseArray<Fragment>()
        private val NUM_ITEMS = 3
        override fun getCount(): Int {
            return NUM_ITEMS
        }

        override fun getItem(position: Int): Fragment {
            return ThetaTutorialFragment.newInstance(position)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // The superclass may return a fragment the manager already holds instead of calling
            // getItem, so the map records the fragment actually shown.
            val fragment = super.instantiateItem(container, position) as Fragment
            instantiatedFragments.put(position, fragment)
            return fragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            instantiatedFragments.remove(position)
            super.destroyItem(container, position, obj)
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivityThetaTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActionBar(getString(R.string.Camera360Connection), true)
        supportActionBar!!.elevation = 0f
        val fm = supportFragmentManager
        mViewPagerAdapter = PagerAdapter(fm)
        binding.tutorialViewPager.adapter = mViewPagerAdapter
        val indicator = findViewById<TabLayout>(R.id.page_indicator)
        // Must run after the adapter is set; with autoRefresh true the tabs are rebuilt whenever
        // the adapter's data changes.
        indicator.setupWithViewPager(binding.tutorialViewPager, true)
    }
}
