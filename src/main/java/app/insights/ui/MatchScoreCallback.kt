/*
 * Handles the match score API response for a batting insight fragment. It always dismisses the
 * progress dialog, then stops if the fragment is no longer attached. On error it hides the match
 * score card. On success it parses the JSON object into a MatchScoreModel stored on the fragment.
 * It then sets the activity title from the two team names, shows the score card and passes the
 * model to the activity. Both paths finish with updateCards, so the remaining cards are refreshed
 * whether the score loaded or not.
 */
package app.insights.ui

import android.app.Dialog
import android.view.View

import androidx.cardview.widget.CardView

import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.insights.PastMatchInsightActivityKT
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.norvirex.norvirex.model.MatchScoreModel

import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import kotlin.jvm.internal.Ref

/**
 * The dialog is held through a Ref, so it is read at response time and a dialog assigned after
 * this callback was created is still dismissed.
 */
class MatchScoreCallback(
    private val fragment: BattingInsightFragment,
    // progress dialog shown while the request runs, dismissed on any response
    private val progressDialog: Ref.ObjectRef<Dialog?>
) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, response: BaseResponse?) {
        // The dialog is dismissed first, so it also goes away for a detached fragment.
        AppUtils.dismissDialog(progressDialog.element)
        if (!fragment.isAdded) return

        if (errorResponse != null) {
            Logger.d("err $errorResponse")
            fragment.requireView().findViewById<CardView>(R.id.cardMatchScore).visibility = View.GONE
            // The other cards are still refreshed even when the score request fails.
            fragment.updateCards()
        } else {
            fragment.gson = Gson()
            val data = response?.data as JsonObject
            Logger.d("get_match_score_insights $data")
            // The model is stored before the activity is updated, because the title and
            // updateMatchScore both read fragment.matchScoreModel.
            fragment.matchScoreModel = fragment.gson.fromJson(data.toString(), MatchScoreModel::class.java)

            if (fragment.isAdded) {
                (fragment.activity as PastMatchInsightActivityKT).setTeamsTitle(
                    "${fragment.matchScoreModel.teamA.name} vs ${fragment.matchScoreModel.teamB.name}"
                )
                fragment.showScoreCard()
                (fragment.activity as PastMatchInsightActivityKT).updateMatchScore(fragment.matchScoreModel)
                fragment.updateCards()
            }
        }
    }
}
