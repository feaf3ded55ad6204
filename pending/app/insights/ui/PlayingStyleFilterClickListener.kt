/*
 * Opens the playing-style filter dialog on click. It prepares the owner's filters, then passes the
 * owner's playingStyleFilters list and the outTypeIndex value as the selected filter. Both are
 * read with !!, so a null value throws.
 */
package app.insights.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.fcl.R

class PlayingStyleFilterClickListener(private val owner: BattingInsightsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.prepareFilters()
        val filterFragment = InsightsFilterDialogFragment.newInstance()
        filterFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
        val bundle = Bundle()
        bundle.putString("dialog_title", owner.getString(R.string.playing_style))
        // The filter type comes from the owner's fifth title caption instead of a fixed key.
        bundle.putString("filterType", owner.getTitleCaptionFive())

        bundle.putParcelableArrayList("filter_data", owner.playingStyleFilters!!)
        bundle.putInt("selectedFilter", owner.outTypeIndex!!)
        filterFragment.arguments = bundle
        filterFragment.isCancelable = true
        filterFragment.setTargetFragment(owner, 0)

        filterFragment.show(owner.activity!!.supportFragmentManager, "fragment_alert")
    }
}
