/*
 * Click handler that opens the type-of-wicket filter dialog for a bowling insights fragment. It
 * first has the fragment prepare its filter data. It then passes the title, filter type, filter
 * list, selected filter index and a batting-hand info note to a new dialog through its arguments,
 * and shows it with the fragment as target.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.norvirex.norvirex.insights.BowlingInsightsFragment
import com.norvirex.fcl.R

class BowlingTypeOfWicketsFilterClickListener(fragment: BowlingInsightsFragment?) :
    View.OnClickListener {
    val fragment: BowlingInsightsFragment?

    init {
        this.fragment = fragment
    }

    override fun onClick(v: View) {
        // Runs first so that the filter list and selected filter read below are ready.
        BowlingInsightsFragment.prepareFilterData(fragment)

        val mInsightsTypeOfBallFilterDialog = InsightsFilterDialogFragment.newInstance()
        // no-title dialog style
        mInsightsTypeOfBallFilterDialog.setStyle(1, 0)
        val bundle = Bundle()
        bundle.putString("dialog_title", fragment!!.getString(R.string.type_of_wicket))
        bundle.putString("filterType", fragment.getFilterType())
        bundle.putParcelableArrayList(
            "filter_data",
            BowlingInsightsFragment.getFilterData(fragment) as ArrayList<out Parcelable>
        )
        // A null selected filter throws here.
        bundle.putInt("selectedFilter", BowlingInsightsFragment.getSelectedFilter(fragment)!!)
        bundle.putString(
            "filterExtraNote",
            fragment.getString(R.string.info_msg_for_lhb_rhb)
        )
        mInsightsTypeOfBallFilterDialog.setArguments(bundle)
        mInsightsTypeOfBallFilterDialog.setCancelable(true)
        mInsightsTypeOfBallFilterDialog.setTargetFragment(fragment, 0)
        mInsightsTypeOfBallFilterDialog!!.show(
            fragment.getActivity()!!
                .getSupportFragmentManager(), "fragment_alert"
        )
    }
}
