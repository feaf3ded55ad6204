/*
 * Maps the bowling-style spinner's selection to an id on MyInfoFragment. It matches the selected
 * text, ignoring case, against each BowlingType name.
 */
package app.award.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.norvirex.norvirex.login.MyInfoFragment;
import com.norvirex.norvirex.model.BowlingType;

import java.util.ArrayList;

public class BowlingStyleSelectedListener implements AdapterView.OnItemSelectedListener {
  public final MyInfoFragment fragment;
  public final ArrayList types;

  public BowlingStyleSelectedListener(MyInfoFragment fragment, ArrayList types) {
    this.fragment = fragment;
    this.types = types;
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // Every entry is checked, so a later duplicate name wins. When nothing matches, bowlingTypeId
    // keeps its previous value.
    for (BowlingType type : (ArrayList<BowlingType>) types) {
      // The text is read from the spinner itself, not from the position argument.
      if (fragment.spinBowlingStyle.getSelectedItem().toString().equalsIgnoreCase(type.getType())) {
        fragment.bowlingTypeId = type.getPkBowlingTypeId() + "";
      }
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
}
