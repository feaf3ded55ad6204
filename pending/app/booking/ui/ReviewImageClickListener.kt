/*
 * Opens a slideshow dialog over the fragment's mediaList when an item is tapped, starting at the
 * tapped position with sharing turned on.
 */
package app.booking.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.scorecard.listeners.SlideshowDialogFragment
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class ReviewImageClickListener(val fragment: MatchListFragment) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val bundle = Bundle()
        // The cast requires mediaList to be an ArrayList of Parcelable items, or this line throws
        // ClassCastException.
        bundle.putParcelableArrayList("images", fragment.mediaList as ArrayList<out Parcelable>)
        bundle.putInt("position", position)
        bundle.putBoolean("isShare", true)
        // fragment.context must be an AppCompatActivity for this cast to succeed.
        val ft = (fragment.context as AppCompatActivity).supportFragmentManager.beginTransaction()
        val newFragment = SlideshowDialogFragment.newInstance()
        newFragment.arguments = bundle
        newFragment.show(ft, "slideshow")
    }
}
