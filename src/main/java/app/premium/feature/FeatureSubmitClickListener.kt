/*
 * Handles the submit button of PremiumFeatureSelectionActivity by reading the selected ids from
 * its adapter. If there is no adapter or the ids are empty, a toast asks the user to choose a
 * feature; otherwise the ids go to saveSelectedFeature.
 */
package app.premium.feature

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.premium.PremiumFeatureSelectionActivity
import com.norvirex.fcl.R
import com.orhanobut.logger.Logger

class FeatureSubmitClickListener(private val activity: PremiumFeatureSelectionActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        val selectedIds = activity.adapter?.selectedIds
        Logger.d(selectedIds, *arrayOf<Any>())
        if (activity.adapter == null || AppUtils.isEmptyString(selectedIds)) {
            AppUtils.showToast(activity, activity.getString(R.string.error_select_premium_feature), 1, false)
        } else {
            activity.saveSelectedFeature(selectedIds!!)
        }
    }

}
