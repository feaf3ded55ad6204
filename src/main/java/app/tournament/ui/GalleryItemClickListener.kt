/*
 * Handles a tap on a gallery item. It toggles that item's selection through the activity's adapter
 * and shows the Done button.
 */
package app.tournament.ui

import android.view.View
import android.widget.Button
import com.norvirex.norvirex.R
import com.norvirex.norvirex.model.GalleryModelKt
import com.norvirex.norvirex.tournament.SelectTournamentGalleryKt
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

internal class GalleryItemClickListener
/**
 * Instantiates a new Item click listener.
 *
 * @param activity the activity
 */
(private val activity: SelectTournamentGalleryKt) : OnItemClickListener() {

    // The item is read from activity.adapter rather than the adapter argument, and Done is only
    // ever made visible here, even when the tap deselects.
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        activity.adapter!!.toggleSelected(position, activity.adapter!!.getData()[position] as GalleryModelKt)
        activity.findViewById<Button>(R.id.btnDone).visibility = View.VISIBLE
    }
}
