/*
 * Debounced click listener that forwards a click to the share sheet fragment's onMoreClick.
 * DebouncingOnClickListener drops rapid repeat clicks before doClick runs, and the clicked view
 * itself is ignored.
 */
package app.ui.handlers;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.ShareBottomSheetFragment_ViewBinding;

public class ShareMoreClickListener extends DebouncingOnClickListener {
  public final ShareBottomSheetFragment_ViewBinding binding;
  public final ShareBottomSheetFragment fragment;

  public ShareMoreClickListener(
      ShareBottomSheetFragment_ViewBinding binding, ShareBottomSheetFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onMoreClick();
  }
}
