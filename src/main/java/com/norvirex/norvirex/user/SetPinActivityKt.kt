/*
 * Lets the signed-in user choose a four-digit PIN, with their country code and mobile number shown
 * above the entry field. The view binding, listeners and masking come from the PinEntryActivity
 * base. bindClickListeners then hands this activity to the show-PIN, skip, submit and
 * keyboard-action listeners. requestSetPin sends the PIN under the tag "set_pin", which onStop
 * cancels through ApiCallManager.
 */
package com.norvirex.norvirex.user

import android.os.Bundle
import android.view.MenuItem
import app.ui.handlers.PinEntryActivity
import app.fragment.FinishClickListener
import app.fragment.PinEditorActionListener
import app.fragment.SetPinClickListener
import app.fragment.SetPinResponseCallback
import app.fragment.ShowPinToggleListener
import com.norvirex.norvirex.NorviRex
import com.norvirex.norvirex.R
import com.norvirex.norvirex.api.ApiCallManager
import com.norvirex.norvirex.api.request.SigninPinRequest
import com.norvirex.android.util.AppUtils
import kotlinx.android.synthetic.main.activity_set_pin.*

class SetPinActivityKt : PinEntryActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_pin)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.set_pin)
        val norviRex = NorviRex.getInstance()
        val user = norviRex.currentUser
        // currentUser must be non-null here or the !! throws. The label is countryCode and mobile
        // joined by one space.
        tvPhoneNumber.text = StringBuilder().append(user!!.countryCode)
                .append(" ").append(user.mobile).toString()
        bindViews()
        setListeners()
        // The screen opens with the PIN masked (false puts the mask on).
        setMaskEnabled(false)
        bindClickListeners()
    }

    fun bindClickListeners() {
        tvShowPin.setOnClickListener(ShowPinToggleListener(this))
        btnMaybeLate.setOnClickListener(FinishClickListener(this))
        btnSubmit.setOnClickListener(SetPinClickListener(this))
        pin_hidden_edittext.setOnEditorActionListener(PinEditorActionListener(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            AppUtils.hideKeyboard(this)
            // Home closes without setting any result.
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        ApiCallManager.cancelCall("set_pin")
        super.onStop()
    }

    // region Validations

    fun isPinValid(): Boolean {
        // True only for exactly four characters: an empty field or "12345" fails. The length test
        // does not check for digits.
        return !AppUtils.isEmptyString(hiddenPinField.text.toString()) &&
                hiddenPinField.text.toString().length == 4
    }
    // endregion

    // region Requests
    fun requestSetPin(enteredPin: String) {
        // The progress dialog goes to SetPinResponseCallback along with this activity.
        val dialog = AppUtils.showProgressDialog(this, true)
        // Only the PIN is filled in; the other two request fields are null.
        val req = SigninPinRequest(null, null, enteredPin)
        val userToken = AppUtils.getUserToken(this)
        val norviRex = NorviRex.getInstance()
        // The tag must match the one onStop cancels.
        ApiCallManager.enqueue("set_pin",
                NorviRex.apiClient.setUserPin(userToken, norviRex.authToken, req),
                SetPinResponseCallback(this, dialog))
    }
    // endregion
}
