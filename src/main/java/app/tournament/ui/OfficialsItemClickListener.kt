/*
 * Handles taps in the officials list. Tapping a delete button asks the fragment to confirm
 * removing that row's official. Tapping row 0 fires the write-review button. Tapping any other
 * row, when the fragment is in selection mode, returns the chosen official to the calling activity
 * and closes it.
 */
package app.tournament.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import com.norvirex.android.view.Button
import com.norvirex.norvirex.model.MatchOfficials
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class OfficialsItemClickListener(val fragment: OfficialsFragment) : OnItemClickListener() {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        super.onItemChildClick(adapter, view, position)
        if (view.id == R.id.btnDelete) {
            // The row's data item is cast to MatchOfficials, so every entry in the adapter's list
            // must be of that type.
            val official = adapter.getData()[position] as MatchOfficials
            fragment.confirmRemove(official, position)
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Row 0 does not pick an official; it behaves as a tap on the write-review button.
        if(position==0){
            fragment.requireView().findViewById<Button>(com.norvirex.norvirex.R.id.btnWriteReview).callOnClick()
        }else {
            // Outside selection mode, a tap on a row other than 0 does nothing.
            if (fragment.selectTournament) {
                val iIncomingIntent = Intent()
                val officials = adapter.getData()[position] as MatchOfficials
                iIncomingIntent.putExtra("selected_official", officials)
                iIncomingIntent.putExtra("from_add", false)
                iIncomingIntent.putExtra("official_type", fragment.officialType)
                // The position and match_official_id extras are copied from the intent that opened
                // this screen only when they were present there, so the caller gets back the
                // values it sent.
                if (fragment.activity!!.intent.hasExtra("position")) {
                    iIncomingIntent.putExtra(
                        "position",
                        fragment.activity?.intent?.getIntExtra("position", 0)
                    )
                }
                if (fragment.activity!!.intent.hasExtra("match_official_id")) {
                    iIncomingIntent.putExtra(
                        "match_official_id",
                        fragment.activity?.intent?.getIntExtra("match_official_id", 0)
                    )
                }
                // The result intent carries the official, a false from_add flag and the fragment's
                // official type, and the screen finishes with a transition right after.
                fragment.activity?.setResult(Activity.RESULT_OK, iIncomingIntent)
                fragment.activity?.finish()
                AppUtils.applyFinishTransition(fragment.activity, false)
            }
        }
    }
}
