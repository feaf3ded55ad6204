/*
 * Shows a player's short profile in a dialog. On creation it reads the player id and options from
 * the arguments and requests the profile over the network; callback and listener classes then
 * update the follow state and stats list through the static forwarders at the end. Click handlers
 * follow or unfollow, open the full profile or insights, or share a screenshot of the content.
 * Sharing hides the follow and share cards, checks storage permission, and captures layContent
 * into a bitmap. It frames that bitmap with a logo above and a footer below, hands it to a share
 * sheet, and then shows the cards again.
 */
package com.norvirex.norvirex.login;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.GlobalConstant;
import com.norvirex.norvirex.api.request.PlayerIdRequest;
import com.norvirex.norvirex.insights.GoProActivityKt;
import com.norvirex.norvirex.insights.PlayerInsighsActivity;
import com.norvirex.norvirex.model.StatesModel;
import com.norvirex.norvirex.model.User;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.AnalyticsHelper;
import app.insights.ui.DeviceListDialogFragment;
import app.award.listeners.MiniPlayerDialogListener;
import app.award.listeners.PlayerFollowApiCallback;
import app.award.listeners.PlayerProfileApiCallback;
import app.award.listeners.PlayerProfileClickListener;
import app.award.listeners.StatesAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MiniPlayerProfileFragment extends DialogFragment {
	@BindView(R.id.ivPlayerPhoto)
    public ImageView ivPlayerPhoto;
	@BindView(R.id.ivProTag)
    public ImageView ivProTag;
	@BindView(R.id.tvPlayerName)
    public TextView tvPlayerName;
	@BindView(R.id.tvCity)
    public TextView tvCity;
	@BindView(com.norvirex.norvirex.R.id.tvSkills)
    public TextView tvSkills;
	@BindView(com.norvirex.norvirex.R.id.tvFollow)
    public TextView tvFollow;
	@BindView(com.norvirex.norvirex.R.id.cardFollow)
    public CardView cardFollow;
	@BindView(com.norvirex.norvirex.R.id.cardShare)
    public CardView cardShare;
	@BindView(com.norvirex.norvirex.R.id.recycleStats)
    public RecyclerView recycleStats;
	@BindView(R.id.btnViewInsights)
    public LinearLayout btnViewInsights;
	@BindView(R.id.btnViewProfile)
    public Button btnViewProfile;
	@BindView(R.id.progressBar)
    public ProgressBar progressBar;
	@BindView(R.id.tvAssociationTag)
    public TextView tvAssociationTag;
	@BindView(R.id.layContent)
    public LinearLayout layContent;
	/**
	 * Zero means no player: onCreateView then dismisses the dialog and sends no request, and
	 * btnFollow does nothing.
	 */
	public int playerId;
	/**
	 * A value of 1 is shown as following; sendFollowRequest follows when this is 0 and unfollows
	 * for any other value.
	 */
	public int followStatus;
	public StatesAdapter statsAdapter;
	/**
	 * The stats adapter reads this same list object, and getStates hands out the same object.
	 */
	public List<StatesModel> stats = new ArrayList<>();
	/**
	 * A string id that is only passed on to the full profile screen; loadPlayerProfile uses a
	 * separate local int with the same name.
	 */
	public String associationId;
	public String associationsYears;
	public String playerPhotoUrl;
	/**
	 * Set in onCreateView, and only when a user is logged in. It picks the wording of the share
	 * text.
	 */
	public boolean isMyProfile = false;
	public String shareUrl;
	/**
	 * When true, closing the dialog by cancelling it or with the close button also finishes the
	 * host activity.
	 */
	public boolean isFinishActivity = false;
	public MiniPlayerProfileFragment() {

	}

	public static MiniPlayerProfileFragment newInstance() {
		return new MiniPlayerProfileFragment();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);

		// Cancelling through back or an outside touch arrives here, but a plain dismiss does not,
		// so btnBack repeats this check.
		if (isFinishActivity)
			getActivity().finish();

	}


	@Override
	public void show(FragmentManager manager, String tag) {
		// Adds the dialog with its own transaction rather than the base show. A commit that
		// throws, such as one made after the host has saved its state, is logged and the dialog is
		// simply not shown.
		try {
			FragmentTransaction fragmentTransaction = manager.beginTransaction();
			fragmentTransaction.add(this, tag);
			fragmentTransaction.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, com.norvirex.norvirex.R.style.DialogStyle);
	}

	@OnClick(R.id.btnClose)
	public void btnBack(View v) {
		// dismiss does not trigger onCancel, so the activity finish has to be repeated here.
		getDialog().dismiss();
        if(isFinishActivity)
            getActivity().finish();
	}

	@OnClick(com.norvirex.norvirex.R.id.cardFollow)
	public void btnFollow(View v) {
		// Ignored when there is no player or no logged-in user. Unfollowing needs confirmation
		// through the dialog listener, while following is sent at once.
		if (playerId != 0 && !NorviRex.getInstance().isLoggedOut()) {
			if (followStatus == 1) {
				AppUtils.showConfirmDialog(getActivity(), getString(com.norvirex.norvirex.R.string.following),
						getString(com.norvirex.norvirex.R.string.alert_msg_unfollow, tvPlayerName.getText().toString()),
						getString(com.norvirex.norvirex.R.string.unfollow), getString(com.norvirex.norvirex.R.string.btn_cancel), new MiniPlayerDialogListener(MiniPlayerProfileFragment.this), true);
			} else {
				sendFollowRequest();
			}
		}
	}

	public final void updateFollowButton() {
		// This only hides the card when logged out; the text and colours below are still applied
		// in either case.
		if (NorviRex.getInstance().isLoggedOut())
			cardFollow.setVisibility(View.GONE);
		if (followStatus == 1) {
			tvFollow.setText(getString(com.norvirex.norvirex.R.string.following));
			tvFollow.setTextColor(getResources().getColor(com.norvirex.norvirex.R.color.gray_text));
			cardFollow.setCardBackgroundColor(getResources().getColor(com.norvirex.norvirex.R.color.background_click_color));
		} else {
			tvFollow.setText(getString(com.norvirex.norvirex.R.string.follow));
			tvFollow.setTextColor(getResources().getColor(com.norvirex.norvirex.R.color.dark_gray));
			cardFollow.setCardBackgroundColor(getResources().getColor(com.norvirex.norvirex.R.color.orange_light));
		}
	}

	public final void sendFollowRequest() {


		// The player id is sent as a string. For example, id 42 becomes "42".
		PlayerIdRequest request = new PlayerIdRequest(String.valueOf(playerId));
		Call<JsonObject> call;
		if (followStatus == 0) {
			call = NorviRex.apiClient.followPlayer(AppUtils.getAuthHeader(getActivity()), NorviRex.getInstance().getAuthToken(), request);
			// Only follow requests are logged to analytics, and an analytics failure must not stop
			// the request from being sent.
			try {
				AnalyticsHelper.getInstance(getActivity()).logEventWithParams("Follow_Cricketers", "item_name",
						tvPlayerName.getText().toString(), "followed_player_id", String.valueOf(playerId));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else
			call = NorviRex.apiClient.unFollowPlayer(AppUtils.getAuthHeader(getActivity()), NorviRex.getInstance().getAuthToken(), request);

		// The result goes to PlayerFollowApiCallback, which holds this fragment.
		ApiCallManager.enqueue("follow-player", call, new PlayerFollowApiCallback(MiniPlayerProfileFragment.this) );
	}

	public final void loadPlayerProfile() {
		progressBar.setVisibility(View.VISIBLE);
		// This local int hides the String field associationId. It takes the global association id
		// when that is positive and -1 otherwise; for example, 0 gives -1.
		int associationId;
		if (GlobalConstant.ASSOCIATION_ID > 0)
			associationId = GlobalConstant.ASSOCIATION_ID;
		else {
			associationId = -1;
		}
		// The "get_player_profile_mini" tag used here is the one onStop cancels.
		Call<JsonObject> call = NorviRex.apiClient.getPlayerProfileMini(AppUtils.getAuthHeader(getActivity()), NorviRex.getInstance().getAuthToken(), playerId, associationId);

		ApiCallManager.enqueue("get_player_profile_mini", call, new PlayerProfileApiCallback(MiniPlayerProfileFragment.this));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A transparent window background lets the layout's own shape show instead of the default
		// dialog frame.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		View view = inflater.inflate(com.norvirex.norvirex.R.layout.raw_dialog_mini_player_profile, container);
		ButterKnife.bind(this, view);
		// getArguments must be non-null here. The optional keys below are read only when present,
		// so the field defaults stay otherwise.
		playerId = getArguments().getInt("playerId", 0);
		if (getArguments().containsKey("association_id")) {
			associationId = getArguments().getString("association_id", null);
		}

		if (getArguments().containsKey("associations_years")) {
			associationsYears = getArguments().getString("associations_years", null);
		}

		if (getArguments().containsKey("isFinishActivity")) {
			isFinishActivity = getArguments().getBoolean("isFinishActivity", false);
		}

		// The insights button starts hidden and nothing in this class shows it again.
		btnViewInsights.setVisibility(View.GONE);
		if (playerId != 0) {

			// Follow is hidden when logged out or when the player is the current user.
			if (NorviRex.getInstance().isLoggedOut() || playerId == NorviRex.getInstance().getCurrentUser().getUserId())
				cardFollow.setVisibility(View.GONE);

			loadPlayerProfile();
		} else {
			getDialog().dismiss();
		}

		// getCurrentUser is only consulted when logged in, so a logged-out session keeps
		// isMyProfile false.
		if (!NorviRex.getInstance().isLoggedOut())
			isMyProfile = (playerId == NorviRex.getInstance().getCurrentUser().getUserId()) ? true : false;

		return view;
	}

	@OnClick(R.id.btnViewProfile)
	public void btnViewProfile(View v) {
		getDialog().dismiss();
		Intent iPlayerProfile = new Intent(getActivity(), PlayerProfileActivity.class);

		// Marks the target screen as the user's own profile only for a logged-in user viewing
		// their own id.
		if (!NorviRex.getInstance().isLoggedOut() && (playerId == NorviRex.getInstance().getCurrentUser().getUserId()))
			iPlayerProfile.putExtra("myProfile", true);
		else
			iPlayerProfile.putExtra("myProfile", false);

		if (!AppUtils.isEmpty(associationId))
			iPlayerProfile.putExtra("association_id", associationId);

		if (!AppUtils.isEmpty(associationsYears))
			iPlayerProfile.putExtra("associations_years", associationsYears);

		iPlayerProfile.putExtra("playerId", playerId);
		startActivity(iPlayerProfile);
		AppUtils.applyActivityTransition(getActivity(), true);
	}

	@OnClick(com.norvirex.norvirex.R.id.cardShare)
	public void btnShare(View v) {
		// Hides the follow and share cards before capture so they are not drawn into the shared
		// image. shareView shows them again.
		setShareVisibility(false);
		shareUrl = "https://norvirex.in/player-profile/" + playerId + "/" + tvPlayerName.getText().toString();
		// Spaces in the displayed name become hyphens. For example, id 7 with the name "A B" gives
		// a path ending in 7/A-B.
		shareUrl = shareUrl.replace(" ", "-");
		checkStoragePermissionAndShare();
	}

	@OnClick(R.id.btnViewInsights)
	public void btnViewInsights(View v) {
		try {
			AnalyticsHelper.getInstance(getActivity()).logEventWithParams("User_Mini_Profile_To_Player_Insights");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Logged out shows a message. A pro user on a valid device opens insights, a pro user on
		// another device gets a device list dialog, and anyone else goes to the upgrade screen.
		if (NorviRex.getInstance().isLoggedOut()) {
			AppUtils.showMessage(getActivity(), getString(com.norvirex.norvirex.R.string.please_login_msg), 3, false);
			return;
		} else {
			User user = NorviRex.getInstance().getCurrentUser();
			if (user.getIsPro() == 1) {
				if (user.getIsValidDevice() == 1) {
					Intent iPlayerInsighs = new Intent(getActivity(), PlayerInsighsActivity.class);
					iPlayerInsighs.putExtra("playerId", playerId);
					startActivity(iPlayerInsighs);
					getDialog().dismiss();
				} else {
					// The device dialog lives in this fragment's child manager. That is why this
					// branch does not dismiss the mini profile, which would also remove the child.
					FragmentManager manager = getChildFragmentManager();
					DeviceListDialogFragment dialog = DeviceListDialogFragment.Companion.getFactory().create();
					// Show DialogFragment
					dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
					dialog.setCancelable(true);
					dialog.show(manager, "fragment_alert");
				}
			} else {
				Intent intent = new Intent(getActivity(), GoProActivityKt.class);
				intent.putExtra("pro_from_tag", "MINI_PROFILE_PRO");
				intent.putExtra("isCallFrom", "player");
				startActivity(intent);
				AppUtils.applyActivityTransition(getActivity(), true);
				getDialog().dismiss();
			}
		}
	}

	@OnClick(R.id.ivPlayerPhoto)
	public void ivPlayerPhoto(View v) {
		if (!AppUtils.isEmpty(playerPhotoUrl)) {
			AppUtils.showFullImage(getActivity(), playerPhotoUrl);
		}
	}

	public final void setupStatsList() {
		// Lays the stats out in a three-column grid. Calling this again builds a new adapter over
		// the same stats list.
		recycleStats.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		statsAdapter = new StatesAdapter(getActivity(), com.norvirex.norvirex.R.layout.raw_player_states, stats);
		recycleStats.setAdapter(statsAdapter);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       String[] permissions,
	                                       int[] grantResults) {
		Logger.d("requestCode " + requestCode);
		switch (requestCode) {
			case 102: {
				// Checks the permission again instead of reading grantResults. When it is denied,
				// the hidden cards are restored and a message is shown.
				if (ContextCompat.checkSelfPermission(getActivity(),
						Manifest.permission.WRITE_EXTERNAL_STORAGE)
						== PackageManager.PERMISSION_GRANTED) {
					shareView(layContent);

				} else {
					setShareVisibility(true);
					AppUtils.showMessage(getActivity(), getString(com.norvirex.norvirex.R.string.permission_not_granted), 1, false);
				}
				break;
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public final void checkStoragePermissionAndShare() {
		// Below API 23, permissions are granted at install time, so the capture goes ahead
		// directly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			shareView(layContent);

		} else {
			if (ContextCompat.checkSelfPermission(getActivity(),
					Manifest.permission.WRITE_EXTERNAL_STORAGE)
					== PackageManager.PERMISSION_GRANTED) {

				shareView(layContent);
			} else {
				// Without permission, an explanation dialog is shown first. What follows depends
				// on PlayerProfileClickListener.
				AppUtils.showImageDialog(getActivity(), com.norvirex.norvirex.R.drawable.files_graphic,
						getString(com.norvirex.norvirex.R.string.permission_title), getString(com.norvirex.norvirex.R.string.file_permission_msg),
						getString(com.norvirex.norvirex.R.string.im_ok), getString(com.norvirex.norvirex.R.string.not_now), new PlayerProfileClickListener(MiniPlayerProfileFragment.this));
			}
		}
	}

	public final void shareView(View v) {
		try {
			// Create a bitmap from the View
			Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(bitmap);
			v.draw(c);
			Bitmap scaledBitmap = decorateShareImage(bitmap);

			String txtShare;
			// Four texts are possible: with or without the share link, for the user's own profile
			// or for another player's.
			if (!AppUtils.isEmpty(shareUrl)) {
				if (isMyProfile)
					txtShare = getString(com.norvirex.norvirex.R.string.share_my_profile_deep_link, shareUrl);
				else
					txtShare = getString(com.norvirex.norvirex.R.string.share_player_profile_deep_link, tvPlayerName.getText().toString(), shareUrl);
			} else {
				txtShare = isMyProfile ? getString(com.norvirex.norvirex.R.string.share_my_profile) : getString(com.norvirex.norvirex.R.string.share_player_profile, tvPlayerName.getText().toString());
			}

			ShareBottomSheetFragment shareBottomSheetFragment = ShareBottomSheetFragment.newInstance(scaledBitmap);
			Bundle bundleShare = new Bundle();
			bundleShare.putString("extra_share_type", "image/*");
			bundleShare.putString("dialog_title", "Share via");
			bundleShare.putString("extra_share_text", txtShare);
			bundleShare.putBoolean("extra_is_share", true);
			bundleShare.putString("extra_share_content_type", "Player Min Profile share");
			bundleShare.putString("extra_share_content_name", tvPlayerName.getText().toString());
			shareBottomSheetFragment.setArguments(bundleShare);
			// The cards are shown again right after the sheet is shown, both on success and in the
			// catch block.
			shareBottomSheetFragment.show(getActivity().getSupportFragmentManager(), shareBottomSheetFragment.getTag());
			setShareVisibility(true);
		} catch (Exception e) {
			e.printStackTrace();
			setShareVisibility(true);
		}

	}

	// Places the logo above the captured view and the website link below it
	public final Bitmap decorateShareImage(Bitmap bitmap) {
		// Decoding the logo, loading the font or drawing any part may throw; in that case the
		// cards are restored and null is returned.
		Bitmap logo = null;
		try {
			logo = BitmapFactory.decodeResource(getResources(), com.norvirex.norvirex.R.drawable.norvirex_logo);

			// The footer strip is always 100 px tall with the link text centred at baseline 45.
			// Its width matches the captured view.
			Bitmap decorated = Bitmap.createBitmap(bitmap.getWidth(), 100, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(decorated);

			Typeface font = Typeface.createFromAsset(getActivity().getAssets(),
					getString(com.norvirex.norvirex.R.string.font_sourcesans_pro_regular));

			Paint paint = new Paint();
			paint.setColor(ContextCompat.getColor(getActivity(), com.norvirex.norvirex.R.color.black_text));
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTypeface(font);
			paint.setTextSize(40);
			canvas.drawColor(ContextCompat.getColor(getActivity(), com.norvirex.norvirex.R.color.background_color));
			canvas.drawText(getString(com.norvirex.norvirex.R.string.website_link), canvas.getWidth() / 2, 45, paint);

			// Stacks the logo, the captured view and the footer vertically on a white background.
			// The resulting height is the sum of their three heights.
			Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), logo.getHeight() + bitmap.getHeight() + decorated.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas combinedCanvas = new Canvas(resultBitmap);
			combinedCanvas.drawColor(ContextCompat.getColor(getActivity(), com.norvirex.norvirex.R.color.white));

			// Centres the logo horizontally. For example, a 600 px capture and a 200 px logo give
			// x = 300 - 100 = 200, at y = 10.
			int x = (bitmap.getWidth() / 2) - (logo.getWidth() / 2);
			combinedCanvas.drawBitmap(logo, x, 10, null);

			// With an 80 px logo the capture starts at y = 100. With an 800 px capture the footer
			// then starts at 100 + 800 + 15 = 915.
			int yAxis = logo.getHeight() + 20;
			combinedCanvas.drawBitmap(bitmap, 0, yAxis, null);

			yAxis = yAxis + bitmap.getHeight() + 15;
			combinedCanvas.drawBitmap(decorated, 0, yAxis, null);

			return resultBitmap;

		} catch (Exception e) {
			e.printStackTrace();
			setShareVisibility(true);
		}
		return null;
	}

	public final void setShareVisibility(Boolean isVisible) {
		// Follow is only toggled for a logged-in user viewing another player, matching where
		// onCreateView leaves it visible. Share is toggled for everyone.
		if (!NorviRex.getInstance().isLoggedOut() && playerId != NorviRex.getInstance().getCurrentUser().getUserId())
			cardFollow.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		cardShare.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onStop() {
		// Only the profile request is cancelled. A follow request already queued under
		// "follow-player" is not.
		ApiCallManager.cancelCall("get_player_profile_mini");
		super.onStop();
	}

	// Static forwarders the profile callbacks and listeners call.
	public static void sendFollowRequest(MiniPlayerProfileFragment f) { f.sendFollowRequest(); }
	/**
	 * These accessors let the callback and listener classes read and change the follow state and
	 * the stats, and refresh the matching views.
	 */
	public static int getFollowStatus(MiniPlayerProfileFragment f) { return f.followStatus; }
	public static void setFollowStatus(MiniPlayerProfileFragment f, int followStatus) { f.followStatus = followStatus; }
	public static void refreshFollowButton(MiniPlayerProfileFragment f) { f.updateFollowButton(); }
	public static List<StatesModel> getStates(MiniPlayerProfileFragment f) { return f.stats; }
	public static void refreshStats(MiniPlayerProfileFragment f) { f.setupStatsList(); }
	public static void setShareVisibility(MiniPlayerProfileFragment f, Boolean isVisible) { f.setShareVisibility(isVisible); }
}
