/*
 * Shows a player's head-to-head records in a list, with an empty-state panel when there are none,
 * and opens the player's profile or insights from two buttons. onViewCreated calls initViews to
 * set up the list and the button listeners. The host then calls showHeadToHead, which stores the
 * mode and player id that openInsights and openPlayerProfile read later through the click listener
 * classes. Most view helpers go through requireView, so they must run while the fragment's view
 * exists.
 */
package app.scorecard.listeners

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.insights.PlayerInsighsActivity
import com.norvirex.norvirex.login.PlayerProfileActivity
import com.norvirex.norvirex.model.PlayerHeadToHead
import com.norvirex.fcl.R
import app.insights.ui.DeviceListDialogFragment
import com.norvirex.android.util.AppUtils
import kotlinx.android.synthetic.main.fragment_player_head_to_head.view.*

class PlayerHeadToHeadFragment : Fragment() {
    // Whether the last data shown were batting records rather than bowling records; set by
    // showHeadToHead.
    var batsmanMode = true
    // Player whose records are shown; zero until showHeadToHead sets it, then sent to the insights
    // and profile screens.
    var playerId = 0
    fun showHeadToHead(playerHeadToHead: ArrayList<PlayerHeadToHead> , isBatsman : Boolean, id : Int) {

        batsmanMode = isBatsman
        playerId = id
        // Each non-empty call puts a new adapter on the list. An empty list keeps the old adapter
        // and shows the empty panel, with batting or bowling text chosen by isBatsman.
        if(playerHeadToHead.size > 0) {
            val adapter = HeadToHeadAdapter(activity, R.layout.raw_player_head_to_head, playerHeadToHead, isBatsman)
            requireView().recycleHeadToHead.adapter = adapter
            showEmptyState(false, null)
        } else {

            if(isBatsman) {
                showEmptyState(true, getString(R.string.head_to_head_batsman_blank_stat))
            } else {
                showEmptyState(true, getString(R.string.head_to_head_bowler_blank_stat))
            }

        }
    }

    //Open player Insights
    fun openInsights(){
        // Logged-out users only get a message. A pro user on a valid device goes to insights, a
        // pro user on any other device gets the device list dialog, and a non-pro user goes to the
        // Go Pro screen.
        if (NorviRex.getInstance().isLoggedOut) {
            AppUtils.showMessage(activity, getString(R.string.please_login_msg),
                3,false)
        } else {
            val user = NorviRex.getInstance().currentUser
            if (user.isPro == 1) {
                if (user.isValidDevice == 1) {
                    startActivity(Intent(activity, PlayerInsighsActivity::class.java)
                        .putExtra("playerId", playerId))
                } else {
                    // The dialog is shown on childFragmentManager, which ties it to this fragment,
                    // and the user can dismiss it.
                    val newFragment =  DeviceListDialogFragment.factory.create()
                    newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
                    newFragment.isCancelable = true
                    newFragment.show(childFragmentManager, "fragment_alert")
                }
            } else {
                val goProIntent = Intent(activity, GoProActivityKt::class.java)
                goProIntent.putExtra("pro_from_tag", "MINI_PROFILE_PRO")
                goProIntent.putExtra("isCallFrom", "player")
                startActivity(goProIntent)
                // Marks a refresh as needed through AppUtils after the Go Pro screen is started.
                AppUtils.setNeedsRefresh(activity, true)
            }
        }
    }

    fun openPlayerProfile() {
        var intent = Intent(activity, PlayerProfileActivity::class.java)
        // myProfile is true only for a logged-in user whose userId equals playerId; it is always
        // false for logged-out users.
        if (NorviRex.getInstance().isLoggedOut) {
            intent.putExtra("myProfile", false)
        } else {
            if (playerId == NorviRex.getInstance().currentUser.userId) {
                intent.putExtra("myProfile", true)
            } else {
                intent.putExtra("myProfile", false)
            }
        }

        intent.putExtra("playerId", playerId)
        startActivity(intent)
        AppUtils.setNeedsRefresh(activity, true)

    }

    fun getRecyclerView(): View {
        return requireView().recycleHeadToHead
    }

    fun initViews() {
        // Vertical, non-reversed layout for the records list.
        requireView().recycleHeadToHead.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().recycleHeadToHead.isNestedScrollingEnabled = false
        // Adds the do-nothing listener as an item touch listener, so touching a row triggers no
        // action.
        requireView().recycleHeadToHead.addOnItemTouchListener(EmptyItemClickListener())
        // Both buttons call back into this fragment through small listener classes, which read
        // playerId at click time rather than at setup.
        requireView().btnViewProfile.setOnClickListener(ViewProfileClickListener(this))
        requireView().btnViewInsights.setOnClickListener(InsightsClickListener(this))
        // Constant comparison: the insights button always stays hidden
        if ("0".equals("1",true)){
            requireView().btnViewInsights.visibility = View.VISIBLE
        } else{
            requireView().btnViewInsights.visibility = View.GONE

        }


    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_player_head_to_head, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Show empty state message
     *
     * @param show show or hide empty view
     */
    fun showEmptyState(show: Boolean, message: String?) {
        // Returns early when the fragment is not attached to an activity.
        if (!isAdded) return
        if (!show) {
            // Hiding only changes the panel's visibility, so the image and title keep their last
            // values.
            requireView().viewEmpty.visibility= View.GONE
        } else {
            // The panel always uses the same blank-stat image and hides the detail text; only the
            // title follows message.
            requireView().viewEmpty.visibility= View.VISIBLE
            requireView().ivImage.visibility= View.VISIBLE
            requireView().ivImage.setImageResource(R.drawable.headt_to_head_blank_stat)
            requireView().tvTitle.text = message
            requireView().tvDetail.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }


}
