/*
 * Dispatches clicks by view id: the positive button makes the fragment request write access to
 * external storage with request code 102, and the negative button sets the fragment's
 * isSelectedFlag.
 */
package app.insights.ui

import android.Manifest
import android.view.View

import com.norvirex.fcl.R

class PermissionClickListener3(val fragment: BattingInsightsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnPositive -> {
                fragment.requestPermissions(
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ), 102
                )
            }

            R.id.btnNegative -> {
                fragment.isSelectedFlag = true
            }
        }
    }
}
