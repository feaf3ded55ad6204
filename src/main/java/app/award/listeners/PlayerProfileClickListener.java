/*
 * Handles the positive and negative buttons shown on MiniPlayerProfileFragment, choosing by view
 * id: positive requests storage write permission, negative sets share visibility to true.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.MiniPlayerProfileFragment;
import com.norvirex.fcl.R;

public class PlayerProfileClickListener
        implements View.OnClickListener
{
  public final MiniPlayerProfileFragment fragment;

  public PlayerProfileClickListener(MiniPlayerProfileFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    int id = view.getId();
    // Any other view id falls through and does nothing.
    if (id != R.id.btnNegative)
    {
      // The fragment's permission result callback receives request code 102.
      if (id == R.id.btnPositive)
        this.fragment.requestPermissions(new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 102);
    }
    else
    {
      MiniPlayerProfileFragment.setShareVisibility(this.fragment, true);
    }
  }
}
