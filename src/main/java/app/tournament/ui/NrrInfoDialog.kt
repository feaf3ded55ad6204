/*
 * Dialog fragment that shows how a team's standing figure was built from a StandingMoreInfo parcel
 * passed in its arguments. When TournamentInning is 1 it shows the net run rate, with the batting
 * ratio minus the bowling ratio; otherwise it shows the quotient layout, where the minus labels
 * become the divider string. Arguments must be set on the instance from newInstance before show is
 * called. show adds the fragment through its own transaction, and the close button dismisses it
 * through DismissDialogClickListener.
 */
package app.tournament.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.norvirex.android.view.TextView
import com.norvirex.norvirex.model.StandingMoreInfo
import com.norvirex.fcl.R

/**
 * Dialog explaining how a team's net run rate or quotient was calculated.
 */
class NrrInfoDialog : DialogFragment() {
    companion object {
        /**
         * Sets no arguments, so without "team_name", "TournamentInning" and
         * "extra_standing_more_info" the layout keeps its defaults and only the close button is
         * wired.
         */
        fun newInstance(): NrrInfoDialog {
            return NrrInfoDialog()
        }
    }
    /**
     * Assigned only in onViewCreated when arguments exist; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var info: StandingMoreInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for it to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog
        // Assumes the fragment is shown as a dialog; embedded as a plain fragment, dialog is null
        // and this throws. The transparent window background leaves only the inflated layout
        // visible.
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return inflater.inflate(R.layout.raw_dialog_nrr_calculation_info, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            val inning = arguments!!.getInt("TournamentInning")
            // Throws if the parcel key is missing, even when other arguments are present.
            info = arguments!!.getParcelable("extra_standing_more_info")!!
            // Only 1 selects the NRR layout; any other value selects the quotient layout,
            // including a missing key, since getInt defaults to 0.
            if (inning == 1) {
                view.findViewById<View>(R.id.viewDivider).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.llBottomData).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tvTitle).text = arguments!!.getString("team_name") + " NRR"
                view.findViewById<TextView>(R.id.tvDivisionDivider1).text = "((" + info.devision1 + ") " + getString(R.string.divider) + " (" + info.devidor1 + "))"
                view.findViewById<TextView>(R.id.tvDivisionDivider2).text = "((" + info.devision2 + ") " + getString(R.string.divider) + " (" + info.devidor2 + "))"
                // Each ratio is rendered as "((numerator) divider (denominator))", and the batting
                // and bowling ratios are joined by " - ".
                view.findViewById<TextView>(R.id.tvBattingBowlingValue).text = "((" + info.battingDevision + ") " + getString(R.string.divider) + " (" + info.battingDevidor + ")) - " + "((" + info.bowlingDevision + ") " + getString(R.string.divider) + " (" + info.bowlingDevidor + "))"
                view.findViewById<TextView>(R.id.tvResult).text = info.netRr.toString()
            } else {
                view.findViewById<TextView>(R.id.tvFormula).text = getString(R.string.quotient_division)
                view.findViewById<TextView>(R.id.tvNrrTitle).text = getString(R.string.quotient)
                view.findViewById<TextView>(R.id.tvTitle).text = arguments!!.getString("team_name") + " QUOTIENT"
                view.findViewById<TextView>(R.id.tvDivisionDivider1).text = "((" + info.devision1 + ") " + getString(R.string.divider) + " (" + info.devidor1 + "))"
                // Both operator labels switch from minus to the divider string, because a quotient
                // divides the two ratios instead of subtracting them.
                view.findViewById<TextView>(R.id.tvMinus).text = getString(R.string.divider)
                view.findViewById<TextView>(R.id.tvMinus1).text = getString(R.string.divider)
                view.findViewById<TextView>(R.id.tvDivisionDivider2).text = "((" + info.devision2 + ") " + getString(R.string.divider) + " (" + info.devidor2 + "))"
                view.findViewById<TextView>(R.id.tvBattingBowlingValue).text = "((" + info.battingDevision + ") " + getString(R.string.divider) + " (" + info.battingDevidor + ")) " + getString(R.string.divider) + "((" + info.bowlingDevision + ") " + getString(R.string.divider) + " (" + info.bowlingDevidor + "))"
                // quotient is nullable, so a missing value sets the text to null rather than the
                // string "null".
                view.findViewById<TextView>(R.id.tvResult).text = info.quotient?.toString()
            }
        }
        // Wired whether or not arguments were supplied, so the dialog can always be closed.
        view.findViewById<ImageButton>(R.id.btnClose).setOnClickListener(DismissDialogClickListener(this))
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Adds the dialog through its own transaction; failures are only logged
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            // commitAllowingStateLoss avoids the IllegalStateException that commit throws after
            // the host has saved its state, at the cost of this add not being restored.
            ft.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
