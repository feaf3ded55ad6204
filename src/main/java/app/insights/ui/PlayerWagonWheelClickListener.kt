/*
 * On click, resets the wagon wheel filter selections and opens the insights filter dialog for the
 * wagon wheel. The dialog arguments carry the title, filter type, filter options and the currently
 * selected filter index.
 */
package app.insights.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.norvirex.insights.PlayerWagonWheelActivityKt
import com.norvirex.fcl.R

class PlayerWagonWheelClickListener(
    private val activity: PlayerWagonWheelActivityKt
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The reset runs before getFilterData and the index reads below, so the dialog receives
        // the values after the reset.
        PlayerWagonWheelActivityKt.resetFilterSelections(activity)

        val dialog = InsightsFilterDialogFragment.newInstance().apply {
            setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        }

        val bundle = Bundle().apply {
            putString("dialog_title", activity.getString(R.string.title_wagon_wheel))
            putString("filterType", "filterWagonWheel")
            putParcelableArrayList(
                "filter_data",
                PlayerWagonWheelActivityKt.getFilterData(activity) as ArrayList<out Parcelable>
            )

            // The preselected index comes from the batting filter or the bowling filter, depending
            // on which side is selected.
            val selectedIndex = if (activity.isBattingSelected) {
                PlayerWagonWheelActivityKt.getBattingFilterIndex(activity)
            } else {
                PlayerWagonWheelActivityKt.getBowlingFilterIndex(activity)
            }

            putInt("selectedFilter", selectedIndex)
        }

        dialog.arguments = bundle
        dialog.isCancelable = true
        dialog.show(activity.supportFragmentManager, "fragment_alert")
    }
}
