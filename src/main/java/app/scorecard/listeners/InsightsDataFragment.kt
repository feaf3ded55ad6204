/*
 * Bottom sheet that fills live score summary views from a JSONObject passed to create: partnership
 * with run rate, last wicket, recent over, target and last five overs. The object sits in a plain
 * field rather than in arguments, and bindData reads it once each time the view is created.
 */
package app.scorecard.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.fragment_score_card_bottom_sheet_dialog.*
import org.json.JSONObject

class InsightsDataFragment : BottomSheetDialogFragment() {

  companion object Factory {
    fun create(jsonObject: JSONObject?): InsightsDataFragment {
      val fragment = InsightsDataFragment()
      // Not saved in arguments, so a fragment the system recreates through the no-argument
      // constructor has null here, and bindData leaves the layout as inflated.
      fragment.matchData = jsonObject
      return fragment
    }
  }

  var matchData: JSONObject? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_score_card_bottom_sheet_dialog, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    bindData()
  }

  private fun bindData() {

    if (matchData != null) {
      val data = matchData as JSONObject
      if (!AppUtils.isEmptyString(data.optString("current_partnership"))) {
        tvPartnership.text = data.optString("current_partnership")
        val partnershipData = data.optJSONObject("current_partnership_data")

        if (partnershipData != null) {
          if (!AppUtils.isEmptyString(partnershipData.optString("runRate")))
            // For example, a partnership "40 (25)" with runRate "9.60" reads "40 (25)  RR:  9.60".
            tvPartnership.append("  RR:  " + partnershipData.optString("runRate"))
        }
      } else
        tvPartnership.text = "-"


      // optString gives an empty string for a missing key, so these views are blanked rather than
      // left at their layout text.
      tvLastWicket.text = data.optString("last_wicket")
      tvLastOvers.text = data.optString("recent_over")

      val summary = data.optJSONObject("match_summary")
      // A target of "-" counts as absent and hides both the value and its title.
      if (summary != null && !AppUtils.isEmptyString(summary.optString("target")) && !summary.optString("target").equals("-", true))
        tvTarget.text = summary.optString("target")
      else {
        tvTarget.visibility = View.GONE
        tvTargetTitle.visibility = View.GONE
      }


      val last5 = data.optJSONObject("last5_over")
      if (last5 != null) {
        // For example, runs 32, wickets 1 and runrate 6.40 give "32/1 (6.40)"; without last5_over
        // the view keeps its layout text.
        tvLastFiveOvers.text =
          (last5.optString("runs") + "/" + last5.optString("wickets") + " (" + last5.optString("runrate") + ")")
      }
    }

  }

  override fun onDestroyView() {
    super.onDestroyView()
  }


}
