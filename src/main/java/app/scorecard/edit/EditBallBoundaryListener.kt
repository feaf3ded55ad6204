/*
 * Copies a compound button's state onto the edited ball: checked stores boundry 1, unchecked
 * stores 0.
 */
package app.scorecard.edit

import android.widget.CompoundButton
import com.norvirex.norvirex.scorecardedit.EditBallActivity

class EditBallBoundaryListener(val activity: EditBallActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, checked: Boolean) {
        activity.ball.boundry = if (checked) 1 else 0
    }
}
