/*
 * Opens a player-picking screen for a result. When the owner's launch intent has
 * "extra_fielder_change", the changes screen opens; otherwise the team player list opens.
 */
package app.scorecard.listeners

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.matches.TeamPlayerActivity
import com.norvirex.norvirex.scorecard.WagonWheelActivityKt
import com.norvirex.norvirex.scorecardedit.ChangesPlayerActivityKt

class ChangePlayerClickListener(private val owner: WagonWheelActivityKt) : View.OnClickListener{

    override fun onClick(view: View?) {
        if (owner.intent.hasExtra("extra_fielder_change")) {
            val intent = Intent(owner, ChangesPlayerActivityKt::class.java)
            // Both branches pass on all of the owner's extras and its requestCode, so the owner's
            // result handling sees the same code either way.
            intent.putExtras(owner.intent.extras)
            owner.startActivityForResult(intent, owner.requestCode)
        } else {
            val intent = Intent(owner, TeamPlayerActivity::class.java)
            intent.putExtras(owner.intent.extras)
            owner.startActivityForResult(intent, owner.requestCode)
        }
    }
}
