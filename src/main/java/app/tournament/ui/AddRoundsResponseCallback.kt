/*
 * Handles the rounds API reply for AddRoundsActivityKt and fills that activity's state and views.
 * An error response shows a toast and closes the progress dialog. A success parses the
 * "roundRobin" and "knockOut" arrays into the activity's round lists and fills the bonus section.
 * It then marks rounds already in activity.selectedRounds by matching roundId to masterRoundId,
 * and builds one RoundAdapter per non-empty list, seeded with its selected rounds. It ends by
 * hiding progress and wiring the bonus switch to BonusSwitchListener.
 */
package app.tournament.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.Switch
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.Round
import com.norvirex.norvirex.tournament.AddRoundsActivityKt
import com.orhanobut.logger.Logger
import org.json.JSONException

class AddRoundsResponseCallback(val activity: AddRoundsActivityKt) : CallbackAdapter() {

    /**
     * An ErrorResponse takes priority over any body, so nothing is parsed and the round lists and
     * bonus views stay as they were.
     */
    override fun onApiResponse(resp: ErrorResponse?, baseResponse: BaseResponse?) {
        if (resp != null) {
            Logger.d("err $resp")
            AppUtils.showToast(activity.applicationContext, resp.message, Toast.LENGTH_LONG, false)
            AppUtils.hideProgress(activity.progressDialog)
            return
        }

        val jsonObject = baseResponse!!.jsonObject
        Logger.d("getAllRounds $jsonObject")

        try {
            // optJSONArray gives null for a missing key, and the ?: 0 loop bounds turn that into
            // zero passes, so a reply holding only one kind of round still fills the other list.
            val roundRobinData = jsonObject.optJSONArray("roundRobin")
            val knockOutData = jsonObject.optJSONArray("knockOut")
            for (i in 0 until (roundRobinData?.length() ?: 0)) {
                activity.roundRobinRounds.add(Round(roundRobinData.getJSONObject(i)))
            }
            for (i in 0 until (knockOutData?.length() ?: 0)) {
                activity.knockOutRounds.add(Round(knockOutData.getJSONObject(i)))
            }
            activity.findViewById<LinearLayout>(R.id.layBonus).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.tvBonusHeader).text = jsonObject.optString("header")
            activity.findViewById<TextView>(R.id.tvBonusTitle).text = jsonObject.optString("title")
            activity.findViewById<TextView>(R.id.tvBonusDetail).text = jsonObject.optString("detail")
            activity.findViewById<Switch>(R.id.switchBonusPoint).text = jsonObject.optString("switch_text")
            // optInt gives 0 when the key is missing, which leaves the switch off; only the value
            // 1 turns it on.
            activity.findViewById<Switch>(R.id.switchBonusPoint).isChecked = jsonObject.optInt("is_bonus_point_enable") == 1
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val rrickSelectedRounds = ArrayList<Round>()
        val knockOutelectedRounds = ArrayList<Round>()

        // Example: one selected round with masterRoundId 7, round-robin ids 5 and 7, knockout ids
        // 7 and 9. Both rounds with id 7 become selected, knockOutelectedRounds holds the
        // round-robin 7 and rrickSelectedRounds holds the knockout 7. A round id in both lists is
        // marked in both.
        if (activity.selectedRounds.size > 0) {
            for (i in 0 until activity.selectedRounds.size) {
                val round = activity.selectedRounds[i]
                for (j in 0 until activity.roundRobinRounds.size) {
                    if ((activity.roundRobinRounds[j] as Round).roundId == round!!.masterRoundId) {
                        (activity.roundRobinRounds[j] as Round).isSelected = true
                    }
                }

                for (j in 0 until activity.knockOutRounds.size) {
                    if ((activity.knockOutRounds[j] as Round).roundId == round.masterRoundId) {
                        (activity.knockOutRounds[j] as Round).isSelected = true
                    }
                }
            }

            for (i in 0 until activity.roundRobinRounds.size) {
                if ((activity.roundRobinRounds[i] as Round).isSelected)
                    knockOutelectedRounds.add(activity.roundRobinRounds[i] as Round)
            }
            for (i in 0 until activity.knockOutRounds.size) {
                if ((activity.knockOutRounds[i] as Round).isSelected)
                    rrickSelectedRounds.add(activity.knockOutRounds[i] as Round)
            }

        }

        // An adapter is built only for a non-empty list, and each adapter gets the selected rounds
        // collected from its own list.
        if (activity.roundRobinRounds.size > 0) {
            activity.roundRobinAdapter = RoundAdapter(com.norvirex.fcl.R.layout.raw_add_rounds, activity.roundRobinRounds, activity, false, true)
            activity.roundRobinAdapter!!.selectedRounds = knockOutelectedRounds
            (activity.findViewById<View>(R.id.rvRoundRobin) as RecyclerView).adapter = activity.roundRobinAdapter
        }

        if (activity.knockOutRounds.size > 0) {
            activity.knockOutAdapter = RoundAdapter(com.norvirex.fcl.R.layout.raw_add_rounds, activity.knockOutRounds, activity, false, true)
            activity.knockOutAdapter!!.selectedRounds = rrickSelectedRounds
            (activity.findViewById<View>(R.id.rvKnockOut) as RecyclerView).adapter = activity.knockOutAdapter
        }
        AppUtils.hideProgress(activity.progressDialog)
        // The listener is attached after isChecked was set from the reply, so loading the server
        // value does not call enableBonusPoint; only later toggles do.
        activity.findViewById<Switch>(R.id.switchBonusPoint).setOnCheckedChangeListener(BonusSwitchListener(this))
    }
}
