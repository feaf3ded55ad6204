/*
 * Runs the activity's refreshContacts whenever something executes this Runnable.
 */
package app.marketplace.ui

import com.norvirex.norvirex.marketplace.ActivityBuyersContactKt

class ContactRefreshRunnable(private val activity: ActivityBuyersContactKt) : Runnable {

    override fun run() {
        activity.refreshContacts()
    }
}
