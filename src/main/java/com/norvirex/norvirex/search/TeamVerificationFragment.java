/*
 * Lets the user prove they know a team before it is picked. newInstance packs the team, its
 * players and the tournament flag into arguments, and onCreate unpacks them. onCreateView lists
 * the players through a PlayerSearchAdapter and sends the three buttons to onClick. verify and the
 * resend button both read the adapter's selectedPlayer. sendOtp stores the five-digit code it
 * finds in the server's reply in sentCode, and verify accepts that code as well as the last five
 * digits of the player's mobile. On a match the host activity gets RESULT_OK and is finished.
 */
package com.norvirex.norvirex.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.request.SigninRequest;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;

import com.norvirex.android.util.AppUtils;
import app.official.verify.PlayerItemClickListener;
import app.official.verify.PlayerSearchAdapter;

import java.util.ArrayList;

/**
 * Verifies that the user knows a team before it is picked: the user taps one of the team's players
 * and enters the last five digits of that player's mobile number (or the code an OTP sent to the
 * player carries). A match returns the team to the host screen as "Selected Team" with
 * "from_search" true, the way the search screens return a team.
 */
public class TeamVerificationFragment extends DialogFragment implements View.OnClickListener {
    public TextView tvTitle;
    public TextView tvDesc;
    public TextInputLayout ilCode;
    public EditText etCode;
    public Button btnVerify;
    public Button btnResendCode;
    public ImageView ivClose;
    public RecyclerView recyclePlayers;
    public LinearLayout layNumber;
    public TextView tvSelectedPlayerInfo;

    public PlayerSearchAdapter playerAdapter;
    public Team team;
    public ArrayList<Player> players;
    public boolean addToTournament;
    /**
     * Five-digit code taken from the latest send_otp_to_player reply; each new reply that carries
     * one overwrites it. While it is null, code.equals(sentCode) is false, so only the mobile
     * digits can match.
     */
    public String sentCode;

    /**
     * All three values go into the arguments bundle, so Team and Player must be Parcelable, and
     * the values are restored with the fragment.
     */
    public static TeamVerificationFragment newInstance(Team team, ArrayList<Player> players, boolean addToTournament) {
        TeamVerificationFragment fragment = new TeamVerificationFragment();
        Bundle args = new Bundle();
        args.putParcelable("team", team);
        args.putParcelableArrayList("players", players);
        args.putBoolean("add_to_tournament", addToTournament);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            team = getArguments().getParcelable("team");
            players = getArguments().getParcelableArrayList("players");
            addToTournament = getArguments().getBoolean("add_to_tournament");
        }
        // An empty list keeps the adapter and the verify step from meeting a null player list.
        if (players == null) {
            players = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_team_verification, container, false);
        ButterKnife.bind(this, view);
        tvTitle.setText(getString(R.string.verify_team_title, team != null ? team.getName() : ""));
        tvDesc.setText(getString(R.string.verify_team_msg));
        playerAdapter = new PlayerSearchAdapter(getActivity(), R.layout.raw_verify_team_player, players, true);
        recyclePlayers.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclePlayers.setAdapter(playerAdapter);
        // Taps on a player row go through PlayerItemClickListener, which is given this fragment.
        recyclePlayers.addOnItemTouchListener(new PlayerItemClickListener(this));
        btnVerify.setOnClickListener(this);
        btnResendCode.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose) {
            dismiss();
        } else if (id == R.id.btnResendCode) {
            // Resending needs a picked player; without one the tap does nothing.
            if (playerAdapter.selectedPlayer != null) {
                sendOtp(playerAdapter.selectedPlayer);
            }
        } else if (id == R.id.btnVerify) {
            verify();
        }
    }

    /**
     * Reads the picked player and the trimmed input, then compares the input with the mobile's
     * last five digits or with sentCode.
     */
    public final void verify() {
        Player player = playerAdapter.selectedPlayer;
        String code = etCode.getText().toString().trim();
        // Either a missing player or empty input shows the same hint as the field's error and
        // stops.
        if (player == null || code.isEmpty()) {
            ilCode.setError(getString(R.string.hint_code_last_5));
            return;
        }
        // Clears an error left from an earlier attempt once both inputs are present.
        ilCode.setErrorEnabled(false);
        String mobile = player.getMobile() == null ? "" : player.getMobile();
        // Keeps the last five characters, or the whole number when it is shorter. For example,
        // "9876543210" becomes "43210", while "123" stays "123".
        String last5Digit = mobile.length() >= 5 ? mobile.substring(mobile.length() - 5) : mobile;
        // The isEmpty guard stops a player with no mobile from matching on the digits. Such a
        // player can then pass only through sentCode.
        if ((!last5Digit.isEmpty() && last5Digit.equalsIgnoreCase(code)) || code.equals(sentCode)) {
            Activity activity = getActivity();
            Intent intent = new Intent();
            intent.putExtra("Selected Team", team);
            intent.putExtra("from_search", true);
            // The result is set before finish() so that the screen which started the host activity
            // receives the team.
            activity.setResult(Activity.RESULT_OK, intent);
            dismiss();
            activity.finish();
        } else {
            // On a mismatch the dialog stays open so the user can try again or pick another
            // player.
            AppUtils.showAlert(getActivity(), getString(R.string.error_player_verify_by_number), 1, true);
        }
    }

    /**
     * Sends an OTP to the picked player; the code in the server's message is kept for verify() and
     * masked before it is shown.
     */
    public final void sendOtp(Player player) {
        // The request carries the picked player's mobile and country code.
        SigninRequest request = new SigninRequest(player.getMobile(), player.getCountryCode());
        // The call is queued under the tag "send_otp_to_player", with the device id and the
        // current auth token.
        ApiCallManager.enqueue("send_otp_to_player", NorviRex.apiClient.sendOTPToPlayer(AppUtils.getDeviceId(getActivity()),
                NorviRex.getInstance().getAuthToken(), request), new CallbackAdapter() {
            @Override
            public void onApiResponse(ErrorResponse err, BaseResponse response) {
                // A reply that arrives after the fragment has left its activity is dropped.
                if (getActivity() == null) {
                    return;
                }
                if (err != null) {
                    AppUtils.showToast(getActivity(), err.getMessage(), 1, false);
                    return;
                }
                // A missing "message" field leaves an empty message, so no code is found and
                // nothing is stored.
                JsonObject object = (JsonObject) response.getData();
                String message = object.has("message") ? object.get("message").getAsString() : "";
                // Example: the message "Your code is 12345" gives a pin of "12345". sentCode
                // becomes "12345" and the toast reads "Your code is *****".
                String pin = AppUtils.findPattern(message, "\\d{5}");
                if (pin != null) {
                    sentCode = pin;
                    message = message.replace(pin, "*****");
                }
                AppUtils.showToast(getActivity(), message, 2, true);
            }
        });
    }
}
