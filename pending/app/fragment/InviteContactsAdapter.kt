package app.fragment

import android.app.Activity
import com.norvirex.norvirex.model.ContactInviteModel
import com.norvirex.fcl.R
import d.g.a.a.a.g_2
import d.g.a.a.a.j_2

class InviteContactsAdapter constructor(layoutResId: Int, players : List<ContactInviteModel>, mActivity: Activity)
    : g_2<ContactInviteModel, j_2>(layoutResId, players) {

    private val players : List<ContactInviteModel> = players
    private var activity : Activity

    init{
        activity = mActivity
    }

    override fun a(holder: j_2, player: ContactInviteModel) {
        holder.a(R.id.tvPlayerName, player.contactName)
        holder.a(*intArrayOf(R.id.ivWhatsApp))
        holder.a(*intArrayOf(R.id.frmInviteSendSMS))

        // The value bound here for frmInviteSendSMS is computed from the contact's countryCode and
        // the "+91" literal.
        holder.b(R.id.frmInviteSendSMS, k.h.m_2.b(player.countryCode, "+91", false, 2, null))

        // A contact who has already been invited shows a tick in place of the SMS invite icon.
        if (player.isInvite) {
            holder.c(R.id.ivMessage, R.drawable.ic_tick_white)
        } else {
            holder.c(R.id.ivMessage, R.drawable.invite_sms)
        }
    }
}
