/*
 * Handles the submit button of FilterDialog. It checks that an option is selected and asks for
 * typed text only when the last option is the one selected. It then sends the selected filter's id
 * with that text, or with an empty string, as a fake report when matchId is positive, or as a
 * survey otherwise. A missing selection or a missing comment shows a toast, and nothing is sent.
 */
package app.scorecard.listeners

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.android.view.EditText
import com.norvirex.norvirex.R

class CommentSubmitListener(val fragment: FilterDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        // A selectedPosition below 0 means no option is chosen.
        if (fragment.adapter != null && fragment.adapter!!.selectedPosition >= 0) {
            // Only the last entry needs etComments: with 5 options, position 4 reads the text.
            // filters is indexed by the adapter position, so both lists must match in order.
            if (fragment.adapter!!.selectedPosition == fragment.adapter!!.data.size - 1) {
                if (AppUtils.isEmptyString(
                        fragment.requireView().findViewById<EditText>(R.id.etComments).text.toString()
                    )
                ) {
                    AppUtils.showToast(
                        fragment.activity,
                        fragment.getString(com.norvirex.fcl.R.string.error_write_comment),
                        3,
                        true
                    )
                    return
                } else {
                    // A matchId of zero or below goes to submitSurvey.
                    if (fragment.matchId > 0) {
                        fragment.submitFakeReport(
                            fragment.filters[fragment.adapter!!.selectedPosition].id,
                            fragment.requireView().findViewById<EditText>(R.id.etComments).text.toString()
                        )
                    } else {
                        fragment.submitSurvey(
                            fragment.filters[fragment.adapter!!.selectedPosition].id,
                            fragment.requireView().findViewById<EditText>(R.id.etComments).text.toString()
                        )
                    }

                }
            } else {
                // Other options send an empty comment.
                if (fragment.matchId > 0) {
                    fragment.submitFakeReport(
                        fragment.filters[fragment.adapter!!.selectedPosition].id,
                        ""
                    )
                } else {
                    fragment.submitSurvey(
                        fragment.filters[fragment.adapter!!.selectedPosition].id, ""
                    )
                }

            }
        } else {
            AppUtils.showToast(
                fragment.activity,
                fragment.getString(com.norvirex.fcl.R.string.error_select_option),
                3,
                true
            )
        }
    }
}
