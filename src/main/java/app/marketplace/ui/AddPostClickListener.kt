/*
 * Forwards every click on the attached view to the add-post activity's confirmSaveDraftFrom().
 */
package app.marketplace.ui

import android.view.View
import com.norvirex.norvirex.marketplace.ActivityAddPostDetailsKt

class AddPostClickListener(val activity: ActivityAddPostDetailsKt):View.OnClickListener{
    override fun onClick(item: View?) {
        activity.confirmSaveDraftFrom()
    }
}
