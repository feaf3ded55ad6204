/*
 * Shows a dialog that asks the player to pick left- or right-handed batting, then sends the choice
 * as a profile update. The player arrives through the arguments bundle set by newInstance and is
 * read in onCreate. onCreateDialog inflates the layout, binds the views, fills the text and the
 * two hand cards, and wires the buttons. Tapping a hand card sets battingHand, highlights that
 * card and resets the other. OK then builds an update request from the player's stored fields plus
 * the chosen hand. It queues the request under the tag update_user, which onStop cancels, and
 * PlayerProfileUpdateCallback takes the result together with the progress dialog.
 */
package com.norvirex.norvirex.scorecard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.UpdateProfileRequest;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import app.scorecard.listeners.PlayerProfileUpdateCallback;
import com.orhanobut.logger.Logger;

public class BattingStyleFragment extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.tvDesc)
    public TextView tvDesc;

    @BindView(R.id.btnOk)
    public Button btnOk;

    @BindView(R.id.btnCancel)
    public Button btnCancel;

    @BindView(com.norvirex.norvirex.R.id.viewLeftHand)
    public View viewLeftHand;

    @BindView(com.norvirex.norvirex.R.id.viewRightHand)
    public View viewRightHand;

    /**
     * Player whose profile is being edited. It is set from the arguments in onCreate and is used
     * without a null check in onCreateDialog and submitProfileUpdate, so the fragment must be
     * created through newInstance.
     */
    public Player player;

    public Context context;
    public View dialogView;

    /**
     * Chosen hand code, "LHB" or "RHB", set by the card clicks. It stays null until a card is
     * tapped, and OK checks for that before it submits.
     */
    public String battingHand;

    /**
     * Stores the player under the key "Selected Player", the same key onCreate reads back. Because
     * it goes through the arguments bundle, the player is kept when the framework re-creates the
     * fragment.
     */
    public static BattingStyleFragment newInstance(Player player) {
        BattingStyleFragment fragment = new BattingStyleFragment();
        Bundle args = new Bundle();
        args.putParcelable("Selected Player", player);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            player = getArguments().getParcelable("Selected Player");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), com.norvirex.norvirex.R.style.CustomAlertDialogStyle);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(com.norvirex.norvirex.R.layout.raw_dialog_fragment_batting_style, null);
        Logger.d("onCreateDialog ");

        // The binding must run before any view field is used, because those fields are null until
        // it fills them.
        ButterKnife.bind(this, dialogView);
        // set title
        tvTitle.setText(getString(com.norvirex.norvirex.R.string.title_batting_style));
        // The description is formatted with the player's name, and highlightText then marks that
        // name within the text.
        String message = getString(com.norvirex.norvirex.R.string.desc_bowling_style, player.getName());
        tvDesc.setText(AppUtils.highlightText(getActivity(), message, player.getName()));

        // Both buttons go to onClick, which tells them apart by view id.
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        bindHandViews();

        this.dialogView = dialogView;

        // set view
        alertDialogBuilder.setView(dialogView);
        // create alert dialog
        return alertDialogBuilder.create();
    }

    /**
     * Both hand cards use the same item layout, so each card is searched for its own imgPlayer and
     * tvPlayerName children and then given its left- or right-hand label and picture.
     */
    public final void bindHandViews() {
        ImageView imgLeftHand = viewLeftHand.findViewById(R.id.imgPlayer);
        ImageView imgRightHand = viewRightHand.findViewById(R.id.imgPlayer);

        TextView tvLeftDesc = viewLeftHand.findViewById(R.id.tvPlayerName);
        TextView tvRightDesc = viewRightHand.findViewById(R.id.tvPlayerName);

        tvLeftDesc.setText(getString(com.norvirex.norvirex.R.string.left_hand_bat));
        tvRightDesc.setText(getString(com.norvirex.norvirex.R.string.right_hand_bat));

        imgLeftHand.setImageResource(com.norvirex.norvirex.R.drawable.left_hand_bat);
        imgRightHand.setImageResource(com.norvirex.norvirex.R.drawable.right_hand_bat);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // OK submits only once a hand has been picked. Otherwise it shows an error toast and
            // leaves the dialog open.
            case R.id.btnOk:
                if (!AppUtils.isEmptyString(battingHand))
                    submitProfileUpdate();
                else
                    AppUtils.showToast(getActivity(), getString(com.norvirex.norvirex.R.string.error_select_batting_style), 1, true);
                break;
            case R.id.btnCancel:
                // Cancel closes the dialog without sending anything.
                getDialog().dismiss();
                break;

        }
    }

    public final void submitProfileUpdate() {
        // Rebuilds the full profile from the stored player and puts the chosen hand in the batting
        // field. Each zero foreign-key id (city, playing role, bowling type) is sent as null
        // rather than "0". For example, a city id of 12 goes as "12" and a city id of 0 goes as
        // null.
        UpdateProfileRequest updatePlayerRequest = new UpdateProfileRequest(player.getPkPlayerId(), player.getName(), player.getFkCityId() == 0 ? null : String.valueOf(player.getFkCityId()), player.getEmail(), player.getFkPlayingRoleId() == 0 ? null : String.valueOf(player.getFkPlayingRoleId()), battingHand, player.getFkBowlingTypeId() == 0 ? null : String.valueOf(player.getFkBowlingTypeId()), player.getDOB());

        // The progress dialog is handed to the callback below together with this fragment.
        Dialog pDialog = AppUtils.showProgressDialog((Context) getActivity(), true);

        // The call is registered under the tag update_user so that onStop can cancel it by the
        // same tag.
        ApiCallManager.enqueue("update_user", NorviRex.apiClient.updateUserProfile(AppUtils.getApiHeader(getActivity()), NorviRex.getInstance().getAuthToken(), updatePlayerRequest), new PlayerProfileUpdateCallback(this, pDialog));
    }

    @Override
    public void onStop() {
        // Cancels any update still queued under the tag used in submitProfileUpdate.
        ApiCallManager.cancelCall("update_user");
        super.onStop();
    }

    /**
     * Adds the fragment with commitAllowingStateLoss, so showing it after the host has saved its
     * state does not throw. Any exception from the transaction is caught and printed, and the
     * dialog is then not shown.
     */
    @Override
    public void show(FragmentManager fm, String tag) {
        try {
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(com.norvirex.norvirex.R.id.viewLeftHand)
    public void viewLeftHand(View view) {
        // Records the left-hand code, highlights the tapped card and resets the right one, so only
        // one card looks selected at a time.
        battingHand = "LHB";
        selectCard(view);
        deselectCard(viewRightHand);
    }

    @OnClick(com.norvirex.norvirex.R.id.viewRightHand)
    public void viewRightHand(View view) {
        // Same as the left card, but with the right-hand code and the left card reset.
        battingHand = "RHB";
        selectCard(view);
        deselectCard(viewLeftHand);
    }

    /**
     * Returns a card to its plain look: default background, hidden tick and overlay, and elevation
     * 4. The view must be a CardView that holds imgSelected and cvSelectedBackground children;
     * otherwise the cast or the visibility calls fail.
     */
    public final void deselectCard(View view) {
        CardView cardView = (CardView) view;
        cardView.setCardBackgroundColor(ContextCompat.getColor(getActivity(), com.norvirex.norvirex.R.color.background_color));
        View imgSelected = view.findViewById(com.norvirex.norvirex.R.id.imgSelected);
        View viewOverlay = view.findViewById(com.norvirex.norvirex.R.id.cvSelectedBackground);
        imgSelected.setVisibility(View.GONE);
        viewOverlay.setVisibility(View.GONE);
        cardView.setCardElevation(4.0f);
    }

    /**
     * Does the opposite of deselectCard: green background, tick and overlay shown, and elevation
     * raised to 10 so the chosen card stands above the other.
     */
    public final void selectCard(View view) {
        CardView cardView = (CardView) view;
        cardView.setCardBackgroundColor(ContextCompat.getColor(getActivity(), com.norvirex.norvirex.R.color.green_background_color));
        View imgSelected = view.findViewById(com.norvirex.norvirex.R.id.imgSelected);
        View viewOverlay = view.findViewById(com.norvirex.norvirex.R.id.cvSelectedBackground);
        imgSelected.setVisibility(View.VISIBLE);
        viewOverlay.setVisibility(View.VISIBLE);
        cardView.setCardElevation(10.0f);
    }

    /**
     * Static reader for the chosen hand; it returns null until a card has been tapped.
     */
    public static String getBattingHand(BattingStyleFragment fragment) {
        return fragment.battingHand;
    }

}
