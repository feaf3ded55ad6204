/*
 * Drives the sponsor banner fade: each time an animation ends, the stored AlphaAnimation restarts
 * on the image and the sponsor's banner is loaded into it.
 */
package app.scorecard.listeners

import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.model.SponsorModel
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt

class SponsorBannerAnimationListener(
    private val owner: UpcomingMatchInfoActivityKt,
    private val sponsorImage: ImageView,
    private val animation: AlphaAnimation,
    private val item: SponsorModel
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(arg0: Animation) {
        try {
            // The end callback's parameter is arg0, so `animation` here is the constructor field.
            // If this listener is set on that same animation, every end starts it again, so the
            // fade repeats.
            sponsorImage.startAnimation(animation)
            AppUtils.loadImage(owner, item.banner, sponsorImage, false, false, -1, false, null, "", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    override fun onAnimationRepeat(animation: Animation) {}
}
