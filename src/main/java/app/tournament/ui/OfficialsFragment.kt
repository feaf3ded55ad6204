/*
 * Fragment that shows the tournament officials of one type in a three-column staggered grid. On
 * view creation it reads ids and flags from the host activity's intent and the type from its own
 * arguments, then requests the list. The load, set and remove callbacks are handed this fragment
 * so they can update the shared officials list and views. The add button opens a search screen
 * whose result returns through onActivityResult under the companion requestCode. That result
 * either adds the official locally or sends an add request to the server. Pending load and remove
 * calls are cancelled in onStop.
 */
package app.tournament.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.MatchOfficials
import com.norvirex.fcl.R
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.fragment_reviews.*

class OfficialsFragment : Fragment() {
    // Shared with the callbacks and the adapter; refreshOfficialsList may insert a placeholder
    // item at index 0, so real officials can start at index 1.
    internal val officials = ArrayList<MatchOfficials>()

    var adapter: MatchOfficialsAdapter? = null
        private set
    // Reset to 0 in onCreateView and then taken from the "tournament_id" intent extra, if present,
    // before any request is sent.
    internal var tournamentId = 0
    // Passed to the adapter as a string through adapter.selected.
    private var scorerId = 0
    var selectTournament: Boolean = false
        private set
    // Stays -1 unless arguments carry "official_type"; 1, 2 and 3 choose labels and icons, and any
    // other value falls back to "Add" and the rating icon.
    var officialType = -1
        private set

    companion object {
        /**
         * Mutable and shared by all instances; the same value is used to launch the search screen
         * and to match its result.
         */
        var requestCode = 2

        /**
         * The type goes into arguments rather than a field, so setupViews can read it back after
         * the fragment is recreated.
         */
        fun newInstance(officialType: Int): OfficialsFragment {
            val fragment = OfficialsFragment()
            val bundle = Bundle()
            bundle.putInt("official_type", officialType)
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_reviews, container, false)
        tournamentId = 0
        return view
    }


    override fun onStop() {
        super.onStop()
        // Tags must match the strings passed to ApiCallManager.enqueue for the cancellation to
        // reach those calls.
        ApiCallManager.cancelCall("getTournamentOfficials")
        ApiCallManager.cancelCall("removeOfficialFromTournament")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupViews fills tournamentId and officialType before loadOfficials sends
        // them, and sets the layout manager before any adapter is attached.
        setupViews()
        loadOfficials()
        setupListeners()
    }

    private fun loadOfficials() {
        val dialog = AppUtils.showProgressDialog(activity, true)
        ApiCallManager.enqueue(
            "getTournamentOfficials",
            NorviRex.apiClient.getTournamentOfficials(
                AppUtils.getAccessToken(activity), NorviRex.getInstance().authToken,
                tournamentId, officialType
            ),
            OfficialsLoadCallback(
                this, dialog
            )
        )
    }

    private fun setupViews() {
        // hasExtra being true is taken to mean extras is non-null, hence the !! on extras.
        if (activity!!.intent.hasExtra("tournament_id")) {
            tournamentId = activity!!.intent.extras!!.getInt("tournament_id")
        }
        if (activity!!.intent.hasExtra("scorerId")) {
            // The extra is cast straight to Int, so a value stored under another type throws here.
            scorerId = activity!!.intent.extras!!.get("scorerId") as Int
        }

        val args = arguments
        if (args != null && args.containsKey("official_type")) {
            officialType = args.getInt("official_type")
        }
        if (activity!!.intent.hasExtra("extra_select_tournament")) {
            selectTournament = activity!!.intent.getBooleanExtra("extra_select_tournament", false)
        }

        // The span count of 3 matches the IntArray(3) used by the scroll listener below.
        val llm = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)

        rvReviews.layoutManager = llm

        btnWriteReview.text = when (officialType) {
            1 -> getString(R.string.title_add_umpire)
            2 -> getString(R.string.add_scorer)
            3 -> getString(R.string.title_add_commentator)
            else -> "Add"
        }
    }

    private fun setupListeners() {
        // The button stays hidden; btnAction forwards its clicks to it with performClick, which
        // still runs the listener on a GONE view, so the empty-state button opens the search too.
        btnWriteReview.visibility = View.GONE
        btnWriteReview.setOnClickListener(
            OpenSearchOfficialsListener(
                this
            )
        )

        btnAction.setOnClickListener {
            btnWriteReview.performClick()

        }
        rvReviews.addOnItemTouchListener(OfficialsItemClickListener(this))
        rvReviews.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItemPosition = IntArray(3)
                (recyclerView.layoutManager as StaggeredGridLayoutManager?)!!.findFirstCompletelyVisibleItemPositions(
                    firstVisibleItemPosition
                )
                // Only the first span is checked: if item 0 is fully visible the bar shows.
                // Otherwise scrolling down (dy 5) hides it and scrolling up (dy -5) shows it,
                // while dy 0 changes nothing.
                if (firstVisibleItemPosition[0] == 0) {
                    AppUtils.showBar(activity)
                } else {
                    if (dy > 0) {
                        AppUtils.hideBar(activity)
                    } else if (dy < 0) {
                        AppUtils.showBar(activity)
                    }
                }

            }
        })
    }




    // When logged in and the list is non-empty, a placeholder is inserted first, so two officials
    // become three items. A new adapter is built on each call. An empty list only shows the empty
    // state and leaves any old adapter in place.
    fun refreshOfficialsList() {
        if (!NorviRex.getInstance().isLoggedOut && officials.size > 0) {
            // Leading placeholder item that acts as the add button
            val btnAdd = MatchOfficials()
            val add = getString(R.string.add).toUpperCase()
            btnAdd.setName(add)

            btnAdd.setProfilePhoto("")
            officials.add(0, btnAdd)
        }
        if (officials.size == 0) {
            showEmptyState(true, getString(R.string.no_data))
        } else {
            showEmptyState(false, "")
            adapter = MatchOfficialsAdapter(
                R.layout.raw_team_data_grid_activity, officials, activity!!, true
            )
            adapter?.selected = scorerId.toString()
            adapter?.current = NorviRex.getInstance().currentUser.userId.toString()
            rvReviews.adapter = adapter

        }
    }

    // A null item is ignored; otherwise position is handed to OfficialRemoveCallback with the
    // progress dialog.
    internal fun removeOfficial(officials: MatchOfficials?, position: Int) {
        if (officials == null) {
            return
        }

        val call = NorviRex.apiClient.removeOfficialFromTournament(
            AppUtils.getAccessToken(activity),
            NorviRex.getInstance().authToken,
            officials.tournamentOfficialId
        )
        val dialog = AppUtils.showProgressDialog(activity, true)
        ApiCallManager.enqueue(
            "removeOfficialFromTournament",
            call,
            OfficialRemoveCallback(
                this, dialog, position
            )
        )
    }

    internal fun confirmRemove(officials: MatchOfficials?, position: Int) {

        // The request is sent only from the positive button, after the dialog closes; the negative
        // button does nothing here.
        val okAction = DialogInterface.OnClickListener { dialog, which ->

            dialog.dismiss()
            removeOfficial(officials, position)

        }
        AppUtils.showConfirmationDialog(
            activity,
            getString(R.string.remove),
            getString(R.string.remove_city_confirmation, officials?.getName()),
            "YES",
            "NO",
            okAction, true
        )
    }





    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only OK results for the shared requestCode are handled, and data is assumed non-null.
        if (resultCode == Activity.RESULT_OK && requestCode == OfficialsFragment.requestCode) {
            if (data!!.hasExtra("selected_official")) {
                val selectedOfficial = data.extras!!.getParcelable<MatchOfficials>("selected_official")
                // Missing extras default to position 1, match_official_id 0, type 1 and from_add
                // false.
                val officialPosition = data.getIntExtra("position", 1)
                val matchOfficialId = data.getIntExtra("match_official_id", 0)
                val officialType = data.getIntExtra("official_type", 1)
                val fromAddButton = data.getBooleanExtra("from_add", false)
                // On the from_add path, contains relies on MatchOfficials equality to skip
                // duplicates. With no adapter yet, refreshOfficialsList builds one, which also
                // adds the placeholder; otherwise the existing adapter is notified.
                if (fromAddButton) {
                    if (!officials.contains(selectedOfficial)) officials.add(selectedOfficial)
                    if (adapter == null) {
                        refreshOfficialsList()
                    } else {
                        adapter?.notifyDataSetChanged()
                    }
                } else
                    addOfficialToTournament(
                        selectedOfficial,
                        officialType,
                        officialPosition,
                        matchOfficialId
                    )
            }
        }
    }

    private fun addOfficialToTournament(
        officials: MatchOfficials,
        type: Int,
        officialPosition: Int,
        matchOfficialId: Int
    ) {
        // Only officials not yet linked to a match are added
        if (matchOfficialId != 0)
            return

        val jsonObject = JsonObject()
        jsonObject.addProperty("tournament_id", tournamentId)
        // The "type" sent is the fragment's officialType field, not the type parameter passed in.
        jsonObject.addProperty("type", officialType)
        jsonObject.addProperty("service_user_id", officials.serviceId)
        jsonObject.addProperty("tournament_official_id", -1)
        val dialog = AppUtils.showProgressDialog(activity, true)

        ApiCallManager.enqueue(
            "create_official",
            NorviRex.apiClient.setTournamentMatchOfficial(
                AppUtils.getAccessToken(activity),
                NorviRex.getInstance().authToken,
                jsonObject
            ),
            OfficialSetCallback(
                this, dialog
            )
        )
    }


    // When the state is not empty, only the data view is made visible again; btnAction and
    // btnWriteReview keep whatever visibility they had.
    internal fun showEmptyState(emptyState: Boolean, msg: String?) {

        if (!emptyState) {
            viewEmpty.visibility = View.GONE
            viewData.visibility = View.VISIBLE
        } else {
            viewEmpty.visibility = View.VISIBLE
            viewData.visibility = View.GONE
            ivImage.visibility = View.VISIBLE
            btnAction.visibility = View.VISIBLE

            btnWriteReview.visibility = View.GONE
            // Same type-to-label mapping as in setupViews, applied to the visible empty-state
            // button.
            btnAction.text = when (officialType) {
                1 -> getString(R.string.title_add_umpire)
                2 -> getString(R.string.add_scorer)
                3 -> getString(R.string.title_add_commentator)
                else -> "Add"
            }
            when (officialType) {
                1 -> ivImage.setImageResource(R.drawable.umpire_blankstate_icon)
                2 -> ivImage.setImageResource(R.drawable.rating_blankstate)
                3 -> ivImage.setImageResource(R.drawable.commentator_blankstate_icon)
                else -> ivImage.setImageResource(R.drawable.rating_blankstate)
            }

            val title = tvTitle
            title.text = getString(R.string.its_empty_in_here)
            val sub_title = tvDetail
            sub_title.text = msg
        }
    }
}
