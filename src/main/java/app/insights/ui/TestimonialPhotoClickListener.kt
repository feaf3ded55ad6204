package app.insights.ui

import android.view.View
import com.norvirex.android.util.AppUtils
import com.norvirex.norvirex.insights.GoProActivityKt
import com.norvirex.norvirex.model.Testimonials

/**
 * Handles click on a testimonial photo to show a larger version of the image.
 */
class TestimonialPhotoClickListener(
    private val adapter: GoProActivityKt.TestimonialPagerAdapter,
    private val testimonial: Testimonials
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only the testimonial's profile photo is shown. The clicked view is not used.
        AppUtils.showFullImage(v!!.context, testimonial.getProfilePhoto())
    }
}
