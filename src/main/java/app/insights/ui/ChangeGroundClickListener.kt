/*
 * Opens the ground picker dialog for a TournamentGroundInsightsFragment. The fragment's ground
 * list and current selection index go in as arguments, and the fragment is set as the target so
 * the dialog can hand its result back to it.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.fcl.R

class ChangeGroundClickListener(private val fragment: TournamentGroundInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val editBowlerDialogFragment = GroundSelectDialogFragment.create()
        editBowlerDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val bundle = Bundle()
        bundle.putString("dialog_title", fragment.getString(R.string.change_ground))
        bundle.putString("filterType", "")
        // At runtime only the ArrayList type is checked; the elements must be Parcelable for the
        // bundle to be written.
        bundle.putParcelableArrayList("filter_data_list", fragment.groundList as ArrayList<out Parcelable>)
        bundle.putInt("selectedFilter", fragment.selectedGroundIndex)
        bundle.putString("filterExtraNote", "")
        editBowlerDialogFragment.arguments = bundle
        editBowlerDialogFragment.isCancelable = true
        editBowlerDialogFragment.setTargetFragment(fragment, 0)
        // The !! throws if the fragment is detached from its activity when the click arrives.
        editBowlerDialogFragment.show(fragment.activity!!.supportFragmentManager, "fragment_alert")
    }
}
