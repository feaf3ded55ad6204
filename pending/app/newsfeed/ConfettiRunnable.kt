package app.newsfeed

import android.graphics.Color

import com.norvirex.norvirex.R
import com.norvirex.norvirex.newsfeed.ActivityOfferDetails

import nl.dionsegijn.konfetti.KonfettiView

class ConfettiRunnable(private val activity: ActivityOfferDetails) : Runnable {

    override fun run() {

        // Horizontal centre, e.g. width 1080 gives 540.
        val xPosition = (activity.findViewById<KonfettiView>(R.id.viewKonfetti).width / 2).toInt()
        // Integer division happens first: height 1000 gives 400, and 1004 also gives 400.
        val yPosition = activity.findViewById<KonfettiView>(R.id.viewKonfetti).height / 5 * 2

        val builder: nl.dionsegijn.konfetti.ParticleSystem = activity.findViewById<KonfettiView>(R.id.viewKonfetti).a()

        builder.a(
                Color.parseColor("#f99f0d"),
                Color.parseColor("#5acab2"),
                Color.parseColor("#ad2112")
        )
        builder.a(0.0, 359.0)
        builder.b(3f, 10f)
        builder.a(true)
        builder.a(10000L)
        builder.a(nl.dionsegijn.konfetti.models.Shape.RECT, nl.dionsegijn.konfetti.models.Shape.CIRCLE)
        builder.a(nl.dionsegijn.konfetti.models.Size(12, 5f))
        builder.a(xPosition.toFloat(), yPosition.toFloat())
        builder.a(200)
    }
}
