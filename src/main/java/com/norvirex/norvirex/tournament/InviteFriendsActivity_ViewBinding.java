/*
 * Wires each view field of InviteFriendsActivity from the inflated source view and clears them
 * again on unbind. Each lookup fails with an exception naming the field if the id is missing or
 * the view has another type, so the activity layout must contain all of these ids, including the
 * one from the com.norvirex.fcl R class.
 */
package com.norvirex.norvirex.tournament;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  public InviteFriendsActivity target;

  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target, View source) {
    this.target = target;

    target.txtText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'txtText'", TextView.class);
    // tvInfo comes from the com.norvirex.fcl R class, but it must still be found in this
    // activity's layout.
    target.tvInfo = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.txtPriceName = Utils.findRequiredViewAsType(source, R.id.tvPriceName, "field 'txtPriceName'", TextView.class);
    target.imgPricePhoto = Utils.findRequiredViewAsType(source, R.id.imgPricePhoto, "field 'imgPricePhoto'", ImageView.class);
    target.txtPromoCode = Utils.findRequiredViewAsType(source, R.id.tvPromoCode, "field 'txtPromoCode'", TextView.class);
    target.txtCopy = Utils.findRequiredViewAsType(source, R.id.txtCopy, "field 'txtCopy'", TextView.class);
    target.imgWhatsApp = Utils.findRequiredViewAsType(source, R.id.imgWhatsApp, "field 'imgWhatsApp'", ImageView.class);
    target.imgFacebook = Utils.findRequiredViewAsType(source, R.id.imgFacebook, "field 'imgFacebook'", ImageView.class);
    target.imgSms = Utils.findRequiredViewAsType(source, R.id.imgSms, "field 'imgSms'", ImageView.class);
    target.llGiftLayout = Utils.findRequiredViewAsType(source, R.id.llGiftLayout, "field 'llGiftLayout'", LinearLayout.class);
    target.llFullLayout = Utils.findRequiredViewAsType(source, R.id.llFullLayout, "field 'llFullLayout'", LinearLayout.class);
    target.rvGiftView = Utils.findRequiredViewAsType(source, R.id.rvGift, "field 'rvGiftView'", RecyclerView.class);
    target.llRootLayout = Utils.findRequiredViewAsType(source, R.id.llRootLayout, "field 'llRootLayout'", LinearLayout.class);
    // Looked up as a plain View with no cast, so any view type is accepted for this id.
    target.llGuestUser = Utils.findRequiredView(source, R.id.layoutGuestUser, "field 'llGuestUser'");
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
  }

  @Override
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // A second unbind throws rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtText = null;
    target.tvInfo = null;
    target.txtPriceName = null;
    target.imgPricePhoto = null;
    target.txtPromoCode = null;
    target.txtCopy = null;
    target.imgWhatsApp = null;
    target.imgFacebook = null;
    target.imgSms = null;
    target.llGiftLayout = null;
    target.llFullLayout = null;
    target.rvGiftView = null;
    target.llRootLayout = null;
    target.llGuestUser = null;
    target.btnLogin = null;
  }
}
