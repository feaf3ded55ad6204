/*
 * Handles taps in the choose-image media grid. A tap on an item's delete icon removes that entry
 * by its mediaId and position. A tap on the item itself opens the media picker when the entry's
 * mediaId is -1; any other id opens a slideshow dialog over the whole media list. Each lookup
 * reads the activity's mediaAdapter data at the tapped position, so the adapter must be set before
 * any click.
 */
package app.marketplace.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.scorecard.listeners.SlideshowDialogFragment
import com.norvirex.norvirex.marketplace.ActivityChooseImageKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class MediaItemClickListener(private val activity: ActivityChooseImageKt) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only the view with id ivDelete is handled; clicks on other child views do nothing here.
        super.onItemChildClick(adapter, view, position)
        when (view!!.id) {
            R.id.ivDelete -> activity.removeMedia(activity.mediaAdapter!!.getData()[position].mediaId, position)
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val mediaId = activity.mediaAdapter!!.getData()[position].mediaId
        if (mediaId == -1) {
            activity.launchMediaPicker(activity.getMediaIdAt(position))
        } else {
            val bundle = Bundle().apply {
                // The whole media list is passed, not just the tapped item, with position holding
                // the tapped index.
                putParcelableArrayList("images", activity.mediaAdapter!!.getData() as ArrayList<out Parcelable>)
                putInt("position", position)
                putBoolean("isShare", true)
            }
            activity.supportFragmentManager.beginTransaction().let {
                val fragment = SlideshowDialogFragment.newInstance()
                fragment.arguments = bundle
                fragment.show(it, "slideshow")
            }
        }
    }
}
