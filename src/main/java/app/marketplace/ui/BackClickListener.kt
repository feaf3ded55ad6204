/*
 * Click handler that passes any click on its view to the category screen's back-press handling.
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.ActivityChooseCategoryKt

class BackClickListener(private val activity: ActivityChooseCategoryKt) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
