/*
 * Opens the type-of-wicket filter dialog: it closes the activity's filter drawer, builds an
 * InsightsFilterDialogFragment whose arguments carry the title, filter type, the activity's wicket
 * filter list, the current selection and an extra note, and shows it as a cancelable, untitled
 * dialog tagged fragment_alert.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.norvirex.norvirex.insights.PlayerTypesOfWicketsActivityKt
import com.norvirex.fcl.R
import java.util.ArrayList

class WicketFilterClickListener(private val activity: PlayerTypesOfWicketsActivityKt) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.hideFilterDrawer()
        val fragment: InsightsFilterDialogFragment = InsightsFilterDialogFragment.newInstance()
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val bundle = Bundle()
        bundle.putString("dialog_title", activity.getString(R.string.type_of_wicket))
        bundle.putString("filterType", activity.filterType)
        // The list is cast to an ArrayList of Parcelable, so its elements must be Parcelable for
        // the bundle to hold them.
        bundle.putParcelableArrayList(
            "filter_data", activity.wicketFilterList as ArrayList<out Parcelable>
        )
        bundle.putInt("selectedFilter", activity.selectedFilter)
        bundle.putString("filterExtraNote", activity.getString(R.string.info_msg_for_lhb_rhb))
        fragment.arguments = bundle
        fragment.isCancelable = true
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        fragment.show(fragmentManager, "fragment_alert")
    }

}
