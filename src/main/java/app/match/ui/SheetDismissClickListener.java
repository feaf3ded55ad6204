/*
 * Click handler that closes its VerificationCodeDialog by calling dismiss, whichever view was
 * tapped.
 */
package app.match.ui;

import android.view.View;

public class SheetDismissClickListener implements View.OnClickListener {
  public final VerificationCodeDialog sheet;

  public SheetDismissClickListener(VerificationCodeDialog sheet) {
    this.sheet = sheet;
  }

  @Override
  public void onClick(View view) {
    this.sheet.dismiss();
  }
}
