/*
 * Lists the groups of a tournament, whose id comes from the "tournament_id" extra, and lets the
 * user add, delete and confirm groups. onCreate runs setupViews, sets the title and then
 * loadGroups, which sends the request with GroupsLoadCallback. Deleting is a two-step path:
 * confirmDeleteGroup shows an alert with GroupDeleteListener, and removeGroup sends the request
 * with GroupDeleteCallback and the list index. onActivityResult reloads the list after a
 * successful child activity and passes cancellation up to its own caller.
 */
package com.norvirex.norvirex.tournament

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.GroupsModelKt
import com.norvirex.android.util.AppUtils
import app.tournament.ui.GroupDeleteListener
import app.tournament.ui.GroupDeleteCallback
import app.tournament.ui.GroupsLoadCallback
import app.tournament.ui.GroupItemClickListener
import app.tournament.ui.AddGroupClickListener
import app.tournament.ui.TournamentGroupsDoneClickListener
import app.tournament.ui.PositiveDismissListener
import app.tournament.ui.GroupAdapter
import kotlinx.android.synthetic.main.fragment_player_matches.*

class TournamentGroupsActivityKt : AppCompatActivity() {

    var selectedGroupPosition = 0
    // Compared in onActivityResult to decide whether a RESULT_OK return reloads the groups.
    var groupRequestCode = 0
    var progressDialog: Dialog? = null
    var adapter: GroupAdapter? = null
    var tournamentId = 0
    var groups = ArrayList<GroupsModelKt>()
    // Stays false unless the launching intent carries "hasSelectOption".
    var hasSelectOption = false
    var itemWidth = 0
    private var viewCache : HashMap<Int,View?>? = null


    /**
     * method to delete group from tournament
     * @param tournamentTeamId id of the group
     * @param index position to remove from list
     */
    fun removeGroup(tournamentTeamId: String, index: Int) {
        // The id is sent unchanged, and index goes to the callback so it knows which list entry
        // the deletion refers to.
        val call = NorviRex.apiClient.removeGroupFromTournament(AppUtils.getApiHeader(this),NorviRex.getInstance().authToken, tournamentTeamId)
        progressDialog = AppUtils.showProgress(this, true)
        // Sent under the tag "deleteTeamFromTournament".
        ApiCallManager.enqueue("deleteTeamFromTournament", call, GroupDeleteCallback(this, index))
    }

    /**
     * method to load groups of tournament
     */
    fun loadGroups() {
        // tournamentId must already be set by setupViews, or the request is sent with its default
        // of 0.
        val call = NorviRex.apiClient.getTournamentGroups(AppUtils.getApiHeader(this),NorviRex.getInstance().authToken,tournamentId)
        progressDialog = AppUtils.showProgress(this, true)
        // Sent under the tag "getAllRounds".
        ApiCallManager.enqueue("getAllRounds", call, GroupsLoadCallback(this))
    }

    private fun setupViews() {
        // The extra must exist and hold an Int, because the !! and the cast throw otherwise.
        tournamentId = intent.extras!!.get("tournament_id") as Int

        // The hasExtra guard keeps the default of false when the launcher leaves this extra out.
        if (intent.hasExtra("hasSelectOption"))
            hasSelectOption = intent.extras!!.getBoolean("hasSelectOption", false)

        btnAddTeam.visibility = View.VISIBLE
        btnCancel.visibility = View.VISIBLE
        btnAddTeam.text = getString(R.string.add_groups)

        rvMatches.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color_old))
        rvMatches.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvMatches.addOnItemTouchListener(GroupItemClickListener(this))

        btnAddTeam.setOnClickListener(AddGroupClickListener(this))

        btnCancel.setOnClickListener(TournamentGroupsDoneClickListener(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // RESULT_OK reloads only when requestCode equals groupRequestCode. RESULT_CANCELED from
        // any child also cancels and finishes this activity, and other result codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == groupRequestCode)
                loadGroups()
        } else if (resultCode == Activity.RESULT_CANCELED) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_player_matches)

        // init actionbar
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // setupViews sets tournamentId, so it runs before loadGroups.
        setupViews()
        // This assignment goes through the overridden setTitle below.
        title = getString(R.string.groups_title)
        loadGroups()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.menu_bedge_info, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            android.R.id.home -> AppUtils.finishActivity(this)
            R.id.action_info -> showInfoDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * method to show info for add group
     */
    private fun showInfoDialog() {
        // The negative label is empty and PositiveDismissListener handles the button.
        AppUtils.showResourceAlert(this, R.string.groups_title, R.string.add_group_info, "OK", "", PositiveDismissListener, true)
    }

    // When an action bar exists, the title is wrapped in a SpannableString that spans the loaded
    // font from 0 to its length. Otherwise the platform title is used.
    override fun setTitle(title : CharSequence?) {
        if (supportActionBar!=null) {
            val s = SpannableString(title)
            s.setSpan(ResourcesCompat.getFont(applicationContext, R.font.roboto_slab_regular), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            supportActionBar!!.setTitle(s)
            AppUtils.applyActionBarTitle(s.toString(),supportActionBar,this)
        } else
            super.setTitle(title)
    }

    // confirm to remove group from tournament
    fun confirmDeleteGroup(groupsModelKt: GroupsModelKt, position: Int) {
        // position is handed to the listener along with the model, for use once the deletion is
        // confirmed.
        val ec = GroupDeleteListener(this, groupsModelKt, position)
        AppUtils.showAlert(
            this, getString(R.string.mnu_title_delete),
            getString(R.string.alert_msg_confirmed_delete_group),
            "YES", "NO", ec, true
        )
    }

    /**
     * method to show and hide empty view
     */
    fun toggleEmptyView(showEmptyView: Boolean, strMessage: String) {
        if (showEmptyView) {
            // Throws if the layout has no viewEmpty, and the cast below requires a RelativeLayout
            // parent.
            var vEmpty = findViewCached(R.id.viewEmpty)
            var layoutParams = vEmpty!!.layoutParams as RelativeLayout.LayoutParams
            // Zero margins and a MATCH_PARENT height make the empty view fill its parent.
            layoutParams.setMargins(0, 0, 0, 0)
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
            vEmpty.layoutParams = layoutParams
            // The detail text gets 25dp of padding on the left and right.
            tvDetail.setPadding(AppUtils.dpToPx(this, 25), 0, AppUtils.dpToPx(this, 25), 0)
            vEmpty.setBackgroundResource(R.color.white)
            vEmpty.visibility = View.VISIBLE
            val strGroup = getString(R.string.add_groups)

            tvDetail.setText(strMessage)
            tvTitle.setText(AppUtils.getSpannable(this, strGroup, getString(R.string.add_groups))!!)
            ivImage.setImageResource(R.drawable.groups_blank_state)

        } else
            findViewCached(R.id.viewEmpty)!!.visibility = View.GONE
    }

    //------------------------------------------
    // for cache views
    //------------------------------------------
    fun findViewCached(id : Int) : View? {
        // Same caching rule as in the gallery screen: the map is created on first use, and null
        // lookups are not reused, so they are retried on each call.
        if (viewCache == null)
            viewCache = HashMap()

        var v = viewCache!![id]
        if (v == null) {
            val view = findViewById<View>(id)
            viewCache!![id] = view
            v = view
        }
        return v
    }
}
