/*
 * Turns the match-detail response into the queue of innings whose commentary is then loaded one at
 * a time. The team_a and team_b innings arrays become MatchInning objects, which are merged into
 * activity.listMatchInning and sorted by inning number. The size of the queue is recorded, and
 * fetching the first inning's commentary starts the chain that CommentaryResponseCallback
 * continues. An error response or a JSON failure dismisses the progress dialog.
 */
package app.scorecard.edit

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.MatchInning
import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger
import org.json.JSONException
import org.json.JSONObject

class MatchDetailResponseCallback(private val activity: ScoreboardEditActivityKt) :
  CallbackAdapter() {
  override fun onApiResponse(errorResponse: ErrorResponse?, response: BaseResponse) {
    if (errorResponse != null) {
      Logger.d("err $errorResponse")
      AppUtils.dismissProgressDialog(activity.progressDialog)
      return
    }

    val jsonObject = response.data as JsonObject

    if (jsonObject != null) {
      Logger.d("getMatchDetail $jsonObject")
      try {
        // Converts the Gson JsonObject into an org.json JSONObject through its string form so the
        // org.json accessors below can be used.
        val data = JSONObject(jsonObject.toString())
        // A missing team object throws JSONException and is handled by the catch below. A missing
        // innings array makes optJSONArray return null, so that team contributes no innings.
        val teamA = data.getJSONObject("team_a")
        val teamB = data.getJSONObject("team_b")
        val jsonA = teamA.optJSONArray("innings")
        val jsonB = teamB.optJSONArray("innings")
        val inningsA: ArrayList<MatchInning> = ArrayList<MatchInning>()
        val inningsB: ArrayList<MatchInning> = ArrayList<MatchInning>()
        if (jsonA != null && jsonA.length() > 0) {
          for (i in 0 until jsonA.length()) {
            val objInning = jsonA.getJSONObject(i)
            // Each inning is built with its own team's name, and only the matching team reference
            // is attached.
            val matchInnings = MatchInning(objInning, teamA.optString("name"))
            matchInnings.setTeamA(activity.team_a)
            inningsA.add(matchInnings)
          }
        }
        if (jsonB != null && jsonB.length() > 0) {
          for (i in 0 until jsonB.length()) {
            val objInning = jsonB.getJSONObject(i)
            val matchInnings = MatchInning(objInning, teamB.optString("name"))
            matchInnings.setTeamB(activity.team_b)
            inningsB.add(matchInnings)
          }
        }

        // Queue both teams' innings in playing order and start loading the first one
        activity.listMatchInning.clear()
        activity.listMatchInning.addAll(inningsA)
        activity.listMatchInning.addAll(inningsB)
        // Example: team A innings [1,3] and team B innings [2,4] are first queued as 1,3,2,4, and
        // sorting gives 1,2,3,4.
        activity.listMatchInning.sortWith(MatchDetailInningComparator<MatchInning>())
        // With no innings from either team, nothing is fetched and inningsCount keeps its previous
        // value.
        if (activity.listMatchInning.size > 0) {
          // Records the full count before CommentaryResponseCallback starts removing entries from
          // the queue.
          activity.inningsCount = activity.listMatchInning.size
          val matchInning = activity.listMatchInning[0]
          activity.fetchOverCommentary(matchInning)
        }
      } catch (e: JSONException) {
        e.printStackTrace()
        AppUtils.dismissProgressDialog(activity.progressDialog)
      }
    }
  }

}
