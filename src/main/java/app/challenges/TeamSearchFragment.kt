/*
 * Lets the user search teams by name, page through the results and open a team's detail profile,
 * either by tapping a row or by scanning with an external scanner app. Text of three or more
 * characters starts a search after delayMillis. Each new search clears teamList, drops the adapter
 * and calls searchTeams, whose callback appends the results and builds the adapter on the first
 * response. The isLoading, isLoadMore and lastResponse fields hold the paging state, so
 * onLoadMoreRequested fetches a next page only when no request is running and the last response
 * reports one. The adapter wraps teamList itself, so clearing or appending to that list changes
 * what is shown once the adapter is notified.
 */
package app.challenges

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Team
import com.norvirex.norvirex.model.TeamData
import com.norvirex.norvirex.team.TeamDetailProfileActivity
import com.norvirex.android.util.AppUtils
import com.norvirex.fcl.R
import app.award.listeners.TeamListAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.fragment_select_player.view.*
import java.util.Timer
import java.util.TimerTask

class TeamSearchFragment : Fragment(), BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * True only after a response has been applied; searchTeams reads it before resetting it, and a
     * true value means a follow-up page, which gets no progress bar.
     */
    private var isLoadMore: Boolean = false
    private var lastResponse: BaseResponse? = null
    private var isLoading: Boolean = false
    /**
     * Null means the next response builds a new adapter and attaches it to rvTeams; it is reset to
     * null when a new search starts or the text drops below three characters.
     */
    private var adapter: TeamListAdapter? = null
    /**
     * Backing list given to the adapter; rows from every page are appended here until a new search
     * clears it.
     */
    private val teamList = ArrayList<TeamData>()
    /**
     * Sent to the scanner both as the request code and as an extra, and matched again in
     * onActivityResult.
     */
    private val requestCode = 15
    private var retryTimer = Timer()
    private var debounceTimer = Timer()
    /**
     * Used by both the typing delay and onLoadMoreRequested()'s delayed post.
     */
    private val delayMillis: Long = 1500

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_select_player, container, false)
    }

    /**
     * Both helpers reach views through view!!, which is non-null from this point; initViews runs
     * first so the layout is set before the listeners are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setClickListeners()
    }

    /**
     * Cancelling here stops a pending delayed search; the task itself still checks view != null in
     * case it has already fired.
     */
    override fun onDestroyView() {
        debounceTimer.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        retryTimer.cancel()
        super.onDestroy()
    }

    private fun setClickListeners() {
        // The search key starts a search at once; returning true consumes every editor action, not
        // only search.
        view!!.edt_tool_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                clearSearch()
            }
            true
        }

        view!!.edt_tool_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (isAdded) {
                    // Each edit cancels the pending search, so only the last edit within
                    // delayMillis leads to a request.
                    debounceTimer.cancel()
                    val input = view!!.edt_tool_search.text.toString()
                    // Example: typing "abc" schedules a search 1500 ms later; deleting back to
                    // "ab" cancels it and resets the paging state, while teamList and the rows
                    // already shown stay as they are.
                    if (input.length >= 3) {
                        // A cancelled java.util.Timer cannot schedule again, so a new Timer is
                        // made for each qualifying edit.
                        debounceTimer = Timer()
                        debounceTimer.schedule(object : TimerTask() {
                            override fun run() {
                                // TimerTask runs on the timer's background thread, so the search
                                // is posted to the UI thread, and by then the activity or the view
                                // may be gone.
                                activity?.runOnUiThread {
                                    if (view != null) clearSearch()
                                }
                            }
                        }, delayMillis)
                    } else {
                        isLoading = false
                        isLoadMore = false
                        adapter = null
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        view!!.img_tool_cross.setOnClickListener {
            // setText("") fires afterTextChanged, which drops the adapter, so the list is cleared
            // and refreshed first.
            if (!AppUtils.isEmptyString(view!!.edt_tool_search.text.toString())) {
                teamList.clear()
                adapter?.notifyDataSetChanged()
                view!!.edt_tool_search.setText("")
            }
        }

        // When the scanner package can be launched it is started for a result with these extras;
        // otherwise a market: URI for that package is opened.
        view!!.btnScanCode.setOnClickListener {
            val packageNameScanner = "com.example.scanner"
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launch activity.
            val qrIntent = activity?.packageManager?.getLaunchIntentForPackage(packageNameScanner)

            if (qrIntent != null) {
                qrIntent.putExtra("packageName", "com.example.app")
                qrIntent.putExtra("acivityName", "TransparentActivity")
                qrIntent.putExtra("isPlayerScan", false)
                qrIntent.putExtra("isPlayerReturnObject", true)
                qrIntent.putExtra("requestCode", requestCode)
                startActivityForResult(qrIntent, requestCode)
            } else {
                val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageNameScanner"))
                startActivity(playStoreIntent)
            }
        }
    }

    /**
     * Sets up the fragment_select_player layout for team search: shows the search bar, note and
     * scan row, hides the done button and disables swipe-to-refresh.
     */
    private fun initViews() {
        view!!.btnScanCode.setCompoundDrawablesRelativeWithIntrinsicBounds(
            AppUtils.getDrawable(R.drawable.ic_qr_code_green_18, activity), null, null, null
        )
        view!!.edt_tool_search.hint = resources.getString(R.string.search_by_team_name)
        view!!.laySearch.visibility = View.VISIBLE
        view!!.lnrDivider.visibility = View.VISIBLE
        view!!.btnDone.visibility = View.GONE
        view!!.swipeLayout.isEnabled = false
        view!!.img_tool_cross.visibility = View.VISIBLE
        view!!.tvNote.visibility = View.VISIBLE
        view!!.lnrScanTeam.visibility = View.VISIBLE
        view!!.rvTeams.setBackgroundColor(
            ContextCompat.getColor(
                activity!!,
                R.color.background_color_old
            )
        )
        view!!.rltMain.setBackgroundColor(
            ContextCompat.getColor(
                activity!!,
                R.color.background_color_old
            )
        )

        view!!.rvTeams.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // Row taps open the team's detail profile; position indexes teamList directly, since the
        // adapter is built on that same list.
        view!!.rvTeams.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

                // After a new search has cleared teamList, taps do nothing until results arrive.
                if (teamList.isNotEmpty() && position >= 0) {
                    val teamData = teamList[position] as TeamData
                    val intent = Intent(activity, TeamDetailProfileActivity::class.java)
                    // The id is asserted non-null and sent as a String under "teamId", with
                    // isArrangeMatch set to true.
                    intent.putExtra("teamId", teamData.getPk_teamID()!!.toString())
                    intent.putExtra("isArrangeMatch", true)
                    startActivity(intent)

                }
            }
        })
    }

    /**
     * Starts a search from the first page: empty text only shows the validation toast, while any
     * other text resets the list and paging state and calls searchTeams with no cursor.
     */
    private fun clearSearch() {
        if (AppUtils.isEmptyString(view!!.edt_tool_search.text.toString())) {
            AppUtils.showToast(
                activity,
                getString(R.string.search_validation),
                1,
                false
            )
        } else {
            // The old adapter is notified before it is dropped so stale rows vanish at once; the
            // next response then attaches a new adapter.
            teamList.clear()
            adapter?.notifyDataSetChanged()
            isLoading = false
            isLoadMore = false
            adapter = null
            searchTeams(null, null, false)
        }

    }

    /**
     * Only RESULT_OK replies to this fragment's scanner request are handled; the scanner's
     * "Selected Team" extra is read as a list of Team, and only its first entry is opened, so an
     * empty list opens nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            if (data != null && data.hasExtra("Selected Team")) {
                val intent = Intent(activity, TeamDetailProfileActivity::class.java)
                val bundle = data.extras
                val list: ArrayList<Team> = bundle!!.getParcelableArrayList("Selected Team")!!
                if (list.size > 0) {
                    val teamData = list[0]
                    intent.putExtra("teamId", teamData.getPk_teamID().toString())
                    intent.putExtra("isArrangeMatch", true)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Example: after page one, isLoading is false, isLoadMore is true and lastResponse reports a
     * next page, so nextPage and datetime are sent as the cursor; while that request runs
     * isLoading is true and further calls fetch nothing.
     */
    override fun onLoadMoreRequested() {
        if (!isLoading && isLoadMore && lastResponse != null && lastResponse?.hasPage()!!
            && lastResponse!!.page.hasNextPage()
        ) {
            searchTeams(
                lastResponse!!.page.nextPage,
                lastResponse!!.page.datetime,
                false
            )
        } else {
            val handler = Handler()
            handler.postDelayed({
            }, delayMillis)
        }
    }


    /**
     * Fetches one page of teams matching the current search text; fromId and datetime are null for
     * the first page and come from the previous response after that. The note, divider and scan
     * row are hidden, and the progress bar is shown only when isLoadMore is still false, which is
     * the case for a new search.
     */
    fun searchTeams(fromId: Long?, datetime: Long?, addContact: Boolean) {
        view!!.tvNote.visibility = View.GONE
        view!!.lnrDivider.visibility = View.GONE
        view!!.lnrScanTeam.visibility = View.GONE
        if (!isLoadMore) {
            view!!.progressBar.visibility = View.VISIBLE
        }
        // isLoading stays true until a response arrives, so onLoadMoreRequested() will not start a second request
        // meanwhile.
        isLoadMore = false
        isLoading = true

        val apiCall = NorviRex.apiClient.searchTeamForArrangeMatch(
            AppUtils.getDeviceId(activity), NorviRex.getInstance().getAuthToken(),
            view!!.edt_tool_search.text.toString(), fromId, datetime
        )
        // Requests are enqueued under the "my_team" tag, and the reply may arrive after the
        // fragment has been detached, so isAdded and the view are checked first.
        ApiCallManager.enqueue(
            "my_team", apiCall,
            object : CallbackAdapter() {
                override fun onApiResponse(
                    errorResponse: ErrorResponse?,
                    baseResponse: BaseResponse?
                ) {
                    if (!isAdded || view == null) {
                        return
                    }
                    view!!.swipeLayout.visibility = View.VISIBLE
                    view!!.progressBar.visibility = View.GONE

                    // On error isLoading is cleared but isLoadMore stays false, so no further page
                    // is requested until a new search starts.
                    if (errorResponse != null) {
                        AppUtils.showToast(activity, errorResponse.message, 1, false)
                        isLoading = false
                        return
                    }
                    // Each JSON object in the response array becomes one TeamData; an empty array
                    // adds nothing, which can lead to the empty view below.
                    val list = ArrayList<TeamData>()
                    val dataArray = baseResponse!!.jsonArray
                    for (i in 0 until dataArray.length()) list.add(TeamData(dataArray.getJSONObject(i)))

                    // Kept as the paging cursor for onLoadMoreRequested().
                    lastResponse = baseResponse

                    // Appending keeps earlier pages, so after page two the list shows page one's
                    // rows followed by the new ones.
                    teamList.addAll(list)
                    isLoading = false
                    isLoadMore = true

                    if (addContact) {
                        adapter?.notifyDataSetChanged()
                        view!!.rltEmptyView.visibility = View.GONE
                        view!!.lnrDivider.visibility = View.VISIBLE
                    } else {
                        view!!.rltEmptyView.visibility = View.GONE
                        view!!.lnrDivider.visibility = View.VISIBLE
                    }
                    // Runs only for the first response after a reset; the new adapter wraps
                    // teamList, registers this fragment as the load-more listener on rvTeams and
                    // replaces the layout manager, and a divider is added only when none exists,
                    // so repeated searches do not stack dividers.
                    if (adapter == null) {
                        adapter = TeamListAdapter(activity, R.layout.raw_team, teamList)
                        adapter?.setEnableLoadMore(true)

                        if (view!!.rvTeams.itemDecorationCount == 0) {
                            view!!.rvTeams.addItemDecoration(DividerItemDecoration(activity, RecyclerView.VERTICAL))
                        }
                        adapter?.setOnLoadMoreListener(this@TeamSearchFragment, view!!.rvTeams)
                        view!!.rvTeams.layoutManager = LinearLayoutManager(activity)
                        view!!.rvTeams.adapter = adapter
                        view!!.rvTeams.setBackgroundColor(
                            ContextCompat.getColor(
                                activity!!,
                                R.color.background_color_old
                            )
                        )
                    } else {
                        adapter!!.notifyDataSetChanged()
                    }

                    // Checked after the merge, so the empty view appears only when the whole list
                    // is empty, not just this page.
                    if (teamList.isNullOrEmpty()) {
                        view!!.rltEmptyView.visibility = View.VISIBLE
                        val tvMainTitle = view!!.findViewById<com.norvirex.android.view.TextView>(R.id.tvMainTitle)
                        tvMainTitle.text = getString(R.string.no_team_found)
                        tvMainTitle.visibility = View.VISIBLE

                        view!!.lnrDivider.visibility = View.GONE
                    }
                }
            })
    }
}
