/*
 * When the clicked view is btnPositive, requests WRITE_EXTERNAL_STORAGE with code 102, which the
 * fragment's permission result receives. Other clicks are ignored.
 */
package app.marketplace.ui

import android.Manifest
import android.view.View
import com.norvirex.fcl.R
import app.main.ui.marketplace.MarketPlaceFragment

class MarketPlaceStoragePermissionClickListener(private val fragment: MarketPlaceFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (v.id == R.id.btnPositive) {
            fragment.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 102)
        }
    }
}
