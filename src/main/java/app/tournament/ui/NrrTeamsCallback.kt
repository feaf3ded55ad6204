/*
 * Loads the tournament's teams into the net run rate screen one page at a time. Each response
 * appends its teams to the activity's team list, then either asks the activity for the next page
 * or, on the last page, closes the progress dialog and builds the team auto-complete. The progress
 * dialog stays open across all pages and is closed on an error, on the last page or when parsing
 * throws.
 */
package app.tournament.ui

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.tournament.CalculateNRRActivityKt
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger
import org.json.JSONException

class NrrTeamsCallback(val activity: CalculateNRRActivityKt,val pageKey: Long?) : CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, response: BaseResponse?) {
        if (error != null) {
            AppUtils.dismissProgressDialog(activity.progressDialog)
            Logger.d("generate_nrr err: %s", error)
            AppUtils.showToast(activity, error.getMessage(), 1, false)
        } else {
            Logger.d("JSON $response")
            try {
                val list = response!!.jsonArray
                // A null page key marks the first page, so the list is emptied only then; with
                // three pages of 10 teams, the list ends with 30 teams rather than 10.
                if (pageKey == null)
                    activity.teamList.clear()

                if (list != null && list.length() > 0) {
                    val len = list.length()
                    for (j in 0 until len) {
                        val teamJson = list.getJSONObject(j)
                        val team = Team(teamJson)
                        activity.teamList.add(team)
                    }
                }
                // The next request is started with the next page key and the datetime from this
                // response; that request gets its own callback, which keeps the list without
                // clearing it.
                if (response.hasPage() && response.page.hasNextPage()) {
                    activity.fetchTournamentTeams(response.page.nextPage, response.page.datetime)

                } else {
                    // The auto-complete is built only after the last page, so it sees every team
                    // that was loaded.
                    AppUtils.dismissProgressDialog(activity.progressDialog)
                    activity.setupTeamAutoComplete()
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
}
