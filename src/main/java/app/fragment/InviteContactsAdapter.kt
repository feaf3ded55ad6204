/*
 * Binds each ContactInviteModel row. It shows the contact name and routes taps on the WhatsApp
 * icon and SMS frame to the adapter's child-click handling. It then picks the message icon from
 * the invite flag.
 */
package app.fragment

import android.app.Activity
import com.norvirex.norvirex.model.ContactInviteModel
import com.norvirex.fcl.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class InviteContactsAdapter constructor(layoutResId: Int, players : List<ContactInviteModel>, mActivity: Activity)
    : BaseQuickAdapter<ContactInviteModel, BaseViewHolder>(layoutResId, players) {

    private val players : List<ContactInviteModel> = players
    private var activity : Activity

    init{
        activity = mActivity
    }

    override fun convert(holder: BaseViewHolder, player: ContactInviteModel) {
        holder.setText(R.id.tvPlayerName, player.contactName)
        holder.addOnClickListener(*intArrayOf(R.id.ivWhatsApp))
        holder.addOnClickListener(*intArrayOf(R.id.frmInviteSendSMS))

        // The SMS frame is hidden only when countryCode equals the exact string "+91". Any other
        // value, including a differently formatted code, keeps it visible.
        holder.setGone(R.id.frmInviteSendSMS, player.countryCode.equals("+91"))

        if (player.isInvite) {
            holder.setImageResource(R.id.ivMessage, R.drawable.invite_sent)
        } else {
            holder.setImageResource(R.id.ivMessage, R.drawable.invite_sms)
        }
    }
}
