/*
 * Runnable that redraws the fragment's filtered shots, passing -1 as the filter.
 */
package app.scorecard.listeners

class WagonWheelDelayedTask(private val fragment: PlayerWagonWheelFragment): Runnable {
    override fun run() {
        PlayerWagonWheelFragment.redrawFilteredShots(fragment, -1)
    }
}
