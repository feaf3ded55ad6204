/*
 * Shows the user's registered devices in a dialog and lets the user remove them. The title and
 * device list can be supplied through the arguments. Otherwise they are fetched from the
 * payment-details API, and the callback then fills the list. Removal goes through a confirm dialog
 * first, then an API call with its own callback. Both calls use tags that onStop cancels.
 */
package app.insights.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.Button
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.model.Device
import com.norvirex.norvirex.model.PaymentDetails
import com.norvirex.fcl.R

class DeviceListDialogFragment : DialogFragment() {
    var paymentDetails: PaymentDetails? = null
    /**
     * Starts as an empty list. It is replaced by the argument list and read by setupDeviceList to
     * build the adapter.
     */
    var devices: List<Device>? = ArrayList()
    private var  devicesAdapter:DeviceListAdapter? = null
    private var dialogTitle:String=""

    companion object {
        /**
         * Returns a fresh instance with no arguments, so the caller must set dialog_title and
         * devicesList to skip the network load.
         */
        fun newInstance():DeviceListDialogFragment {
            return DeviceListDialogFragment()
        }

        fun create(): DeviceListDialogFragment = newInstance()

        /** The callers that reach the dialog through its factory. */
        val factory: AlertDialogFactory
            get() = AlertDialogFactory
    }

    /**
     * Both functions delegate to the companion's newInstance, so every factory path yields the
     * same bare instance.
     */
    object AlertDialogFactory {
        fun create(): DeviceListDialogFragment = Companion.newInstance()

        fun newInstance(): DeviceListDialogFragment = Companion.newInstance()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because it has to be in place before the dialog is created.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Relies on the dialog already existing, which it does while the fragment is shown as a
        // dialog. Used inline as a plain fragment, the !! would throw.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.raw_dialog_devices, container)
    }

    override fun onStop() {
        // Uses the same tags passed to ApiCallManager.enqueue, so pending calls from this dialog
        // are cancelled when it stops.
        ApiCallManager.cancelCall("getUserPaymentDetails")
        ApiCallManager.cancelCall("removeRegisteredDevice")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared layout is repurposed here: the profile button is relabelled DONE and acts as
        // the confirm button, while the progress bar and follow button are hidden.
        requireView().findViewById<Button>(R.id.btnViewProfile).text="DONE"
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btnFollow).visibility=View.GONE

        // use the passed title and devices, otherwise load them from the server
        if (this.arguments != null && this.arguments!!.containsKey("dialog_title")&&this.arguments!!.containsKey("devicesList") ) {
            // Both keys are checked above, but devicesList may still hold null. setupDeviceList
            // then skips building the list.
            dialogTitle = this.arguments!!.getString("dialog_title",null)
            devices = this.arguments!!.getParcelableArrayList("devicesList")
            requireView().findViewById<TextView>(R.id.tvInfo).text = dialogTitle
            setupDeviceList()
        } else {
            loadPaymentDetails()
        }
        // The item touch listener, the button listener and the close listener are added on both
        // paths, so they are active whether the data came from the arguments or the server.
        requireView().findViewById<RecyclerView>(R.id.rvDevices).addOnItemTouchListener(DeviceRemoveClickAdapter(this@DeviceListDialogFragment))
        requireView().findViewById<Button>(R.id.btnViewProfile).setOnClickListener(DeviceListViewProfileClickListener(this@DeviceListDialogFragment))
        requireView().findViewById<ImageButton>(R.id.btnClose).setOnClickListener(DeviceListCloseClickListener(this@DeviceListDialogFragment))
    }

    fun confirmRemoveDevice(deviceId: Int) {
        // Removal is two steps: this dialog asks for confirmation, and DialogConfirmClickListener
        // keeps deviceId for the later removeDevice call.
        AppUtils.showConfirmDialog(activity, this.getString(R.string.remove), this.getString(R.string.alert_msg_confirmed_remove_device), "YES", "NO", DialogConfirmClickListener(this, deviceId), true)
    }

    fun removeDevice(deviceId: Int) {
        // The progress dialog goes to DeviceRemoveCallback together with this fragment, so the
        // callback can close it and act on the result.
        val progressDialog = AppUtils.showProgressDialog(activity as Context?, true)
        ApiCallManager.enqueue("removeRegisteredDevice", NorviRex.apiClient.removeRegisteredDevice(AppUtils.getAccessToken(activity), NorviRex.getInstance().authToken, deviceId), DeviceRemoveCallback(this, progressDialog))
    }

    private fun loadPaymentDetails() {
        // The request is scoped to the current user's id and sends both the access token and the
        // auth token.
        val call = NorviRex.apiClient.getUserPaymentDetails(AppUtils.getAccessToken(activity), NorviRex.getInstance().authToken, NorviRex.getInstance().currentUser.userId)
        val progressDialog = AppUtils.showProgressDialog(activity as Context?, true)
        ApiCallManager.enqueue("getUserPaymentDetails", call, PaymentDetailsCallback(this, progressDialog))
    }

    fun setupDeviceList() {
        // Does nothing if the fragment is detached or devices is null, so no adapter is set in
        // those cases.
        if (activity != null && devices != null) {


            requireView().findViewById<RecyclerView>(R.id.rvDevices).layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            devicesAdapter = DeviceListAdapter(R.layout.raw_pro_device, devices!!, activity!!)
            requireView().findViewById<RecyclerView>(R.id.rvDevices).adapter = devicesAdapter

        }
    }

    /**
     * Adds the fragment through its own transaction with commitAllowingStateLoss, so showing it
     * after state is saved does not throw but may be lost on restore. Any exception is printed and
     * swallowed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
