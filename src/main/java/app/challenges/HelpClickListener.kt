package app.challenges

import android.view.View
import com.norvirex.android.util.AppUtils

class HelpClickListener(val fragment: PlayerMatchesFragment) : View.OnClickListener {
    /**
     * Any click on the attached view opens the help dialog.
     */
    override fun onClick(view: View) {
        AppUtils.showHelpDialog(fragment.activity)
    }
}
