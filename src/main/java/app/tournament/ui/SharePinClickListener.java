/*
 * Shares a tournament pin as plain text. The "share_text" value from the JSON given at
 * construction goes to AppUtils.shareContent, then the dialog that holds the button is closed.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentTeamFragment;

import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import androidx.appcompat.app.AlertDialog;

public class SharePinClickListener implements View.OnClickListener {
  public final TournamentTeamFragment fragment;
  public final JSONObject shareJson;
  public final AlertDialog dialog;

  public SharePinClickListener(TournamentTeamFragment fragment, JSONObject shareJson, AlertDialog dialog) {
    this.fragment = fragment;
    this.shareJson = shareJson;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    // optString gives an empty string when "share_text" is missing.
    AppUtils.shareContent(fragment.getActivity(), null, "text/plain", "",
        shareJson.optString("share_text"), true,
        "Tournament Pin Share", "Tournament Pin Share");
    dialog.dismiss();
  }
}
