/*
 * Handles one page of the team search in the tournament teams screen, for a first load, a
 * pull-to-refresh or a load-more. It first stops the loading indicators, then either shows the
 * server's error as the empty state or turns the JSON array into teams. The first response creates
 * the multi-select adapter; later ones replace its data on refresh or append to it on load-more,
 * and end paging when the next page key is 0. After the data step the fragment's loaded and
 * requesting flags are set and the empty state is shown or hidden from the team count.
 */
package app.tournament.ui

import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.official.verify.TeamSelectAdapter
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Team
import com.orhanobut.logger.Logger
import org.json.JSONException

class TeamSearchCallback(val fragment: TournamentMyTeamsFragment,val isRefresh: Boolean) : CallbackAdapter() {

    override fun onApiResponse(serverError: ErrorResponse?, response: BaseResponse?) {
        // The fragment's view may already be gone when the response arrives; requireView then
        // throws, and that is caught so the response is still processed.
        try {
            fragment.requireView().findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)!!.isRefreshing = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // On a server error the request is marked finished and the error message becomes the
        // empty-state text; no data is changed.
        if (serverError != null) {
            TournamentMyTeamsFragment.setLoaded(fragment, true)
            TournamentMyTeamsFragment.setRequesting(fragment, false)
            val message: String = serverError.getMessage()!!
            TournamentMyTeamsFragment.showEmptyState(fragment, true, message)
            return
        }

        // The response is stored on the fragment so that the end-of-paging check below, and any
        // later caller, can read its page info.
        TournamentMyTeamsFragment.setResponse(fragment, response)

        Logger.d("JSON $response")
        try {

            val dataArray = response!!.jsonArray
            if (dataArray != null && dataArray.length() > 0) {
                val teams = ArrayList<Team>()

                for (i in 0 until dataArray.length()) {
                    val jsonTeam = dataArray.getJSONObject(i)
                    val team = Team(jsonTeam)
                    // A team whose id equals the value returned by getPage for the fragment is
                    // left out of this page.
                    if (TournamentMyTeamsFragment.getPage(fragment) != team.pk_teamID)
                        teams.add(team)
                }

                // No adapter yet means first load: the teams go into the fragment's list, an
                // adapter over that list is built with multi-select on, attached to the recycler,
                // and a team refresh is triggered.
                if (fragment.teamAdapter == null) {
                    fragment.teams.addAll(teams)
                    fragment.teamAdapter = TeamSelectAdapter(com.norvirex.fcl.R.layout.raw_team_search, fragment.teams, fragment.activity, true)

                    fragment.teamAdapter!!.multiSelectEnabled = true
                    val rv = fragment.requireView().findViewById<RecyclerView>(R.id.rvTeams)
                    rv.adapter = fragment.teamAdapter
                    TournamentMyTeamsFragment.triggerRefreshTeams(fragment)
                } else {
                    // A refresh replaces everything shown with this page and turns load-more back
                    // on, since an earlier load may have ended it.
                    if (isRefresh) {
                        fragment.teamAdapter!!.getData().clear()
                        fragment.teams.clear()
                        fragment.teams.addAll(teams)
                        fragment.teamAdapter!!.setNewData(teams)
                        fragment.teamAdapter!!.setEnableLoadMore(true)
                        TournamentMyTeamsFragment.triggerRefreshTeams(fragment)
                    } else {
                        // A load-more appends this page and tells the adapter that loading
                        // finished so it can ask for more.
                        fragment.teamAdapter!!.addData(teams as Collection<Team>)
                        fragment.teamAdapter!!.loadMoreComplete()
                    }


                    // Check if there are more pages to load
                    if (TournamentMyTeamsFragment.getResponse(fragment) != null && TournamentMyTeamsFragment.getResponse(fragment)!!.hasPage() && TournamentMyTeamsFragment.getResponse(fragment)!!.getPage().nextPage == 0L) {
                        fragment.teamAdapter!!.loadMoreEnd(true)
                    }
                }

                fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                TournamentMyTeamsFragment.setLoaded(fragment, true)
                TournamentMyTeamsFragment.setRequesting(fragment, false)

                // The empty message is shown only when the fragment holds no teams at all, so an
                // empty later page does not hide teams already listed.
                if (fragment.teams.size == 0) {
                    val string = fragment.getString(com.norvirex.fcl.R.string.no_team_found)
                    TournamentMyTeamsFragment.showEmptyState(fragment, true, string)
                } else {
                    TournamentMyTeamsFragment.showEmptyState(fragment, false, "")
                }

            } else {
                // An empty page on refresh clears the list; on load-more it only ends paging and
                // keeps the teams already shown.
                if (isRefresh) {
                    fragment.teams.clear()
                    fragment.teamAdapter?.setNewData(ArrayList<Team>())
                } else {
                    fragment.teamAdapter?.loadMoreEnd(true)
                }
                TournamentMyTeamsFragment.setLoaded(fragment, true)
                TournamentMyTeamsFragment.setRequesting(fragment, false)
                if (fragment.teams.size == 0) {
                    val string = fragment.getString(com.norvirex.fcl.R.string.no_team_found)
                    TournamentMyTeamsFragment.showEmptyState(fragment, true, string)
                }
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
