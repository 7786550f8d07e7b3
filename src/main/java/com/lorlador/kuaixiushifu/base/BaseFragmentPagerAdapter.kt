/*
 * Gives a ViewPager pages from arrays: the page count follows titles, and each fragment slot must
 * be filled before it is shown, since getItem throws on a null entry.
 */
package com.lorlador.kuaixiushifu.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class BaseFragmentPagerAdapter(fm: FragmentManager, var fragments: Array<Fragment?>, var titles: Array<String>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int) = fragments[position]!!

    override fun getCount() : Int{
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

}
