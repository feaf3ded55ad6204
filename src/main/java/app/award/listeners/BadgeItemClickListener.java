/*
 * Opens the badge detail screen when a badge row is tapped. It takes the fragment from the
 * BadgesCallback that created it. It passes the tapped position together with the whole badge list
 * so the detail screen can index into it. It also passes the viewed player's name, photo and pro
 * flag.
 */
package app.award.listeners;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.badges.BadgeDetailActivity;
import com.norvirex.norvirex.login.BadgesFragment;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class BadgeItemClickListener extends OnItemClickListener {
	public final BadgesCallback owner;

	public BadgeItemClickListener(BadgesCallback owner) {
		this.owner = owner;
	}

	@Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
		Intent badgeIntent = new Intent(this.owner.fragment.getActivity(), BadgeDetailActivity.class);
		badgeIntent.putExtra("position", position);
		badgeIntent.putExtra("my_badges", false);
		// When the fragment has no player, the name and photo default to "" and the pro flag to 0,
		// so the extras are always present.
		badgeIntent.putExtra("Selected Player", BadgesFragment.getPlayer(this.owner.fragment) != null ? BadgesFragment.getPlayer(this.owner.fragment).getName() : "");
		badgeIntent.putExtra("photo_url", BadgesFragment.getPlayer(this.owner.fragment) != null ? BadgesFragment.getPlayer(this.owner.fragment).getProfilePhoto() : "");
		badgeIntent.putExtra("extra_is_pro_user", BadgesFragment.getPlayer(this.owner.fragment) != null ? BadgesFragment.getPlayer(this.owner.fragment).getIsPlayerPro() : 0);
		badgeIntent.putExtra("badges_list", BadgesFragment.getBadges(this.owner.fragment));
		this.owner.fragment.startActivity(badgeIntent);
		// The transition is applied after startActivity so it affects the detail screen being
		// opened.
		AppUtils.overrideTransition(this.owner.fragment.getActivity(), true);
	}
}
