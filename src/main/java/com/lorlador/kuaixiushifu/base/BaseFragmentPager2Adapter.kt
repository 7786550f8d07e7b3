/*
 * Gives a ViewPager one fragment per position from a list, titled from a parallel list. The page
 * count comes from titles, so fragments needs at least as many entries; only the current page is
 * resumed.
 */
package com.lorlador.kuaixiushifu.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BaseFragmentPager2Adapter(fm: FragmentManager, var fragments: ArrayList<Fragment>, var titles: ArrayList<String>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int) = fragments[position]

    override fun getCount() : Int{
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

}
