/*
 * Opens the fragment's info dialog anchored on the extras info icon, using the help text from the
 * extras section of the team insights graph config.
 */
package app.insights.ui

import android.view.View
import com.norvirex.android.view.SquaredImageView
import com.norvirex.norvirex.R

class InfoClickListener(private val fragment: TeamInsightsFragment) : View.OnClickListener{
        override fun onClick(v: View?) {
            fragment.showInfoDialog(fragment.requireView().findViewById<SquaredImageView>(R.id.ivInfoExtras),fragment.teamInsights!!.insightsGraphConfigKt!!.extras!!.helpText, 0L)
        }
    }
