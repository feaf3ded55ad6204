/*
 * Shows a dialog where bonus points are entered for the two teams of a match. Setup reads a JSON
 * string from the fragment arguments under "json_data", fills the team names, points and labels
 * from it, and keeps the match, tournament and team ids in fields. The cancel and submit buttons
 * and a text watcher for each team field are wired here. The submit listener later reads the ids
 * back from this fragment.
 */
package app.scorecard.listeners

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.norvirex.android.util.AppUtils
import kotlinx.android.synthetic.main.raw_dialog_fragment_bonus_point.*
import org.json.JSONObject

class BonusPointDialogFragment : DialogFragment() {
    /**
     * Looks up a child of the fragment's view, returning null while that view does not exist.
     */
    fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    var matchId: Int = 0
    var tournamentId: Int = 0
    var teamAId: Int = 0
    var teamBId: Int = 0


    companion object {
        fun newInstance() = BonusPointDialogFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(com.norvirex.fcl.R.layout.raw_dialog_fragment_bonus_point, container);
        view.setBackgroundResource(com.norvirex.fcl.R.color.colordialog);
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Callers must set arguments before the fragment is shown, since newInstance supplies none
        // and the !! throws on null.
        val data: String? = arguments!!.getString("json_data")
        // Empty or missing data dismisses the dialog instead of binding, and the listener setup
        // below runs in both cases.
        if (!AppUtils.isEmpty(data))
            bindData(JSONObject(data))
        else
            dialog?.dismiss()
        btnCancel!!.setOnClickListener(BonusPointCancelListener(this))
        btnSubmit!!.setOnClickListener(BonusPointSubmitListener(this))

        etTeamABonusPoint.addTextChangedListener(TeamABonusWatcher(this))
        etTeamBBonusPoint.addTextChangedListener(TeamBBonusWatcher(this))

    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Adds the fragment under the given tag in a transaction of its own and commits it.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val fragmentTransaction: FragmentTransaction = manager.beginTransaction()
        fragmentTransaction.add(this, tag)
        fragmentTransaction.commit()
    }



    fun bindData(data: JSONObject?) {
        if (data != null) {
            tvTeamAName.text = data.optString("team_a_name")
            tvTeamBName.text = data.optString("team_b_name")

            tvTeamAPoints.text = data.optInt("team_a_points").toString()
            tvTeamBPoints.text = data.optInt("team_b_points").toString()

            // The totals start out equal to each team's points, since no bonus has been entered
            // yet.
            tvTeamATotal.text = data.optInt("team_a_points").toString()
            tvTeamBTotal.text = data.optInt("team_b_points").toString()
            tvTitle.text = data.optString("header_text")
            btnSubmit.text = data.optString("button_2_text")
            btnCancel.text = data.optString("button_1_text")
            // These ids are kept for BonusPointSubmitListener, which copies them into the posted
            // JSON; a missing key yields optInt's default of 0.
            teamAId = data.optInt("team_a_id")
            teamBId = data.optInt("team_b_id")
            matchId = data.optInt("match_id")
            tournamentId = data.optInt("tournament_id")
        }
    }

}
