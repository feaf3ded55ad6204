/*
 * Hosts a barcode scanner child fragment inside a reused team-selection layout and acts on each
 * single barcode it detects. When the view is created, it reads the scan type, team and team id
 * from the host activity's intent extras. It then hides that layout's unused controls, registers
 * itself as the result listener and adds the scanner under fragment_container. A detected code is
 * routed by its profile path: player links open with the team object, team links open with the
 * team id, and anything else shows a not-found message.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.barcode.BarcodeScannerHelper
import app.barcode.ScanMode
import com.norvirex.android.util.AppUtils
import com.norvirex.android.barcodescanner.camera.CameraSourcePreview
import com.norvirex.android.view.Button
import com.norvirex.norvirex.model.Team
import com.norvirex.fcl.R
import com.google.android.gms.vision.barcode.Barcode
import com.orhanobut.logger.Logger

class BarcodeScannerFragment : Fragment(), BarcodeScannerHelper.ResultListener {

    /**
     * Read only once, when onViewCreated builds the scanner helper, so a change made after that
     * does not reach the running scanner.
     */
    var scanType: ScanMode = ScanMode.SINGLE_AUTO
    /**
     * Forwarded to openScanResult. The intent's barcodeScanType extra replaces it when present;
     * otherwise it stays globalScan.
     */
    var qrTypeExtra = "globalScan"
    /**
     * Filled from the team_name extra and passed on for player-profile links; it stays null when
     * the extra is absent.
     */
    var team: Team? = null
    /**
     * Filled from the teamId extra and passed on for team-profile links; it stays 0 when the extra
     * is absent.
     */
    var teamId: Int = 0

    /**
     * Given to the scanner helper as the only element of its camera id array.
     */
    var cameraId: Int = 0

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_my_match_team_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragment = BarcodeScannerHelper.newInstance(scanType, CameraSourcePreview.ScaleType.FIT_CENTER, intArrayOf(cameraId))

        // Despite its name, this holds the host activity and not an Intent; the extras are read
        // from that activity's intent.
        val intent = activity

        // The read is guarded by hasExtra, and the value itself is asserted non-null with !!.
        if (activity!!.intent.hasExtra("barcodeScanType")) {
            qrTypeExtra = intent!!.intent.extras!!.getString("barcodeScanType")!!
        }
        if (activity!!.intent != null) {
            if (activity!!.intent.hasExtra("team_name")) {
                team = intent!!.intent.getParcelableExtra("team_name")
            }
        }
        if (activity!!.intent != null) {
            if (activity!!.intent.hasExtra("teamId")) {
                teamId = intent!!.intent.getIntExtra("teamId", 0)
            }
        }

        // The team-selection layout's create-team button and no-internet panel have no role on
        // this screen, so both are hidden.
        val btnCreateTeam = requireView().findViewById<Button>(com.norvirex.norvirex.R.id.btnCreateTeam)
        btnCreateTeam.visibility = View.GONE

        val layoutNoInternet = requireView().findViewById<View>(com.norvirex.norvirex.R.id.layoutNoInternet)
        layoutNoInternet.visibility = View.GONE

        // The listener is attached before the add transaction, so the helper already has it once
        // it is added.
        fragment.setResultListener(this)

        val transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.fragment_container, fragment)
        transaction.commit()
    }

    /**
     * Batch results are only logged; routing happens in onBarcodeDetected.
     */
    override fun onBarcodesDetected(barcodes: List<Barcode>?) {
        Logger.e("BARCODE-SCANNER", "gots in scanner")
    }

    override fun onScanError(reason: String) {
        // Scan errors are ignored.
    }

    override fun onBarcodeDetected(barcode: Barcode?) {
        assert(barcode != null)
        Logger.e("Barcode  detected fragment! ${barcode!!.rawValue}")

        // For example, a raw value containing the player-profile path over http or https takes the
        // first branch and passes team. A team-profile path passes teamId. An empty or null raw
        // value is ignored without any message.
        if (barcode.rawValue != null) {
            if (!AppUtils.isEmptyString(barcode.rawValue.toString())) {
                if (barcode.rawValue.toString().contains("http://teamscore.example/player-profile/") || barcode.rawValue.toString().contains("https://teamscore.example/player-profile/")) {
                    AppUtils.openScanResult((activity as AppCompatActivity), barcode.rawValue, qrTypeExtra, team, true)
                } else if (barcode.rawValue.toString().contains("http://teamscore.example/team-profile/") || barcode.rawValue.toString().contains("https://teamscore.example/team-profile/")) {
                    AppUtils.openScanResult((activity as AppCompatActivity), barcode.rawValue, qrTypeExtra, teamId, true)
                } else {
                    AppUtils.showMessage(activity, getString(R.string.barcode_not_found, " player or team"), Toast.LENGTH_LONG, false)
                }
            }
        }
    }

    /**
     * The home item navigates up, and the call still returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            AppUtils.navigateUp(activity!!)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
