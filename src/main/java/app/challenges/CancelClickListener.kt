/*
 * Forwards a click on btnPositive to the fragment's rejectChallenge for the stored position;
 * clicks from other views do nothing.
 */
package app.challenges

import android.view.View
import com.norvirex.fcl.R

class CancelClickListener(val fragment: PlayerMatchesFragment, val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnPositive -> {
                fragment.rejectChallenge(position)
            }
        }
    }
}
