/*
 * Handles showcase popup actions, acting only on the tvShowCaseLanguage id. It opens language
 * selection and closes the settings help. When the action view is the settings item, it shows the
 * help showcase again.
 */
package app.scorecard.listeners

import android.view.View
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt
import com.norvirex.fcl.R
import widget.popup.ItemActionListener
import com.norvirex.android.util.AppUtils

class ShowcaseTargetClickListener(private val activity: UpcomingMatchInfoActivityKt) : ItemActionListener {
    override fun onItemAction(id: Int, action: View?) {
        when (id) {
            R.id.tvShowCaseLanguage -> {
                AppUtils.openLanguageSelection(activity)
                activity.dismissSettingsHelp()
                if (action!!.id == activity.itemSetting!!.id)
                    activity.showHelpShowcase(action)
            }
        }
    }
}
