/*
 * Handles child clicks in the award list, acting only on the share control. It records the row's
 * share view and share text on the fragment, then shares at once when storage-write permission is
 * not needed or already granted. Otherwise it shows a permission dialog whose positive button,
 * through StoragePermissionClickListener, asks the fragment to request that permission.
 */
package app.award.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.norvirex.norvirex.login.AwardListFragment;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import androidx.core.content.ContextCompat;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class AwardShareClickListener extends OnItemClickListener {
  /**
   * Gives access to the fragment, its RecyclerView and its award list.
   */
  public final AwardListCallback awardCallback;

  public AwardShareClickListener(AwardListCallback callback) {
    awardCallback = callback;
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    super.onItemChildClick(adapter, view, position);
    // Only R.id.llShare is handled; other child ids return with no effect.
    switch (view.getId()) {
      case R.id.llShare: {
        // The view shared is the row's R.id.layShare layout, looked up by adapter position in the
        // fragment's RecyclerView.
        View v = adapter.getViewByPosition(awardCallback.fragment.recyclerAward, position, R.id.layShare);
        // Root view and share text are stored before any permission step, so a share started after
        // the permission result can still use them.
        awardCallback.fragment.setRootView(v);
        awardCallback.fragment.setShareText(awardCallback.fragment.awards.get(position).getShareText());
        // Below API 23 permissions are granted at install time, so sharing goes ahead without a
        // runtime check.
        if (Build.VERSION.SDK_INT < 23) {
          awardCallback.fragment.shareView(awardCallback.fragment.getRootView());
          return ;
        }
        if (ContextCompat.checkSelfPermission(awardCallback.fragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED) {
          awardCallback.fragment.shareView(awardCallback.fragment.getRootView());
        } else {
          // The listener ties the dialog's buttons back to this object's callback and fragment.
          StoragePermissionClickListener listener = new StoragePermissionClickListener(this);
          AppUtils.showPermissionDialog(awardCallback.fragment.getActivity(), R.drawable.files_graphic,
              awardCallback.fragment.getString(R.string.permission_title),
              awardCallback.fragment.getString(R.string.file_permission_msg),
              awardCallback.fragment.getString(R.string.im_ok),
              awardCallback.fragment.getString(R.string.not_now), listener);
        }
        break;
      }
      default:
        return;
    }
  }

  /**
   * Plain item clicks are ignored; only child clicks trigger sharing.
   */
  @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
  }
}
