package app.award.listeners;

import android.Manifest;
import android.view.View;

import com.norvirex.fcl.R;

/**
 * Handles the buttons of the storage-permission dialog shown by AwardShareClickListener. Only the
 * positive button makes the award fragment request storage-write permission, with request code 1;
 * other buttons do nothing here.
 */
public class StoragePermissionClickListener implements View.OnClickListener {
  public final AwardShareClickListener adapterListener;

  public StoragePermissionClickListener(AwardShareClickListener adapterListener) {
    this.adapterListener = adapterListener;
  }

  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btnPositive) {
      adapterListener.awardCallback.fragment.requestPermissions(
          new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
    }
  }
}
