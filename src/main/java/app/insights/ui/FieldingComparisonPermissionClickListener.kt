/*
 * Answers the storage-permission prompt on the fielding comparison page: the positive button
 * requests the permission, and the negative one records a refusal.
 */
package app.insights.ui

import android.view.View
import com.norvirex.fcl.R

class FieldingComparisonPermissionClickListener(private val fragment: FieldingComparisonFragment) : View.OnClickListener {

    override fun onClick(v: View) {

        when (v.id) {
            R.id.btnPositive -> fragment.requestPermissions(arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), 102)
            // Refusing marks the permission as denied and shows the page's share and info icons
            // again.
            R.id.btnNegative -> FieldingComparisonFragment.setPermissionDenied(fragment,true)
        }
    }
}
