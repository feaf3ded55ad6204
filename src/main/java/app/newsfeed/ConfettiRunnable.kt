/*
 * Fires a single confetti burst on the offer details screen. The burst starts from a point centred
 * horizontally and two fifths of the way down the confetti view.
 */
package app.newsfeed

import android.graphics.Color

import com.norvirex.norvirex.R
import com.norvirex.norvirex.newsfeed.ActivityOfferDetails

import nl.dionsegijn.konfetti.KonfettiView

class ConfettiRunnable(private val activity: ActivityOfferDetails) : Runnable {

    override fun run() {

        // Width and height are read when this runs, so it must run after layout; otherwise both
        // are 0 and the burst starts at the top-left corner.
        val xPosition = (activity.findViewById<KonfettiView>(R.id.viewKonfetti).width / 2).toInt()
        // Integer division: a view 1000 px high gives 1000 / 5 * 2 = 400, so the origin sits 400
        // px from the top.
        val yPosition = activity.findViewById<KonfettiView>(R.id.viewKonfetti).height / 5 * 2

        val builder: nl.dionsegijn.konfetti.ParticleSystem = activity.findViewById<KonfettiView>(R.id.viewKonfetti).build()

        builder.addColors(
                Color.parseColor("#f99f0d"),
                Color.parseColor("#5acab2"),
                Color.parseColor("#ad2112")
        )
        builder.setDirection(0.0, 359.0)
        builder.setSpeed(3f, 10f)
        builder.setFadeOutEnabled(true)
        builder.setTimeToLive(10000L)
        builder.addShapes(nl.dionsegijn.konfetti.models.Shape.RECT, nl.dionsegijn.konfetti.models.Shape.CIRCLE)
        builder.addSizes(nl.dionsegijn.konfetti.models.Size(12, 5f))
        builder.setPosition(xPosition.toFloat(), yPosition.toFloat())
        builder.burst(200)
    }
}
