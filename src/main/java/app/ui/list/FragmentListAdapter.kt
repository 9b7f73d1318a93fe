/*
 * A ViewPager2 adapter over a fixed list of fragments that are already created; each page position
 * returns the fragment at that index.
 */
package app.ui.list

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentListAdapter(activity: FragmentActivity, private val fragments: List<Fragment>) :
    FragmentStateAdapter(activity) {
    override fun createFragment(position: Int) = fragments[position]

    override fun getItemCount() = fragments.size
}
