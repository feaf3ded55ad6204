package app.ui.handlers;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.ShareBottomSheetFragment_ViewBinding;

/**
 * Click handler for the WhatsApp share button. The debouncing base class ignores taps that come in
 * quick succession, so one tap triggers one share.
 */
public class WhatsAppClickListener extends DebouncingOnClickListener {
  public final ShareBottomSheetFragment_ViewBinding binding;
  public final ShareBottomSheetFragment fragment;

  public WhatsAppClickListener(
      ShareBottomSheetFragment_ViewBinding binding, ShareBottomSheetFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onWhatsAppClick();
  }
}
