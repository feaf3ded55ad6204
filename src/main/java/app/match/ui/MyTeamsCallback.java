/*
 * Handles the response to checking a team choice from the my-teams fragment. After hiding
 * progress, it drops the response if the fragment is no longer added. An error shows an alert with
 * the server message and a button to pick another team. Success opens the playing-squad screen for
 * the selected team.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.Intent;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.MyTeamsFragment;
import com.norvirex.norvirex.matches.PlayingSquadActivityNew;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class MyTeamsCallback extends CallbackAdapter {
   public final MyTeamsFragment fragment;
   public final Dialog dialog;

   public MyTeamsCallback(MyTeamsFragment fragment, Dialog dialog) {
      this.fragment = fragment;
      this.dialog = dialog;
   }

   @Override
   public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
      AppUtils.hideProgress(dialog);
      // Runs after hiding progress so the spinner still closes when the fragment is gone, and
      // before any getString call, which needs an attached fragment.
      if (!fragment.isAdded()) {
         return;
      }

      if (errorResponse != null) {
         Logger.d("err " + errorResponse);
         TeamSelectionDialogListener listener = new TeamSelectionDialogListener(this);
         // The negative label is empty, and the attached listener dismisses the alert on the
         // positive button only.
         AppUtils.showAlertDialog(MyTeamsFragment.getHostActivity(), fragment.getString(R.string.msg_team_selection), errorResponse.getMessage(), fragment.getString(R.string.btn_another_team), "", listener, true);
         return;
      }

      Logger.d("Response  " + baseResponse.getData().toString());
      // Without a selected team nothing opens, even on a successful response.
      if (MyTeamsFragment.getSelectedTeam() == null) {
         return;
      }

      Intent intent = new Intent(fragment.getActivity(), PlayingSquadActivityNew.class);
      intent.putExtra("selected_team_name", MyTeamsFragment.getSelectedTeam());
      // Started from the fragment with request code 12, so the fragment's own onActivityResult
      // receives the result.
      fragment.startActivityForResult(intent, 12);
      AppUtils.applyActivityTransition(fragment.getActivity(), true);
   }
}
