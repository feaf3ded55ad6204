/*
 * Retries by rechecking contacts permission on the activity reached through the owner chain.
 */
package app.fragment

import android.view.View

class ContactsRetryClickListener(val owner: InternetRetryClickListener) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.owner.activity.checkContactsPermission()
    }
}
