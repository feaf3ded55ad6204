/*
 * Handles taps on the delete and edit icons inside each coach row. Delete asks the coaches screen
 * to confirm, and edit reopens the coach form with that row's TeamPlayers object. Taps on the row
 * itself do nothing.
 */
package app.booking.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.booking.AddCoachActivityKt
import com.norvirex.norvirex.booking.CoachesActivityKt
import com.norvirex.norvirex.model.TeamPlayers
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.norvirex.android.util.AppUtils

class CoachListClickListener(private val activity: CoachesActivityKt): OnItemClickListener() {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        when  {
            // view and adapter are forced non-null, and the row's item is cast to TeamPlayers
            // before being passed with its position to confirmDeleteCoach.
            view!!.id == R.id.ivDelete -> {
                activity.confirmDeleteCoach(adapter!!.getData()[position] as TeamPlayers, position)
            }

            view.id==R.id.ivEdit -> {
                val intent: Intent = Intent(activity,AddCoachActivityKt::class.java)
                intent.putExtra("extra_academy_id",activity.academyId)
                intent.putExtra("city_id",activity.cityId)
                // The form and request code are the same as for adding a coach; only this extra
                // differs, carrying the row's coach.
                intent.putExtra("extra_coaches",adapter!!.getData()[position] as TeamPlayers)
                activity.startActivityForResult(intent, activity.addCoachRequestCode)
                AppUtils.overrideTransition(activity,true)
            }
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {

    }
}
