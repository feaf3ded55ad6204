/*
 * Click handler for a permission prompt shown by BestBowlerFragment. The negative button asks the
 * fragment to dismiss the prompt, and the positive button requests write access to external
 * storage.
 */
package app.insights.ui

import android.Manifest
import android.view.View
import com.norvirex.fcl.R

class PermissionDialogListener(val owner: BestBowlerFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
            when (view!!.id) {
                R.id.btnNegative -> {
                    BestBowlerFragment.dismissPermissionRequest(owner, true)

                }

                // 102 is the request code that the fragment's permission result callback receives
                // with the outcome.
                R.id.btnPositive -> {
                    /**
                     * Request the permission.
                     */

                    owner.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        102
                    )

                }
            }

    }
}
