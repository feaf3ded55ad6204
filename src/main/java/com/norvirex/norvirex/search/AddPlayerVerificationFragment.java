/*
 * A dialog that sends an OTP for the chosen player as soon as its view is built and collects a
 * code typed into etCode. Tapping either don't-have-OTP button turns on pinMode, which relabels
 * the dialog and hides the resend and switch buttons; nothing in the class turns it back off.
 * Verify rejects a blank box, then sets the result on the host activity, dismisses itself and
 * finishes the host. Create the fragment through newInstance, because the view code dereferences
 * player.
 */
package com.norvirex.norvirex.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.norvirex.android.view.CircleImageView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.SigninRequest;
import com.norvirex.norvirex.model.Player;

import com.norvirex.android.util.AppUtils;
import app.official.verify.AddPlayerVerificationCallback;

/**
 * Asks for proof before a secured player is added from the search: an OTP is sent to the player
 * and its code is typed in the box (AddPlayerVerificationCallback masks it in the message shown);
 * without an OTP the player's PIN is typed instead. Verify returns the player to the search's
 * caller as "Selected Player" with "from_search", "extra_otp" and "extra_pin", which the caller
 * sends with the secured add request.
 */
public class AddPlayerVerificationFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Holds the OTP, or the PIN in pinMode; Verify reads it trimmed.
     */
    public EditText etCode;
    public Player player;
    public boolean isAddScorer;
    public int position;
    /**
     * True once "don't have OTP" was tapped: the code box then holds the player's PIN.
     */
    public boolean pinMode = false;

    public static AddPlayerVerificationFragment newInstance(Player player, boolean isAddScorer, int position) {
        AddPlayerVerificationFragment fragment = new AddPlayerVerificationFragment();
        Bundle args = new Bundle();
        args.putParcelable("Selected Player", player);
        args.putBoolean("isAddScorer", isAddScorer);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the fields keep their defaults and player stays null.
        if (getArguments() != null) {
            player = getArguments().getParcelable("Selected Player");
            isAddScorer = getArguments().getBoolean("isAddScorer");
            position = getArguments().getInt("position");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.raw_dialog_fragment_add_player_verify, container, false);
        etCode = view.findViewById(R.id.etCode);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(getString(R.string.verify_player));
        ((TextView) view.findViewById(R.id.tvDesc)).setText(Html.fromHtml(getString(R.string.add_player_otp_verify_msg, player.getName())));
        ((TextView) view.findViewById(R.id.tvPlayerName)).setText(player.getName());
        // The photo is requested only when the player has one; otherwise the layout's image stays.
        if (!AppUtils.isEmptyString(player.getPhoto())) {
            AppUtils.loadImage(getActivity(), player.getPhoto(), (CircleImageView) view.findViewById(R.id.imgPlayer),
                    true, true, -1, false, null, "s", "user_profile/");
        }
        // The separate PIN view is hidden, because the PIN is typed into etCode instead.
        view.findViewById(R.id.raw_pin_view).setVisibility(View.GONE);
        view.findViewById(R.id.btnDontHaveOtpCenter).setOnClickListener(this);
        view.findViewById(R.id.btnDontHaveOtpLeft).setOnClickListener(this);
        view.findViewById(R.id.btnResendCode).setOnClickListener(this);
        view.findViewById(R.id.btnVerify).setOnClickListener(this);
        view.findViewById(R.id.ivClose).setOnClickListener(this);
        // Runs on every view creation, so a recreated view sends another OTP.
        sendOtp();
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Buttons are found again from the fragment's view, since only etCode is kept in a field.
        View root = getView();
        if (id == R.id.btnDontHaveOtpLeft || id == R.id.btnDontHaveOtpCenter) {
            pinMode = true;
            // Any OTP already typed is cleared so it is not sent as a PIN.
            etCode.setText("");
            etCode.setHint(getString(R.string.hint_player_pin));
            root.findViewById(R.id.btnDontHaveOtpCenter).setVisibility(View.GONE);
            root.findViewById(R.id.btnDontHaveOtpLeft).setVisibility(View.GONE);
            root.findViewById(R.id.btnResendCode).setVisibility(View.GONE);
            ((TextView) root.findViewById(R.id.tvTitle)).setText(getString(R.string.dont_have_otp));
            ((TextView) root.findViewById(R.id.tvDesc)).setText(Html.fromHtml(getString(R.string.add_player_pin_verify_msg, player.getName())));
        } else if (id == R.id.btnResendCode) {
            sendOtp();
        } else if (id == R.id.ivClose) {
            dismiss();
        } else if (id == R.id.btnVerify) {
            String code = etCode.getText().toString().trim();
            // A blank or all-space entry is refused. The hint text is shown as the error and focus
            // returns to the box.
            if (code.isEmpty()) {
                etCode.setError(getString(R.string.hint_code_last_5));
                etCode.requestFocus();
                return;
            }
            Activity activity = getActivity();
            AppUtils.hideKeyboard(activity, etCode);
            Intent intent = new Intent();
            intent.putExtra("Selected Player", player);
            intent.putExtra("from_search", true);
            // Exactly one of the two extras holds the code. In pinMode, 1234 gives extra_pin 1234
            // and an empty extra_otp; otherwise it is the reverse.
            intent.putExtra("extra_pin", pinMode ? code : "");
            intent.putExtra("extra_otp", pinMode ? "" : code);
            // The result is placed on the host activity, which is then finished, so the host's
            // caller receives the player and code.
            activity.setResult(Activity.RESULT_OK, intent);
            dismiss();
            activity.finish();
        }
    }

    public final void sendOtp() {
        // The OTP request targets the player's mobile number and country code, and the callback is
        // given this fragment.
        SigninRequest request = new SigninRequest(player.getMobile(), player.getCountryCode());
        ApiCallManager.enqueue("send_otp_to_player", NorviRex.apiClient.sendOTPToPlayer(AppUtils.getDeviceId(getActivity()),
                NorviRex.getInstance().getAuthToken(), request), new AddPlayerVerificationCallback(this));
    }
}
