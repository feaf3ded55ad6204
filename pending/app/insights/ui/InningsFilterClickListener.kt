/*
 * Handles the apply tap on the innings filter dialog. It builds a filter label from the innings
 * spinner and the selected batsman and bowler, passes the choice to the fragment's filterListener,
 * and then dismisses the dialog. All state is read from InsightsDialogFragment, so its view, lists
 * and adapters must be set up before the tap.
 */
package app.insights.ui

import android.text.SpannableString
import android.view.View

import com.norvirex.android.spinner.MaterialSpinner
import com.norvirex.norvirex.R

import com.norvirex.android.util.AppUtils

class InningsFilterClickListener(private val filterFragment: InsightsDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val spinnerInnings = filterFragment.requireView().findViewById(R.id.spinnerInnings) as MaterialSpinner
        val selectedIndex = spinnerInnings.selectedIndex
        val finalStrFilter: SpannableString
        // Index 0 keeps the plain label from filterCountView()[0]; any other index shows the
        // batsman-versus-bowler matchup.
        if (selectedIndex == 0) {
            finalStrFilter = SpannableString(filterFragment.filterCountView()[0])
        } else {
            // Highlight the selected batsman and bowler names in the filter text
            filterFragment.spanTexts().clear()
            // A null adapter falls back to position 0 of each player list.
            filterFragment.spanTexts().add(filterFragment.filterPlayerProfiles()[filterFragment.batsmanAdapter?.selectedPosition ?: 0].name)
            filterFragment.spanTexts().add(filterFragment.teamBPlayer()[filterFragment.bowlerAdapter?.selectedPosition ?: 0].name)
            // With batsman A and bowler B selected, the label is "A vs B", and both names are
            // passed as the texts to span.
            finalStrFilter = AppUtils.getSpanText(filterFragment.activity, filterFragment.filterPlayerProfiles()[filterFragment.batsmanAdapter?.selectedPosition ?: 0].name + " vs " + filterFragment.teamBPlayer()[filterFragment.bowlerAdapter?.selectedPosition ?: 0].name, filterFragment.spanTexts())
        }
        val filterListener = filterFragment.filterListener
        if (filterListener != null) {
            val inningNumber = (filterFragment.requireView().findViewById(R.id.spinnerInnings) as MaterialSpinner).selectedIndex
            // Each id becomes an empty string when its adapter is null.
            val playerAId = filterFragment.batsmanAdapter?.selectedId ?: ""
            val playerBId = filterFragment.bowlerAdapter?.selectedId ?: ""
            filterListener.onResult(inningNumber, playerAId, playerBId, filterFragment.filterData(), finalStrFilter)
        }
        // This runs even when no listener is set; dialog!! throws if the fragment has no dialog.
        filterFragment.dialog!!.dismiss()
    }
}
