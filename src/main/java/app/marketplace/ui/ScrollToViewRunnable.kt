/*
 * Runnable that scrolls the edit-seller-profile NestedScrollView to the target view's bottom edge,
 * with horizontal offset 0. The bottom value is read when run, so before layout it is 0.
 */
package app.marketplace.ui

import android.view.View
import androidx.core.widget.NestedScrollView
import com.norvirex.norvirex.R
import com.norvirex.norvirex.marketplace.EditSellerProfileActivityKt

class ScrollToViewRunnable(
    private val activity: EditSellerProfileActivityKt,
    private val scrollTarget: View
) : Runnable {
    override fun run() {
        // Scroll NestedScrollView to the target view's position
        activity.findViewById<NestedScrollView>(R.id.nestedScrollView)
            .scrollTo(0, scrollTarget.bottom)
    }
}
