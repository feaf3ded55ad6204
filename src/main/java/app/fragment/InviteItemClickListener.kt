/*
 * Sends taps on child views in the invite list to InviteContactsFragment.inviteContact, choosing
 * the channel from the tapped view's id; taps on a whole row do nothing.
 */
package app.fragment

import android.view.View
import com.norvirex.norvirex.model.ContactInviteModel
import com.norvirex.fcl.R
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter

class InviteItemClickListener(val fragment: InviteContactsFragment) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        super.onItemChildClick(adapter, view, position)
        // position must index the adapter's current getData() list. The cast throws for any other item
        // type.
        val invitee = fragment.adapter!!.getData()[position] as ContactInviteModel
        // Taps on any other child view send no invite.
        if (view!!.id == R.id.ivWhatsApp) {
            // "whatsapp" and "sms" must match the strings that InviteSendCallback compares
            // against, ignoring case.
            fragment.inviteContact(invitee, position, "whatsapp")
        } else if (view.id == R.id.frmInviteSendSMS) {
            fragment.inviteContact(invitee, position, "sms")
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }
}
