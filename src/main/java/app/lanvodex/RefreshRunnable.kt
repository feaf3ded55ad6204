/*
 * Ends the adapter's load-more state only while the fragment is still loading.
 */
package app.lanvodex

class RefreshRunnable(private val fragment: LanvoDexFragment) : Runnable {

    override fun run() {
        if (fragment.loading)
            fragment.adapter!!.loadMoreEnd(true)
    }

}
