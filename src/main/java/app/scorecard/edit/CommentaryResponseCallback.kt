/*
 * Handles the over-commentary response for one inning. Each element of the returned JSON array is
 * parsed with Gson into OverCommentaryData, tagged with the inning's team id and inning number,
 * and stored in the activity's list for that inning, which is then rendered through the matching
 * populate method. Innings 1 to 3 then advance the shared listMatchInning queue that
 * MatchDetailResponseCallback filled: the head is removed, and either the next inning is fetched
 * or onCommentaryLoaded is called. An error response or any exception dismisses the activity's
 * progress dialog instead.
 */
package app.scorecard.edit

import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.MatchInning
import com.norvirex.norvirex.model.OverCommentaryData
import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import org.json.JSONException

class CommentaryResponseCallback(
  private val activity: ScoreboardEditActivityKt,
  private val inning: MatchInning
) : CallbackAdapter() {
  override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
    // On an error the queue is not advanced, so no later inning is fetched by this chain.
    if (error != null) {
      AppUtils.dismissProgressDialog(activity.progressDialog)
      Logger.d("getCommentary overs $error")
      return
    }
    try {
      if (response != null) {
        val overs = response.jsonArray
        Logger.d("getCommentary overs $overs")
        val gson = Gson()
        // Stored on the activity because the loops below parse through activity.gson!!.
        activity.gson = gson
        var overData: OverCommentaryData
        // Only inning numbers 1 to 4 are handled; any other number matches no branch, so neither a
        // populate method nor onCommentaryLoaded is called.
        if (inning.inning == 1) {
          // Clearing first makes a refetch replace the list rather than append to it. A null or
          // empty array leaves the list empty, but populateFirstInnings still runs.
          activity.overData1stInn.clear()
          if (overs != null && overs.length() > 0) {
            for (i in 0 until overs.length()) {
              overData = activity.gson!!.fromJson(
                overs[i].toString(),
                OverCommentaryData::class.java
              )
              overData.setTeamId(inning.getTeamId())
              overData.setInnings(inning.inning)
              activity.overData1stInn.add(overData)
            }
          }
          activity.populateFirstInnings(inning)
          // Drop the finished inning and fetch the next queued one, if any
          if (activity.listMatchInning.size > 0) {
            // Removing index 0 assumes the queue head is this inning. Example: with queue [1,2,3],
            // this response leaves [2,3] and fetches inning 2; after inning 3's response the queue
            // is empty, so onCommentaryLoaded(3) fires.
            activity.listMatchInning.removeAt(0)
            if (activity.listMatchInning.size > 0) {
              activity.fetchOverCommentary(activity.listMatchInning[0])
            } else {
              activity.onCommentaryLoaded(1)
            }
          } else {
            activity.onCommentaryLoaded(1)
          }
        } else if (inning.inning == 2) {
          activity.overData2ndInn.clear()
          if (overs != null && overs.length() > 0) {
            for (i in 0 until overs.length()) {
              overData = activity.gson!!.fromJson(
                overs[i].toString(),
                OverCommentaryData::class.java
              )
              overData.setTeamId(inning.getTeamId())
              overData.setInnings(inning.inning)
              activity.overData2ndInn.add(overData)
            }
          }
          activity.populateSecondInnings(inning)
          if (activity.listMatchInning.size > 0) {
            activity.listMatchInning.removeAt(0)
            if (activity.listMatchInning.size > 0) {
              activity.fetchOverCommentary(activity.listMatchInning[0])
            } else {
              activity.onCommentaryLoaded(2)
            }
          } else {
            activity.onCommentaryLoaded(2)
          }
        } else if (inning.inning == 3) {
          activity.overData3rdInn.clear()
          if (overs != null && overs.length() > 0) {
            for (i in 0 until overs.length()) {
              overData = activity.gson!!.fromJson(
                overs[i].toString(),
                OverCommentaryData::class.java
              )
              overData.setTeamId(inning.getTeamId())
              overData.setInnings(inning.inning)
              activity.overData3rdInn.add(overData)
            }
          }
          activity.populateThirdInnings(inning, inning.getTeamId())
          if (activity.listMatchInning.size > 0) {
            activity.listMatchInning.removeAt(0)
            if (activity.listMatchInning.size > 0) {
              activity.fetchOverCommentary(activity.listMatchInning[0])
            } else {
              activity.onCommentaryLoaded(3)
            }
          } else {
            activity.onCommentaryLoaded(3)
          }
        } else if (inning.inning == 4) {
          // Unlike innings 1 to 3, this branch leaves listMatchInning untouched and reports
          // completion directly.
          activity.overData4thInn.clear()
          if (overs != null && overs.length() > 0) {
            for (i in 0 until overs.length()) {
              overData = activity.gson!!.fromJson(
                overs[i].toString(),
                OverCommentaryData::class.java
              )
              overData.setTeamId(inning.getTeamId())
              overData.setInnings(inning.inning)
              activity.overData4thInn.add(overData)
            }
          }
          activity.populateFourthInnings(inning)
          activity.onCommentaryLoaded(4)
        }
      } else {
        // Routes a null response into the generic catch below, which dismisses the progress
        // dialog.
        throw NullPointerException()
      }
    } catch (e: JSONException) {
      e.printStackTrace()
      AppUtils.dismissProgressDialog(activity.progressDialog)
    } catch (e: Exception) {
      e.printStackTrace()
      AppUtils.dismissProgressDialog(activity.progressDialog)
    }
  }
}
