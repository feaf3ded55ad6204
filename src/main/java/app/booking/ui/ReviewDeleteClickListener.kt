/*
 * Forwards a click on a confirmation's positive button to the fragment's deleteRating with the
 * stored position and reload flag. Clicks on other views are ignored.
 */
package app.booking.ui

import android.view.View
import com.norvirex.fcl.R

    class ReviewDeleteClickListener(val fragment: ReviewsFragment, val position: Int, val reload: Boolean) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (v!!.id) {
                R.id.btnPositive -> {
                    fragment.deleteRating(position, reload)
                }
            }
        }
    }
