/*
 * Handles the result of an Account Kit account lookup for the sign-up activity. On success it logs
 * the phone and token identifiers and copies the number and country code onto the activity. It
 * then builds one JSON payload from the account and the access token passed in at construction and
 * hands it to the activity's Facebook sign-in. Errors stop at logging.
 */
package app.award.listeners

import com.norvirex.norvirex.login.SignUpActivityNew
import com.facebook.accountkit.AccessToken
import com.facebook.accountkit.Account
import com.facebook.accountkit.AccountKitError
import com.google.gson.JsonObject
import com.orhanobut.logger.Logger

class AccountVerifiedCallback(
    private val activity: SignUpActivityNew,
    private val accessToken: AccessToken
) : com.facebook.accountkit.AccountKitCallback<Account> {
    /**
     * On error no sign-in call is made; only Logger.e receives the error text.
     */
    override fun onError(error: AccountKitError) {
        Logger.e("AccountKit" + error.toString())
    }

    override fun onSuccess(account: Account) {
        account.id
        val phoneNumber = account.phoneNumber
        phoneNumber.toString()
        phoneNumber.countryCode

        Logger.d(" phoneNumber.countryCode " + phoneNumber.countryCode)
        Logger.d(" phoneNumber.phoneNumber " + phoneNumber.phoneNumber)
        Logger.d(" account.getId() " + account.id)
        Logger.d(" accessToken.accountId " + accessToken.accountId)
        Logger.d(" accessToken.applicationId " + accessToken.applicationId)
        // The activity gets the number and country code as two separate values, the same split
        // used by the two JSON properties below.
        activity.phoneNumber = phoneNumber.phoneNumber
        activity.countryCode = phoneNumber.countryCode
        // country_code, phone_number, account_id, application_id and token are sent together in
        // one object to signInWithFacebook.
        val jsonObject = JsonObject()
        jsonObject.addProperty("country_code", phoneNumber.countryCode)
        jsonObject.addProperty("phone_number", phoneNumber.phoneNumber)
        jsonObject.addProperty("account_id", account.id)
        jsonObject.addProperty("application_id", accessToken.applicationId)
        // The token comes from the constructor's AccessToken, not from the account, so the
        // callback must be built with the token that produced this account.
        jsonObject.addProperty("token", accessToken.token)
        activity.signInWithFacebook(jsonObject)
    }

}
