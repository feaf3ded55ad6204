/*
 * Fills the invite-friends screen from the reply to its campaign request. On error it logs, closes
 * the dialog and shows the server message; when the data object is null it closes the dialog and
 * asks the user to try again. Otherwise it copies the reply's text fields into the activity's
 * views and fields, appends the gift photos to the activity's media list, sets the invite count
 * and refresh flag, rebuilds the menu and loads the prize image. The error, null-data, success and
 * JSON-failure paths each close the dialog.
 */
package app.tournament.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Media;
import com.norvirex.norvirex.tournament.InviteFriendsActivity;
import com.norvirex.android.util.AppUtils;
import com.google.gson.JsonObject;
import app.logging.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriendsCallback extends CallbackAdapter {

	/**
	 * Target screen whose views, fields and media list are filled here.
	 */
	public final InviteFriendsActivity activity;
	public final Dialog dialog;

	public InviteFriendsCallback(InviteFriendsActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
		if (errorResponse != null) {
			Logger.log("err " + errorResponse);
			AppUtils.dismissDialog(dialog);
			AppUtils.showToast(activity, errorResponse.getMessage(), 1, true);
		} else {
			Logger.log(InviteFriendsActivity.TAG, "onApiResponse: " + baseResponse.getData());
			if ((JsonObject) baseResponse.getData() != null) {
				try {
					// The Gson data is re-parsed as org.json so the opt methods supply defaults: a
					// missing string reads as empty and a missing counter as 0.
					JSONObject obj = new JSONObject(baseResponse.getData().toString());
					String promoCodeText = obj.optString("text");
					String walletPrice = obj.optString("price");
					String priceName = obj.optString("price_name");
					String pricePhoto = obj.optString("price_photo");
					String promoCode = obj.optString("promo_code");
					String footerText = obj.optString("footer_text");
					activity.campaignDetail = obj.optString("campaign_detail");
					activity.inviteeCount = obj.optInt("invitee_counter");
					activity.tvInfo.setText(footerText);
					// Full prize image address built from the fixed base and price_photo; it is
					// loaded into imgPricePhoto at the end.
					activity.inviteText = "https://images.example/" + pricePhoto;

					// Like the optString reads above, a missing "photos" array or a malformed
					// entry is skipped so the rest of the screen is still filled.
					JSONArray photosImages = obj.optJSONArray("photos");
					for (int i = 0; photosImages != null && i < photosImages.length(); i++) {
						JSONObject photo = photosImages.optJSONObject(i);
						if (photo == null) {
							continue;
						}
						Media temp = new Media();
						temp.setGiftDate(photo);
						// Photos are appended, so the list keeps entries from any earlier reply
						// handled by this activity.
						activity.mediaList.add(temp);
					}

					// The wallet price is the only word passed for semibold styling inside the
					// promo text.
					ArrayList<String> string_word_2 = new ArrayList<>();
					string_word_2.add(walletPrice);
					activity.txtText.setText(activity.applySemiboldSpans(activity, promoCodeText, string_word_2));
					activity.txtPriceName.setText(priceName);
					activity.txtPromoCode.setText(promoCode);

					// Any count of 0 or below is treated the same: refresh off and 0 shown, e.g.
					// -2 displays as 0.
					if (activity.inviteeCount > 0) {
						activity.shouldRefresh = true;
						activity.updateInviteCount(activity.inviteeCount);
					} else {
						activity.shouldRefresh = false;
						activity.updateInviteCount(0);
					}
					// Asks the system to rebuild the options menu after the count and refresh flag
					// change.
					activity.invalidateOptionsMenu();

					AppUtils.loadImage(activity.getApplicationContext(), activity.inviteText, activity.imgPricePhoto, false, false, -1, false, null, "", "");
					AppUtils.dismissDialog(dialog);
				} catch (JSONException e) {
					e.printStackTrace();
					// A parse failure leaves any fields already set and only closes the dialog,
					// with no toast.
					AppUtils.dismissDialog(dialog);
				}
			} else {
				AppUtils.dismissDialog(dialog);
				AppUtils.showToast(activity, "Please try again.", 1, false);
			}
		}
	}
}
