/*
 * Pager adapter backed by parallel lists of fragments and titles, filled through addFragment,
 * where index i of each list describes page i. It keeps weak references to the fragments the pager
 * actually instantiates. As a result, getFragment returns the live instance, which may be one
 * restored from saved state, rather than the entry in fragments. It returns null once that page is
 * destroyed or collected.
 */
package app.tournament.ui

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.FragmentManager
import com.norvirex.android.view.TextView
import com.norvirex.fcl.R
import java.lang.ref.WeakReference

class TabPagerAdapter(fm: FragmentManager, private var behavior: Int) : FragmentStatePagerAdapter(fm) {

    val fragments: ArrayList<Fragment> = ArrayList()
    private val titles = ArrayList<String>()
    // Weak references to the fragments instantiated so far, keyed by position
    private val fragmentRefs: SparseArray<WeakReference<Fragment>> = SparseArray()

    /**
     * Returns null for a position never instantiated, already destroyed or garbage collected.
     */
    fun getCachedFragment(position: Int): Fragment? {
        val wr = fragmentRefs.get(position)
        return wr?.get()
    }

    /** The number of added fragments. */
    val fragmentCount: Int
        get() = fragments.size

    fun getFragment(position: Int): Fragment? = getCachedFragment(position)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass may return a fragment restored from saved state instead of
        // fragments[position]; caching what it returns keeps lookups on the instance actually
        // shown.
        val obj = super.instantiateItem(container, position)
        val fragment = obj as Fragment
        val wr = WeakReference(fragment)
        fragmentRefs.put(position, wr)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if(fragmentRefs.indexOfKey(position) >= 0){
            fragmentRefs.remove(position)
        }
        super.destroyItem(container, position, `object`)
    }

    override fun getItem(position: Int): Fragment {
        // Called only when no saved fragment exists for the position.
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }

    fun addFragment(fragment: Fragment, bundle:Bundle, title: String) {
        // The arguments are attached before the fragment joins the list, so they are in place
        // before the pager adds it to the manager.
        fragment.arguments = bundle
        fragments.add(fragment)
        titles.add(title)
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    fun createTabView(position: Int, context: Context): View {
        var customView = LayoutInflater.from(context).inflate(R.layout.raw_custom_tab, null)

        var tvTabText = customView.findViewById<View>(R.id.tvTabText) as TextView
        tvTabText.text = titles[position]
        // Only the first tab is given the green fill and white text; the others keep the layout's
        // default look.
        if (position == 0) {
            customView.setBackgroundResource(R.drawable.round_corner_green_fill)
            tvTabText.setTextColor(ContextCompat.getColor(context,R.color.white))
        }

        return customView
    }
}
