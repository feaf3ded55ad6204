/*
 * Handles the server reply to one invite for the contact at position. On success, an SMS invite
 * marks that row as invited and redraws the list. A WhatsApp invite shares the server's message
 * text to the contact's number. Errors are only logged.
 */
package app.fragment

import com.norvirex.norvirex.api.CallbackAdapter
import com.norvirex.norvirex.api.response.BaseResponse
import com.norvirex.norvirex.api.response.ErrorResponse
import com.norvirex.norvirex.model.ContactInviteModel
import com.google.gson.JsonObject
import com.norvirex.android.util.AppUtils
import com.orhanobut.logger.Logger

class InviteSendCallback(val fragment: InviteContactsFragment, val inviteType: String?, val position: Int, val invitee: ContactInviteModel) :
        CallbackAdapter() {
    override fun onApiResponse(error: ErrorResponse?, chResponse: BaseResponse?) {
        if (!fragment.isAdded) {
            return
        }
        if (error != null) {
            Logger.d("inviteContact $error")
            return
        }

        // data must be a Gson JsonObject; any other type, or a null response, throws here.
        val jsonObject = chResponse!!.data as JsonObject

        if (jsonObject != null) {
            Logger.d("inviteContact ${jsonObject.toString()}")
            if (inviteType.equals("sms",true)) {
                (fragment.adapter!!.getData()[position] as ContactInviteModel).invite = true
                fragment.adapter!!.notifyDataSetChanged()
            } else if (inviteType.equals("whatsapp",true)){
                // The number is countryCode directly followed by mobile: for example, "+1" and
                // "5550100" give "+15550100".
                AppUtils.shareOnWhatsApp(fragment.activity!!, jsonObject.get("message").asString, invitee.countryCode.plus(invitee.mobile))
            }
        }
    }
}
