/*
 * Passes a click on to the fragment's write-review button, so its existing click handling runs.
 */
package app.tournament.ui

import android.view.View
import com.norvirex.android.view.Button
import com.norvirex.norvirex.R

class WriteReviewClickListener(val fragment: OfficialsFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.requireView().findViewById<Button>(R.id.btnWriteReview).callOnClick()
    }
}
