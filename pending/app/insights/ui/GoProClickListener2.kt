package app.insights.ui

import android.view.View
import com.norvirex.norvirex.insights.GoProActivityKt

class GoProClickListener2(
    private  val activity: GoProActivityKt
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only these two exact flag combinations act. Any other mix of trial and pro values
        // ignores the click.
        if (activity.getTrialCheck() == 1 && activity.getProStatus() == 0 && activity.getTrialPro() == 0) {
            activity.invokeShowPopup()
        } else if (activity.getTrialCheck() == 1 && activity.getProStatus() == 1 && activity.getTrialPro() == 1
        ) {
            activity.invokeOpenHistory()
        }
    }
}
