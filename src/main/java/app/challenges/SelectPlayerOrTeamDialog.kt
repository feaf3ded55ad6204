/*
 * Shows a player or team profile in a title-less dialog driven by fragment arguments:
 * isPlayerOrTeam picks the mode, and playerId or teamId picks the entity to fetch. onViewCreated
 * reads these arguments, queues the matching tagged API call through ApiCallManager, and wires the
 * buttons to DismissClickListener and SelectClickListener, which read this dialog's public fields
 * back. onStop cancels the calls under both tags.
 */
package app.challenges

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.Button
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.GlobalConstant
import com.norvirex.norvirex.model.Player
import com.norvirex.norvirex.model.Team

class SelectPlayerOrTeamDialog : DialogFragment() {
    var playerOrTeam: String? = null
        private set
    var team: Team? = null
    var player: Player? = null
    var selectedTeam: Team? = null
        private set
    var label: String? = null
    /**
     * Id of the player or team to load; 0 means none was given, and the dialog is then dismissed
     * instead of loading.
     */
    private var entityId = 0
    var isFinishActivity = false
        private set

    companion object {
        fun create(): SelectPlayerOrTeamDialog {
            return SelectPlayerOrTeamDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.norvirex.fcl.R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(com.norvirex.fcl.R.layout.dialog_add_player, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerOrTeam = arguments!!.getString("isPlayerOrTeam")
        if (playerOrTeam.equals("player")) {

            entityId = arguments!!.getInt("playerId", 0)
            if (arguments!!.containsKey("team_name"))
                selectedTeam = arguments!!.getParcelable<Team>("team_name")

            if (entityId != 0) {
                loadPlayerProfile()
            } else {
                dialog!!.dismiss()
            }
        } else if (playerOrTeam.equals("team")) {
            entityId = arguments!!.getInt("teamId", 0)

            if (entityId != 0) {
                loadTeamProfile()
            } else {
                dialog!!.dismiss()
            }
        }

        // isFinishActivity stays false unless the argument is present; it is read later, when the
        // negative button is clicked.
        if (arguments!!.containsKey("isFinishActivity")) {
            isFinishActivity = arguments!!.getBoolean("isFinishActivity", false)
        }
        setupButtons()
    }

    fun setupButtons() {
        // Both listeners hold this dialog and read its fields at click time, so player or team
        // must be set before the positive button is pressed, or the !! in SelectClickListener
        // throws.
        requireView().findViewById<Button>(R.id.btnNegative).setOnClickListener(DismissClickListener(this))
        requireView().findViewById<Button>(R.id.btnPositive).setOnClickListener(SelectClickListener(this))
    }

    override fun onStop() {
        // Both tags are cancelled in either mode; they must match the names passed to enqueue in
        // the two load methods.
        ApiCallManager.cancelCall("get_player_profile_mini")
        ApiCallManager.cancelCall("getTeamProfileInfo")
        super.onStop()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Adds and commits the fragment directly; any exception from the transaction is printed
        // instead of reaching the caller.
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun loadPlayerProfile() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.layContent).visibility = View.GONE

        // The last argument is the association id when it is positive, else -1; for example,
        // ASSOCIATION_ID 0 sends -1 and 7 sends 7.
        var position = -1
        if (GlobalConstant.ASSOCIATION_ID > 0) {
            position = GlobalConstant.ASSOCIATION_ID
        }

        val call = NorviRex.apiClient.getPlayerProfileMini(AppUtils.getDeviceId(activity), NorviRex.getInstance().getAuthToken(), entityId, position)
        ApiCallManager.enqueue("get_player_profile_mini", call, AddPlayerCallback(this))
    }

    fun loadTeamProfile() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.layContent).visibility = View.GONE

        // The team id is sent as a string, and the final argument is always -1.
        val call = NorviRex.apiClient.getTeamProfileInfo(AppUtils.getDeviceId(activity), NorviRex.getInstance().getAuthToken(), entityId.toString(), -1)

        ApiCallManager.enqueue("getTeamProfileInfo", call, TeamProfileCallback(this))
    }
}
