/*
 * Shows a dialog where the player picks a bowling type from a two-column grid, then sends the
 * choice as a profile update. The player comes in through the arguments bundle set by newInstance.
 * onCreateDialog inflates the layout, binds the views, fills the grid from the bowling types held
 * by NorviRex.appManager, and wires the item touches and the buttons. The adapter's
 * selectedBowlingType holds the current pick: OK submits only when it is set, building the request
 * from the player's stored fields plus that type's id. The call is queued under the tag
 * update_user, cancelled in onStop, and answered by BowlingStyleUpdateCallback.
 */
package com.norvirex.norvirex.scorecard;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.UpdateProfileRequest;
import com.norvirex.norvirex.model.BowlingType;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import app.scorecard.listeners.BowlingStyleItemClickListener;
import app.scorecard.listeners.BowlingStyleUpdateCallback;
import app.scorecard.listeners.BowlingTypeAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

public class BowlingStyleFragment extends DialogFragment implements View.OnClickListener {
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.tvDesc)
    public TextView tvDesc;

    @BindView(R.id.btnOk)
    public Button btnOk;

    @BindView(R.id.btnCancel)
    public Button btnCancel;

    @BindView(com.norvirex.norvirex.R.id.recycle_bowling_style)
    public RecyclerView recycleBowlingStyle;

    /**
     * Set from the arguments in onCreate and used there and in onCreateDialog without a null
     * check, so the fragment must be created with newInstance.
     */
    public Player player;
    /**
     * Holds both the grid items and the current pick in selectedBowlingType, which onClick and
     * submitProfileUpdate read.
     */
    public BowlingTypeAdapter styleAdapter;
    public Context context;
    public View dialogView;

    /**
     * Uses the same "Selected Player" key that onCreate reads back.
     */
    public static BowlingStyleFragment newInstance(Player player) {
        BowlingStyleFragment fragment = new BowlingStyleFragment();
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
            Logger.d("CITY " + player.getFkCityId());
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
        View dialogView = inflater.inflate(com.norvirex.norvirex.R.layout.raw_dialog_fragment_bowling_style, null);
        Logger.d("onCreateDialog ");

        // The binding must run before any view field is used, because those fields are null until
        // it fills them.
        ButterKnife.bind(this, dialogView);
        // set title
        tvTitle.setText(getString(com.norvirex.norvirex.R.string.title_bowling_style));
        String message = getString(com.norvirex.norvirex.R.string.desc_bowling_style, player.getName());
        tvDesc.setText(AppUtils.highlightText(getActivity(), message, player.getName()));

        NorviRex.getInstance();
        // The grid offers exactly what NorviRex.appManager holds for bowling types.
        ArrayList<BowlingType> bowlingTypeArrayList = NorviRex.appManager.getBowlingTypes();

        styleAdapter = new BowlingTypeAdapter(getActivity(), com.norvirex.norvirex.R.layout.raw_bowling_style, bowlingTypeArrayList);
        recycleBowlingStyle.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recycleBowlingStyle.setAdapter(styleAdapter);
        // Taps on grid items go to BowlingStyleItemClickListener, which receives this fragment.
        recycleBowlingStyle.addOnItemTouchListener(new BowlingStyleItemClickListener(this));

        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        this.dialogView = dialogView;

        // set view
        alertDialogBuilder.setView(dialogView);
        // create alert dialog
        return alertDialogBuilder.create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOk:
                // OK needs an adapter with a chosen type. Otherwise a toast asks for one and the
                // dialog stays open.
                if (styleAdapter != null && styleAdapter.selectedBowlingType != null)
                    submitProfileUpdate();
                else
                    AppUtils.showToast(getActivity(), getString(com.norvirex.norvirex.R.string.error_select_bowling_style), 1, true);
                break;
            case R.id.btnCancel:
                getDialog().dismiss();
                break;

        }
    }

    public final void submitProfileUpdate() {
        // Rebuilds the full profile from the stored player: zero city and playing-role ids are
        // sent as null, and the batting hand is sent as stored. The bowling type is the grid
        // pick's id as a string, so id 3 becomes "3". This is reached only after onClick has
        // checked that a pick is set.
        UpdateProfileRequest updatePlayerRequest = new UpdateProfileRequest(player.getPkPlayerId(), player.getName(), player.getFkCityId() == 0 ? null : String.valueOf(player.getFkCityId()), player.getEmail(), player.getFkPlayingRoleId() == 0 ? null : String.valueOf(player.getFkPlayingRoleId()), player.getBattingHand(), String.valueOf(styleAdapter.selectedBowlingType.getPkBowlingTypeId()), player.getDOB());

        Logger.d("updatePlayerRequest " + updatePlayerRequest);
        Dialog pDialog = AppUtils.showProgressDialog((Context) getActivity(), true);

        // Queued under the tag update_user, the same tag that onStop cancels.
        ApiCallManager.enqueue("update_user", NorviRex.apiClient.updateUserProfile(AppUtils.getApiHeader(getActivity()), NorviRex.getInstance().getAuthToken(), updatePlayerRequest), new BowlingStyleUpdateCallback(this, pDialog));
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
}
