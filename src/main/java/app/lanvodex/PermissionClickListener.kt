/*
 * Requests write-storage permission with request code 102 through the fragment, but only when the
 * positive button is clicked.
 */
package app.lanvodex

import android.Manifest
import android.view.View
import com.norvirex.fcl.R

class PermissionClickListener(private val fragment: LanvoDexFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (v!!.id == R.id.btnPositive) {
            fragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)
        }
    }

}
