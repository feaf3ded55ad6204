/*
 * Click handler that calls VerificationCodeDialog's static showVerifyOtp on its sheet with true,
 * whichever view was tapped.
 */
package app.match.ui;

import android.view.View;

public class SheetOpenClickListener implements View.OnClickListener {
  public final VerificationCodeDialog sheet;

  public SheetOpenClickListener(VerificationCodeDialog sheet) {
    this.sheet = sheet;
  }

  @Override
  public void onClick(View view) {
    VerificationCodeDialog.showVerifyOtp(this.sheet, true);
  }
}
