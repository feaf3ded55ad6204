/*
 * Click handler that opens the coach form from the coaches screen, carrying that screen's academy
 * and city ids.
 */
package app.booking.ui

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.booking.AddCoachActivityKt
import com.norvirex.norvirex.booking.CoachesActivityKt
import com.norvirex.android.util.AppUtils

class AddCoachClickListener(private val activity: CoachesActivityKt): View.OnClickListener {

    override fun onClick(v: View?) {
        val intent:Intent= Intent(activity,AddCoachActivityKt::class.java)
        intent.putExtra("extra_academy_id",activity.academyId)
        intent.putExtra("city_id",activity.cityId)
        // Unlike the edit path in CoachListClickListener, no coach extra is put here; the result
        // returns under the add-coach request code.
        activity.startActivityForResult(intent, activity.addCoachRequestCode)
        AppUtils.overrideTransition(activity,true)
    }
}
