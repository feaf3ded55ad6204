/*
 * Handles the tournament sponsors API reply and caches the sponsors per tournament in the sponsor
 * preferences. On an error it hides the banner and marks the tournament as not premium. Otherwise
 * it merges the server list with the cached list, saves the result under a key with the tournament
 * id, and passes it to the activity's setSponsorData.
 */
package app.scorecard.listeners

import android.view.View
import android.widget.FrameLayout
import com.norvirex.android.util.AppUtils
import com.norvirex.android.util.PrefKeys
import com.norvirex.android.util.PrefsHelper
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.orhanobut.logger.Logger
import org.json.JSONArray
import org.json.JSONException

class TournamentSponsorsCallback(private val activity: UpcomingMatchInfoActivityKt, private val tournamentId: Int) : CallbackAdapter() {
    override fun onApiResponse(errorResponse: ErrorResponse?, baseResponse: BaseResponse?) {
        if (errorResponse != null) {
            Logger.d("getTournamentSponsorsList err $errorResponse")
            // The options menu is rebuilt after the flag changes, so menu items that depend on
            // premium status are updated.
            activity.isPremiumTournament = false
            activity
                    .findViewById<FrameLayout>(R.id.layBanner)
                    .visibility = View.GONE
            activity
                    .invalidateOptionsMenu()
            return
        }

        try {
            val jsonObject = baseResponse!!.jsonObject ?: return
            Logger.d("getTournamentSponsorsList $jsonObject")
            // The server time is stored before any parsing that can throw, so it is saved even if
            // the merge fails.
            val serverTime = jsonObject.optLong("serverdatetime")
            PrefsHelper.getInstance(activity,
                    PrefKeys.SPONSOR_DATA)!!.put("tournament_ad_date_time-$tournamentId", serverTime)
            val oldData: String? = PrefsHelper.getInstance(activity,
                    PrefKeys.SPONSOR_DATA)!!.getString("tournament_ad_data-$tournamentId")
            Logger.d("oldData $oldData")
            // If ad_sponsors is missing, an empty array is used, so the code below always has an
            // array.
            var sponsors = jsonObject.optJSONArray("ad_sponsors") ?: JSONArray()

            // A merge happens only when the cache holds a non-blank, non-empty array. Otherwise
            // the server list is stored as it is.
            if (!AppUtils.isEmptyString(oldData) && JSONArray(oldData).length() != 0) {
                if (sponsors != null && sponsors.length() > 0) {
                    val oldResponse = JSONArray(oldData)
                    val newResponse = JSONArray()

                    // Every new item is added once in server order. If its tournament_sponsor_id
                    // is also in the cache, the server version is the one kept.
                    for (newIndex in 0 until sponsors.length()) {
                        val newItem = sponsors.getJSONObject(newIndex)
                        var newItemFound = false
                        for (oldIndex in 0 until oldResponse.length()) {
                            val oldItem = oldResponse.getJSONObject(oldIndex)
                            if (oldItem.optInt("tournament_sponsor_id") == newItem.optInt("tournament_sponsor_id")) {
                                newResponse.put(newItem)
                                newItemFound = true
                                break
                            }
                        }

                        if (!newItemFound) {
                            newResponse.put(newItem)
                        }
                    }

                    val mergable = JSONArray()
                    for (i in 0 until newResponse.length()) {
                        mergable.put(newResponse.getJSONObject(i))
                    }

                    // Keep previously stored sponsors that the server no longer sent
                    for (oldIndex in 0 until oldResponse.length()) {
                        val jsonObject = oldResponse.optJSONObject(oldIndex)
                        var newItemFound = false
                        for (newIndex in 0 until newResponse.length()) {
                            val obj = newResponse.optJSONObject(newIndex)
                            // Items are matched by tournament_sponsor_id, and optInt gives 0 when
                            // the id is missing. For example, cached ids [1,2] and new ids [2,3]
                            // give [2,3,1].
                            if (jsonObject.optInt("tournament_sponsor_id") == obj.optInt("tournament_sponsor_id")) {
                                newItemFound = true
                                break
                            }
                        }

                        if (!newItemFound) {
                            mergable.put(jsonObject)
                        }
                    }

                    sponsors = mergable
                } else {
                    // If the server sent no sponsors, the cached list is shown and saved again
                    // unchanged.
                    sponsors = JSONArray(oldData)
                }
                PrefsHelper.getInstance(activity,
                        PrefKeys.SPONSOR_DATA)!!.put("tournament_ad_data-$tournamentId", sponsors.toString())
                activity.setSponsorData(sponsors, tournamentId, true, 0)
            } else {
                PrefsHelper.getInstance(activity,
                        PrefKeys.SPONSOR_DATA)!!.put("tournament_ad_data-$tournamentId", sponsors!!.toString())
                activity.setSponsorData(sponsors, tournamentId, true, 0)
            }
        } catch (e: JSONException) {
            // A JSONException can come from the cached string or a non-object entry. In that case
            // nothing is saved or shown after the point of failure.
            e.printStackTrace()
        }

    }
}
