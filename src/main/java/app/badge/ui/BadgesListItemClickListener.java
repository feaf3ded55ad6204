/*
 * Opens BadgeDetailActivity when a badge in the fragment's list is tapped. The tapped position, a
 * my_badges flag of true and the fragment's whole badge list go in as intent extras, and the app's
 * activity transition animation runs afterwards.
 */
package app.badge.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.badges.BadgeDetailActivity;
import com.norvirex.norvirex.badges.BadgesListFragment;

import com.norvirex.android.util.AppUtils;

public class BadgesListItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {
	public final BadgesListFragment fragment;

	public BadgesListItemClickListener(BadgesListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
		Intent intent = new Intent(fragment.getActivity(), BadgeDetailActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("my_badges", true);
		intent.putExtra("badges_list", BadgesListFragment.getBadgesList(fragment));
		fragment.startActivity(intent);
		AppUtils.animateActivityTransition(fragment.getActivity(), true);
	}
}
