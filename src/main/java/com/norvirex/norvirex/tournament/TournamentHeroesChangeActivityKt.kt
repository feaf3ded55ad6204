/*
 * Shows the three tournament award picks (tournament hero, best batsman and best bowler), lets the
 * user change each one, and submits them. onCreate reads the tournament id and calls
 * loadTournamentHeroes, which enqueues a fetch whose callback is handed this activity; the update
 * methods then draw each LeaderBoardModel field into its card. Edit taps open
 * TournamentHeroesSelectionActivity with a position and a request code, and onActivityResult
 * stores the returned model and redraws that card. The declare button opens a confirm dialog whose
 * listener receives this activity, and setTournamentHeroes needs all three picks to be non-null.
 */
package com.norvirex.norvirex.tournament

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import com.crashlytics.android.Crashlytics
import com.norvirex.android.view.CircleImageView
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.SetTournamentHeroRequest
import com.norvirex.norvirex.model.LeaderBoardModel
import com.norvirex.android.util.AppUtils
import app.tournament.ui.PlayerOfTournamentBatsmanPhotoClickListener
import app.tournament.ui.PlayerOfTournamentBowlerPhotoClickListener
import app.tournament.ui.HeroesAddGroupClickListener
import app.tournament.ui.HeroesConfirmClickListener
import app.tournament.ui.SetHeroesCallback
import app.tournament.ui.PlayerOfTournamentPhotoClickListener
import app.tournament.ui.TournamentHeroesCallback
import io.fabric.sdk.android.Fabric
import kotlinx.android.synthetic.main.activity_change_tournament_heroes.*

class TournamentHeroesChangeActivityKt : AppCompatActivity(), View.OnClickListener {
    // Holds the dialog from the latest load or submit; each call replaces the previous reference.
    var progressDialog: Dialog? = null
    var tournamentId: Int = 0
    // The three picks are null until chosen or set from outside; onActivityResult overwrites them
    // with the models returned by the selection screen.
    var bestBatsman: LeaderBoardModel? = null
    var bestBowler: LeaderBoardModel? = null
    var tournamentHero: LeaderBoardModel? = null
    // Three distinct codes (1, 2, 3) let onActivityResult tell which card the selection screen was
    // opened for.
    private val requestCodeHero = 1
    private val requestCodeBatsman = 2
    private val requestCodeBowler = 3
    private val heroesAddGroupClickListener = HeroesAddGroupClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Fabric.with(this, Crashlytics())
        setContentView(R.layout.activity_change_tournament_heroes)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.tournament_hero_title)

        // Falls back to 0 when the extra is absent, and that 0 is then sent in every request.
        tournamentId = intent.extras.getInt("tournament_id", 0)
        // Every clickable view routes to the single onClick, which switches on the view id.
        tvEditHero.setOnClickListener(this)
        viewTournamentHero.setOnClickListener(this)
        tvEditBatsman.setOnClickListener(this)
        tvEditBowler.setOnClickListener(this)

        btnDeclareHeroes.setOnClickListener(this)
        loadTournamentHeroes()
    }

    // The `title = ...` assignment in onCreate comes through here; the action bar already exists
    // then, since onCreate dereferences it with !! just before.
    override fun setTitle(title: CharSequence?) {
        if (supportActionBar != null) {
            // Generate custom CharSequence
            val SS = SpannableString(title)
            // Update the style of the CharSequence
            SS.setSpan(ResourcesCompat.getFont(applicationContext, R.font.roboto_slab_regular), 0, SS.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            supportActionBar!!.setTitle(SS)
            // Passes the plain string, so AppUtils receives the text without the span attached
            // above.
            AppUtils.setActionBarTitle(SS.toString(), supportActionBar, this)
        } else
            super.setTitle(title)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Only the home (up) item is handled; the result of super is returned even after goBack
        // runs.
        when (item!!.itemId) {
            android.R.id.home -> {
                AppUtils.goBack(this)
            }

        }

        return super.onOptionsItemSelected(item)
    }

    fun loadTournamentHeroes() {
        // Hides any empty-state view left from an earlier load before the new request starts.
        showEmptyState(false, "")
        val call = NorviRex.apiClient.getTournamentLeaderboardHeroes(AppUtils.getUserId(this), NorviRex.getInstance().authToken, tournamentId)
        progressDialog = AppUtils.showProgressDialog(this, true)
        // The tag "get_tournament_heroes" is the key onStop uses to cancel this request.
        ApiCallManager.enqueue("get_tournament_heroes", call, TournamentHeroesCallback(this))
    }

    override fun onStop() {
        super.onStop()
        // Cancels the pending load by its tag when the screen stops; the submit request, tagged
        // "set_tournament_heroes", is not cancelled here.
        ApiCallManager.cancelCall("get_tournament_heroes")
    }

    fun updateHeroSection() {
        // With no hero, the card becomes an "add player" prompt and the edit link is hidden;
        // onClick reads that hidden state to decide whether a tap on the card opens selection.
        if (tournamentHero == null) {
            viewTournamentHero.findViewById<RelativeLayout>(R.id.layCount).visibility = View.GONE
            viewTournamentHero.findViewById<LinearLayout>(R.id.layDetail).visibility = View.GONE
            viewTournamentHero.findViewById<ImageView>(R.id.viewDivider).visibility = View.GONE
            viewTournamentHero.findViewById<TextView>(R.id.txt_team).visibility = View.GONE
            tvEditHero.visibility = View.GONE

            viewTournamentHero.findViewById<CircleImageView>(R.id.img_player).setImageResource(R.drawable.add_player_icon)
            viewTournamentHero.findViewById<TextView>(R.id.txt_name).setText(R.string.select_player_of_tournament)
        } else {
            showSelectedHero()
        }
        // Redraws the batsman and bowler cards on both branches, so one call refreshes all three
        // sections.
        updateBatsmanSection()
        updateBowlerSection()
    }

    fun showSelectedHero() {
        viewTournamentHero.findViewById<RelativeLayout>(R.id.layCount).visibility = View.GONE
        viewTournamentHero.findViewById<LinearLayout>(R.id.layDetail).visibility = View.GONE
        viewTournamentHero.findViewById<ImageView>(R.id.viewDivider).visibility = View.GONE
        viewTournamentHero.findViewById<TextView>(R.id.txt_team).visibility = View.VISIBLE
        // Showing the edit link also disables the open-on-tap behaviour of the card in onClick.
        tvEditHero.visibility = View.VISIBLE
        viewTournamentHero.findViewById<TextView>(R.id.txt_name).text = tournamentHero!!.name
        viewTournamentHero.findViewById<TextView>(R.id.txt_team).text = "Team: " + tournamentHero!!.teamName

        viewTournamentHero.findViewById<TextView>(R.id.txt_count).visibility = View.GONE

        // An empty photo path gets the placeholder drawable instead of a remote load.
        if (AppUtils.isEmptyString(tournamentHero!!.profilePhoto)) {
            viewTournamentHero.findViewById<CircleImageView>(R.id.img_player).setImageResource(R.drawable.ic_placeholder_player)
        } else {
            AppUtils.loadProfileImage(this, tournamentHero!!.profilePhoto, viewTournamentHero.findViewById<CircleImageView>(R.id.img_player), true, true, -1, false, null, "s", "user_profile/")
        }

        // The listener is handed this activity, so it can read the current tournamentHero when
        // tapped.
        viewTournamentHero.findViewById<CircleImageView>(R.id.img_player).setOnClickListener(PlayerOfTournamentPhotoClickListener(this))
    }

    fun updateBatsmanSection() {
        viewBatsman.findViewById<RelativeLayout>(R.id.layCount).visibility = View.GONE
        viewBatsman.findViewById<LinearLayout>(R.id.layDetail).visibility = View.GONE
        viewBatsman.findViewById<ImageView>(R.id.viewDivider).visibility = View.GONE
        // Safe calls let this run with a null bestBatsman, leaving the name empty instead of
        // throwing.
        viewBatsman.findViewById<TextView>(R.id.txt_name).text = bestBatsman?.name
        viewBatsman.findViewById<TextView>(R.id.txt_team).text = "Team: " + bestBatsman?.teamName

        viewBatsman.findViewById<RelativeLayout>(R.id.layCount).visibility = View.GONE
        if (AppUtils.isEmptyString(bestBatsman?.profilePhoto)) {
            viewBatsman.findViewById<CircleImageView>(R.id.img_player).setImageResource(R.drawable.ic_placeholder_player)
        } else {
            AppUtils.loadProfileImage(this, bestBatsman?.profilePhoto, viewBatsman.findViewById<CircleImageView>(R.id.img_player), true, true, -1, false, null, "s", "user_profile/")
        }
        viewBatsman.findViewById<CircleImageView>(R.id.img_player).setOnClickListener(PlayerOfTournamentBatsmanPhotoClickListener(this))
    }

    fun updateBowlerSection() {
        // The block runs only when the synthetic lookup found viewBowler in the layout.
        if (viewBowler != null) {
            viewBowler.findViewById<RelativeLayout>(R.id.layCount).visibility = View.GONE
            viewBowler.findViewById<LinearLayout>(R.id.layDetail).visibility = View.GONE
            viewBowler.findViewById<ImageView>(R.id.viewDivider).visibility = View.GONE
            // Unlike the batsman card, this uses !!, so bestBowler must be set before the method
            // is called.
            viewBowler.findViewById<TextView>(R.id.txt_name).text = bestBowler!!.name
            viewBowler.findViewById<TextView>(R.id.txt_team).text = "Team: " + bestBowler?.teamName

            viewBowler.findViewById<RelativeLayout>(R.id.layCount).visibility = View.GONE
            if (AppUtils.isEmptyString(bestBowler!!.profilePhoto)) {
                viewBowler.findViewById<CircleImageView>(R.id.img_player).setImageResource(R.drawable.ic_placeholder_player)
            } else {
                AppUtils.loadProfileImage(this, bestBowler!!.profilePhoto, viewBowler.findViewById<CircleImageView>(R.id.img_player), true, true, -1, false, null, "s", "user_profile/")
            }
            viewBowler.findViewById<CircleImageView>(R.id.img_player).setOnClickListener(PlayerOfTournamentBowlerPhotoClickListener(this))
        }
    }


    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.viewTournamentHero -> {
                // Tapping the card only opens selection while no hero is chosen yet
                if (tvEditHero.visibility == View.GONE) {
                    val intent = Intent(this, TournamentHeroesSelectionActivity::class.java)
                    intent.putExtra("tournamentId", tournamentId)
                    // Position 0, 1 and 2 tell the selection screen which award is being picked
                    // (hero, batsman, bowler), matching the request codes 1, 2 and 3.
                    intent.putExtra("position", 0)
                    startActivityForResult(intent, requestCodeHero)
                }
            }
            R.id.tvEditHero -> {
                val intent = Intent(this, TournamentHeroesSelectionActivity::class.java)
                intent.putExtra("tournamentId", tournamentId)
                intent.putExtra("position", 0)
                // Unlike the card tap, the edit link opens selection whatever is already chosen.
                startActivityForResult(intent, requestCodeHero)
            }
            R.id.tvEditBatsman -> {
                val intent = Intent(this, TournamentHeroesSelectionActivity::class.java)
                intent.putExtra("tournamentId", tournamentId)
                intent.putExtra("position", 1)
                startActivityForResult(intent, requestCodeBatsman)
            }
            R.id.tvEditBowler -> {
                val intent = Intent(this, TournamentHeroesSelectionActivity::class.java)
                intent.putExtra("tournamentId", tournamentId)
                intent.putExtra("position", 2)
                startActivityForResult(intent, requestCodeBowler)
            }
            R.id.btnDeclareHeroes -> {
                // Collects only the names actually chosen, so the highlighter marks just those
                // inside the message.
                val populateName = ArrayList<String>()
                if (tournamentHero != null)
                    populateName.add(tournamentHero!!.name)
                if (bestBatsman != null)
                    populateName.add(bestBatsman!!.name)
                if (bestBowler != null)
                    populateName.add(bestBowler!!.name)
                val message = getString(R.string.confirmation)
                // Any missing pick is formatted as an empty string; for example, with only a hero
                // chosen, the batsman and bowler slots come out blank.
                val content = getString(R.string.confirm_msg_set_tournament_heroes,
                        if (tournamentHero != null) tournamentHero!!.name else "",
                        if (bestBatsman != null) bestBatsman!!.name else "",
                        if (bestBowler != null) bestBowler!!.name else "")
                // The confirm listener is given this activity; submitting happens only through
                // that listener, not directly from this click.
                AppUtils.showConfirmDialog(this, message, AppUtils.highlightText(this, content, populateName), "", getString(R.string.ok_declare), getString(R.string.btn_cancel), "", false, HeroesConfirmClickListener(this), true)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave the picks and cards unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestCodeHero) {
                // The declare button is shown only after at least one pick has been changed here.
                btnDeclareHeroes.visibility = View.VISIBLE
                // Reads the model under the key matching its request code; a missing extra makes
                // the cast throw.
                tournamentHero = data!!.extras.get("extra_tournament_hero") as LeaderBoardModel
                showSelectedHero()
            } else if (requestCode == requestCodeBatsman) {
                btnDeclareHeroes.visibility = View.VISIBLE
                bestBatsman = data!!.extras.get("extra_best_batsman") as LeaderBoardModel
                updateBatsmanSection()
            } else if (requestCode == requestCodeBowler) {
                btnDeclareHeroes.visibility = View.VISIBLE
                // Only the changed card is redrawn, not the whole hero section.
                bestBowler = data!!.extras.get("extra_best_bowler") as LeaderBoardModel
                updateBowlerSection()
            }

        }
    }


    fun showEmptyState(flag: Boolean, message: String) {
        // When true, the empty view shows the given message as its title with the detail line
        // hidden; when false, it just hides the view.
        if (flag) {
            viewEmpty.visibility = View.VISIBLE
            ivImage.setImageResource(R.drawable.team_member_card_empty)
            tvTitle.text = message
            tvDetail.visibility = View.GONE
        } else {
            viewEmpty.visibility = View.GONE
        }
    }

    // Checks the picks in fixed order (hero, batsman, bowler) and stops at the first missing one,
    // showing one message and returning false.
    fun validateSelections(): Boolean {
        if (tournamentHero == null) {
            AppUtils.showMessage(this, getString(R.string.error_select_tournament_hero), 1, true)
            return false
        }
        if (bestBatsman == null) {
            AppUtils.showMessage(this, getString(R.string.error_select_tournament_batsman), 1, true)
            return false
        }
        if (bestBowler == null) {
            AppUtils.showMessage(this, getString(R.string.error_select_tournament_batsman), 1, true)
            return false
        }
        return true
    }

    fun setTournamentHeroes() {
        // Every pick is dereferenced with !!, so a null pick throws here. The request takes the
        // hero, then the bowler, then the batsman ids, then the tournament id.
        val request = SetTournamentHeroRequest(tournamentHero!!.playerId, bestBowler!!.playerId, bestBatsman!!.playerId, tournamentId)

        val call = NorviRex.apiClient.setTournamentHeroes(AppUtils.getUserId(this), NorviRex.getInstance().authToken, request)
        progressDialog = AppUtils.showProgressDialog(this, true)
        // The "set_tournament_heroes" tag identifies this submit call in ApiCallManager, and the
        // callback is handed this activity.
        ApiCallManager.enqueue("set_tournament_heroes", call, SetHeroesCallback(this))

    }


}
