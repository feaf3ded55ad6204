/*
 * Click handler that requests the camera permission only when the clicked view's id is
 * btnPositive, and ignores any other view. The fragment receives the outcome under request code
 * 23.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.AddPlayerFragment;
import com.norvirex.fcl.R;

public class PermissionRequestListener implements View.OnClickListener {
   public final AddPlayerFragment fragment;

   public PermissionRequestListener(AddPlayerFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View v) {
      if (v.getId() == R.id.btnPositive) {
         fragment.requestPermissions(new String[]{"android.permission.CAMERA"}, 23);
      }
   }
}
