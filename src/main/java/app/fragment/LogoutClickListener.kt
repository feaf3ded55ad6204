/*
 * Opens the logout choice dialog by reusing InsightsFilterDialogFragment. The two options, this
 * device and all devices, go in as filter data in its arguments bundle.
 */
package app.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.norvirex.norvirex.model.FilterModel
import com.norvirex.norvirex.user.UserProfileActivityKt
import com.norvirex.fcl.R
import app.insights.ui.InsightsFilterDialogFragment

class LogoutClickListener(val activity: UserProfileActivityKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        val filterList = ArrayList<FilterModel>()
        // Each FilterModel pairs a label with a flag; only the this-device option is created with
        // true.
        filterList.add(FilterModel(activity.getString(R.string.logout_from_this_device), true))
        filterList.add(FilterModel(activity.getString(R.string.logout_from_all_devices), false))

        val bundle = Bundle()
        val dialogFragment2 = InsightsFilterDialogFragment.newInstance()
        dialogFragment2.setStyle(DialogFragment.STYLE_NO_TITLE, 0)

        bundle.putString("dialog_title", activity.getString(R.string.logout_title))
        bundle.putString("filterType", "")
        bundle.putString("filterExtraNote", activity.getString(R.string.info_logout_msg))
        bundle.putParcelableArrayList("filter_data", filterList)
        // Index 0 preselects the first entry, logging out from this device.
        bundle.putInt("selectedFilter", 0)

        // Arguments must be attached before show adds the fragment to the manager.
        dialogFragment2.arguments = bundle
        dialogFragment2.isCancelable = true

        val manager = activity.supportFragmentManager
        dialogFragment2.show(manager, "fragment_alert")
    }
}
