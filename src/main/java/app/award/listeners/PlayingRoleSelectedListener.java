/*
 * Maps the playing-role spinner's selection to an id on MyInfoFragment. It compares the selected
 * text, ignoring case, with each PlayingRole name.
 */
package app.award.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.norvirex.norvirex.login.MyInfoFragment;
import com.norvirex.norvirex.model.PlayingRole;

import java.util.ArrayList;

public class PlayingRoleSelectedListener implements AdapterView.OnItemSelectedListener {
  public final MyInfoFragment fragment;
  public final ArrayList roles;

  public PlayingRoleSelectedListener(MyInfoFragment fragment, ArrayList roles) {
    this.fragment = fragment;
    this.roles = roles;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // The whole list is scanned, so a later duplicate wins. With no match, playingRoleId keeps its
    // prior value.
    for (PlayingRole role : (ArrayList<PlayingRole>) roles) {
      // The text comes from the spinner's selected item, not from the position argument.
      if (fragment.spinPlayingRole.getSelectedItem().toString().equalsIgnoreCase(role.getRole())) {
        fragment.playingRoleId = role.getPkPlayingRoleId() + "";
      }
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
