/*
 * Shows the player's challenges in a list with pull-to-refresh and page-by-page loading, and lets
 * the player cancel or reject a challenge after a confirmation dialog. loadMatches asks for one
 * page of match history in either "your challenges" or "challenges for you" mode and hands the
 * answer to MatchHistoryCallback. The refresh and load-more handlers share the flags loading,
 * canLoadMore and refreshing, plus the stored baseResponse, to decide whether to ask for a page
 * and which one. Cancel and reject both work from an adapter position: they read that row's
 * arrangeMatchId and pass the position on to their callback.
 */
package app.challenges

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.model.ChallengesKt
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import kotlinx.android.synthetic.main.fragment_player_matches.*

class PlayerMatchesFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {
    // Null until something outside these methods assigns it; most methods below dereference it
    // with !!, so they must not run before it is set.
    var adapter: ChallengeNotificationAdapter? = null

    // Only set to true here, in onRefresh; nothing in this class clears it.
    var refreshing = false
    private val pageSize = 7

    // Gate for paging: onLoadMoreRequested asks for the next page only when this is true, and
    // loadMatches clears it for every request.
    var canLoadMore = false
    // Last stored response; its page's nextPage and datetime are the arguments for the next page
    // request.
    var baseResponse: BaseResponse? = null

    // pagging variable
    var loading = false

    // Picks both the list type sent to the server and the empty-state message.
    private var yourChallenges = true

    private var query = ""
    // position must be a valid index into the adapter's data. A null arrangeMatchId throws here,
    // while -1 makes the method do nothing, with no dialog and no request.
    fun cancelChallenge(position: Int) {
        if (adapter != null) {
            val arrangeMatchId = adapter!!.getData()[position].arrangeMatchId!!
            if (arrangeMatchId != -1) {
                val progressDialog = AppUtils.showProgress(activity, true)
                ApiCallManager
                    .enqueue(
                        "cancelChallenge",
                        NorviRex.apiClient.cancelChallenge(
                            AppUtils.getDeviceId(activity),
                            NorviRex.getInstance().currentUser!!.accessToken,
                            adapter!!.getData()[position].arrangeMatchId!!
                        ),
                        CancelChallengeCallback(this, progressDialog, position)
                    )
            }
        }
    }

    // Same steps as cancelChallenge, but under the call tag "rejectChallenge" and with
    // RejectChallengeCallback.
    fun rejectChallenge(position: Int) {
        if (adapter != null) {
            val arrangeMatchId = adapter!!.getData()[position].arrangeMatchId!!
            if (arrangeMatchId != -1) {
                val progressDialog = AppUtils.showProgress(activity, true)
                ApiCallManager
                    .enqueue(
                        "rejectChallenge",
                        NorviRex.apiClient.rejectChallenge(
                            AppUtils.getDeviceId(activity),
                            NorviRex.getInstance().currentUser!!.accessToken,
                            adapter!!.getData()[position].arrangeMatchId!!
                        ),
                        RejectChallengeCallback(this, progressDialog, position)
                    )
            }
        }
    }

    // Builds a yes/no dialog whose message highlights the team name. Choosing yes goes to
    // AcceptClickListener with the same position.
    fun showCancelDialog(position: Int) {
        val positiveClickListener = AcceptClickListener(this, position)
        val cancelChallenge = adapter!!.getData()[position] as ChallengesKt
        AppUtils.showAlertDialog(
            activity,
            getString(
                R.string.cancel_challenge
            ), AppUtils.highlightText(
                activity,
                getString(R.string.cancel_challenge_msg, cancelChallenge.teamName),
                cancelChallenge.teamName
            ), getString(R.string.yes), getString(R.string.no), false,
            positiveClickListener, true
        )
    }

    // The team name gets "'s" appended both in the formatted message and in the text to highlight,
    // so the highlighted part matches what appears in the message.
    fun showRejectDialog(position: Int) {
        val positiveClickListener = CancelClickListener(this, position)
        val rejectChallenge = adapter!!.getData()[position] as ChallengesKt
        AppUtils.showAlertDialog(
            activity,
            getString(
                R.string.reject_challenge
            ), AppUtils.highlightText(
                activity,
                getString(R.string.reject_challenge_msg, rejectChallenge.teamName + "\'s"),
                rejectChallenge.teamName + "\'s"
            ), getString(R.string.yes), getString(R.string.no), false,
            positiveClickListener, true
        )
    }

    // Uses the current mode to pick the message. For example, an empty list with yourChallenges
    // false shows error_msg_challenge_for_you.
    fun updateEmptyState() {
        if (adapter!!.getData().size == 0) {
            val msg = getString(
                if (yourChallenges) R.string.error_msg_your_challenges else R.string.error_msg_challenge_for_you
            )
            showEmptyMessage(true, msg)
        } else {
            showEmptyMessage(false, "")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
    }

    @Override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_player_matches, container, false)
    }

    override fun onStop() {
        super.onStop()
        // Uses the same tag as loadMatches, so a pending page load is dropped when the fragment
        // stops; cancel and reject calls are not affected.
        ApiCallManager.cancelCall("getArrangeMatchHistory")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity!! throws if the fragment is detached when its view is created.
        rvMatches.setBackgroundColor(
            ContextCompat.getColor(
                activity!!,
                R.color.background_color_old
            )
        )
        rvMatches.layoutManager =
            LinearLayoutManager(
                activity, RecyclerView.VERTICAL, false
            )
        rvMatches
            .addOnItemTouchListener(ChallengeItemClickListener(this))
        // This is the button that showEmptyMessage reveals as "find a team".
        btnAction.setOnClickListener(HelpClickListener(this))
        swipeLayout.isEnabled = true
        swipeLayout.setOnRefreshListener(this)
    }

    // Reloads from the first page only when a network is available; otherwise the list keeps its
    // data from the previous mode.
    fun setYourChallenges(yourChallenges: Boolean) {
        this.yourChallenges = yourChallenges
        if (AppUtils.isNetworkAvailable(activity)) loadMatches(null, null)
    }

    override fun onRefresh() {
        // Ignored while a request is running, so the pull gesture cannot start a second one. The
        // answer replaces the list.
        if (!loading) {
            refreshing = true
            loadMatches(null, null)
        }
    }

    override fun onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested")
        // For example, when the response has a page with a next page, that page's nextPage and
        // datetime are requested. A missing response, no page, or a request still running all take
        // the else branch.
        if (!loading && canLoadMore && baseResponse != null && baseResponse!!.hasPage()
            && baseResponse!!.page.hasNextPage()
        ) {

            loadMatches(
                baseResponse!!.page.nextPage,
                baseResponse!!.page.datetime
            )
        } else {

            // Runs RefreshRunnable after 1.5 seconds on the looper of the calling thread.
            Handler().postDelayed(RefreshRunnable(this), 1500)
        }
    }

    val challenges: ArrayList<ChallengesKt> = ArrayList<ChallengesKt>()

    // Null nextPage and datetime ask for the first page. The progress bar appears only when
    // canLoadMore was already false, so a load-more call, which needs it true, does not show it.
    private fun loadMatches(nextPage: Long?, datetime: Long?) {
        if (!canLoadMore) {
            progressBar!!.visibility = View.VISIBLE
        }
        // Clearing canLoadMore and setting loading before the request goes out stops onLoadMoreRequested() and
        // onRefresh from starting a second request while this one runs.
        canLoadMore = false
        loading = true
        ApiCallManager
            .enqueue(
                "getArrangeMatchHistory", NorviRex.apiClient.getArrangeMatchHistory(
                    AppUtils.getDeviceId(activity),
                    NorviRex.getInstance().authToken,
                    if (yourChallenges) "YOUR_CHALLENGES" else "CHALLENGES_FOR_YOU",
                    nextPage, datetime
                ),
                MatchHistoryCallback(this)
            )
    }

    fun showEmptyMessage(shouldShow: Boolean, message: String) {
        try {
            // Returns early once the fragment is detached, before any view is touched; any
            // exception from the view updates is only printed.
            if (!isAdded) {
                return
            }
            if (!shouldShow) {
                viewEmpty.visibility = View.GONE
            } else {
                viewEmpty.visibility = View.VISIBLE
                ivImage.setImageResource(
                    R.drawable.arrange_a_match_blank_state_icon
                )
                tvTitle.text = message
                tvDetail.visibility = View.GONE
                btnAction.visibility = View.VISIBLE
                btnAction.text =
                    getString(R.string.find_a_team)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
