/*
 * Closes the activity when its btnPositive button is clicked, returning RESULT_OK to the caller
 * with isFinishActivity set to true. Clicks from any other view id do nothing.
 */
package app.tournament.ui

import android.app.Activity
import android.content.Intent
import android.view.View

import com.norvirex.norvirex.tournament.MapRoundsGroupsActivityKt
import com.norvirex.fcl.R

class PositiveClickListener(private val activity: MapRoundsGroupsActivityKt) : View.OnClickListener {

    override fun onClick(v: View) {
        if (v.id == R.id.btnPositive) {
            val intent = Intent()
            intent.putExtra("isFinishActivity", true)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
