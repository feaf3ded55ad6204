/*
 * Shows a dialog with up to three phone numbers taken from its arguments, each in its own card
 * that is hidden when the number is missing or empty. Tapping a card's call button first notifies
 * the listener found in onCreate, then opens the dialer with that card's number. The arguments
 * bundle must be set before the fragment is shown, because onViewCreated reads it unconditionally
 * and newInstance sets none. The close, positive and negative buttons all just dismiss the dialog.
 */
package app.booking.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.norvirex.android.view.Button
import com.norvirex.android.view.TextView
import com.norvirex.fcl.R
import com.norvirex.android.util.AppUtils

class CallDialogFragment : DialogFragment(), View.OnClickListener {
    /**
     * Set in onCreate from the target fragment, the parent fragment or the host activity. It is
     * null only when none of these exists, and then the call buttons still dial but no one is
     * notified.
     */
    private var listener: CallDialogListener? = null

    companion object {
        fun newInstance(): CallDialogFragment {
            return CallDialogFragment()
        }
    }

    /**
     * A null view throws at the !! below, and any id not matched is ignored.
     */
    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btnCallSecondary -> {
                listener?.onCallRequested()
                try {
                    // The number is read back from the text view that onViewCreated filled, not
                    // from the arguments directly.
                    val uri = Uri.parse("tel:" + requireView().findViewById<TextView>(com.norvirex.norvirex.R.id.tvContactSecondary).text.toString())
                    // ACTION_DIAL only opens the dialer with the number filled in; the user still
                    // places the call.
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (e: Exception) {
                    // Reached when startActivity throws, for example when no app handles the dial
                    // intent; the listener has already been notified by then.
                    AppUtils.showMessage(activity, getString(R.string.error_device_not_supported), 1, true)
                }
            }
            R.id.btnCallLandLine -> {
                listener?.onCallRequested()
                try {
                    val uri = Uri.parse("tel:" + requireView().findViewById<TextView>(com.norvirex.norvirex.R.id.tvContactLandLine).text.toString())
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (e: Exception) {
                    AppUtils.showMessage(activity, getString(R.string.error_device_not_supported), 1, true)
                }
            }
            // Positive is hidden in onViewCreated, so in practice only close and negative reach
            // the dismiss branches.
            R.id.btnClose, R.id.btnPositive -> {
                dialog!!.dismiss()
            }
            R.id.btnNegative -> {
                dialog!!.dismiss()
            }
            R.id.btnCallPrimary -> {
                listener?.onCallRequested()
                try {
                    val uri = Uri.parse("tel:" + requireView().findViewById<TextView>(com.norvirex.norvirex.R.id.tvContactPrimary).text.toString())
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (e: Exception) {
                    AppUtils.showMessage(activity, getString(R.string.error_device_not_supported), 1, true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built, for the no-title flag to
        // take effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle)
        try {
            // Order matters here: a target fragment wins over a parent fragment, which wins over
            // the host activity.
            listener = when {
                targetFragment != null -> targetFragment as CallDialogListener
                parentFragment != null -> parentFragment as CallDialogListener
                else -> activity as CallDialogListener?
            }
        } catch (e: ClassCastException) {
            // A host that does not implement CallDialogListener fails at creation rather than on
            // the first click.
            throw ClassCastException("Calling Fragment must implement InsightsFilter")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clears the window background so that only the inflated layout's own backgrounds are
        // drawn.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_call, container)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(com.norvirex.norvirex.R.id.tvTitle).text = arguments!!.getString("dialog_title")
        // The message is optional: if the key is missing or AppUtils.isEmpty rejects its value,
        // the view is set to GONE so it takes no space.
        if (arguments!!.containsKey("dialog_msg") && !AppUtils.isEmpty(arguments!!.getString("dialog_msg", ""))) {
            requireView().findViewById<TextView>(com.norvirex.norvirex.R.id.tvMsg).text = arguments!!.getString("dialog_msg")
        } else {
            requireView().findViewById<TextView>(com.norvirex.norvirex.R.id.tvMsg).visibility = View.GONE
        }

        // Each number follows the same rule, so for example primaryNumber set to an empty string
        // hides cardPrimary.
        if (arguments!!.containsKey("primaryNumber") && !AppUtils.isEmpty(arguments!!.getString("primaryNumber", ""))) {
            requireView().findViewById<CardView>(com.norvirex.norvirex.R.id.cardPrimary).visibility = View.VISIBLE
            requireView().findViewById<TextView>(com.norvirex.norvirex.R.id.tvContactPrimary).text = arguments!!.getString("primaryNumber", "")
        } else {
            requireView().findViewById<CardView>(com.norvirex.norvirex.R.id.cardPrimary).visibility = View.GONE
        }

        if (arguments!!.containsKey("secondaryNumber") && !AppUtils.isEmpty(arguments!!.getString("secondaryNumber", ""))) {
            requireView().findViewById<CardView>(com.norvirex.norvirex.R.id.cardSecondary).visibility = View.VISIBLE
            requireView().findViewById<TextView>(com.norvirex.norvirex.R.id.tvContactSecondary).text = arguments!!.getString("secondaryNumber", "")
        } else {
            requireView().findViewById<CardView>(com.norvirex.norvirex.R.id.cardSecondary).visibility = View.GONE
        }

        if (arguments!!.containsKey("landlineNumber") && !AppUtils.isEmpty(arguments!!.getString("landlineNumber", ""))) {
            requireView().findViewById<CardView>(com.norvirex.norvirex.R.id.cardLandLine).visibility = View.VISIBLE
            requireView().findViewById<TextView>(com.norvirex.norvirex.R.id.tvContactLandLine).text = arguments!!.getString("landlineNumber", "")
        } else {
            requireView().findViewById<CardView>(com.norvirex.norvirex.R.id.cardLandLine).visibility = View.GONE
        }

        // The footer becomes a single not-now button: positive is hidden, negative is relabelled,
        // and both stay wired to dismiss.
        requireView().findViewById<Button>(com.norvirex.norvirex.R.id.btnNegative).text = getString(R.string.not_now)
        requireView().findViewById<Button>(com.norvirex.norvirex.R.id.btnPositive).visibility = View.GONE
        requireView().findViewById<Button>(com.norvirex.norvirex.R.id.btnNegative).visibility = View.VISIBLE

        requireView().findViewById<Button>(com.norvirex.norvirex.R.id.btnNegative).setOnClickListener(this)
        requireView().findViewById<ImageButton>(com.norvirex.norvirex.R.id.btnClose).setOnClickListener(this)
        requireView().findViewById<Button>(com.norvirex.norvirex.R.id.btnPositive).setOnClickListener(this)
        requireView().findViewById<TextView>(com.norvirex.norvirex.R.id.btnCallPrimary).setOnClickListener(this)
        requireView().findViewById<TextView>(com.norvirex.norvirex.R.id.btnCallSecondary).setOnClickListener(this)
        requireView().findViewById<TextView>(com.norvirex.norvirex.R.id.btnCallLandLine).setOnClickListener(this)
    }

    interface CallDialogListener {
        fun onCallRequested()
    }

    /**
     * Adds the fragment with a plain commit inside try, so a failed transaction, such as a commit
     * after the host has saved its state, is printed instead of crashing the caller.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction().add(this, tag).commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
