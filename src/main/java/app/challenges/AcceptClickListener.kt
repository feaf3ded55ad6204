/*
 * Forwards a click on btnPositive to the fragment's cancelChallenge for the stored position; other
 * views are ignored.
 */
package app.challenges

import android.view.View
import com.norvirex.fcl.R

class AcceptClickListener(val fragment: PlayerMatchesFragment, val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (view.id) {
                R.id.btnPositive -> {
                    fragment.cancelChallenge(position)
                }
        }
    }
}
