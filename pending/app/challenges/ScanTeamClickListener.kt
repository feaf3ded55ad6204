/*
 * Opens the barcode scanner in "addTeam" mode when the scan button is tapped. The scan result
 * comes back to the fragment's onActivityResult under the fragment's requestCode.
 */
package app.challenges

import android.content.Intent
import android.view.View
import com.norvirex.norvirex.user.BarcodeScannerActivityKt
import com.norvirex.fcl.R

class ScanTeamClickListener(val fragment: TeamSearchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(fragment.activity, BarcodeScannerActivityKt::class.java)
        intent.putExtra("barcodeScanType", "addTeam")
        fragment.startActivityForResult(intent, fragment.requestCode)
        // This must come right after startActivityForResult so the custom enter and exit
        // animations apply to this transition.
        fragment.activity!!.overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out)
    }
}
