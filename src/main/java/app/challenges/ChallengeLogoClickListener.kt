/*
 * Shows an image preview of the given challenge's logo, using the adapter's context, whenever the
 * view it is attached to is clicked.
 */
package app.challenges

import android.view.View
import com.norvirex.norvirex.model.ChallengesKt
import com.norvirex.android.util.AppUtils

class ChallengeLogoClickListener(private val adapter: ChallengeNotificationAdapter, private val challenge: ChallengesKt) : View.OnClickListener {

    override fun onClick(view: View) {
        AppUtils.showImagePreview(adapter.context, challenge.logo)
    }

}
