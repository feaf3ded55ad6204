/*
 * Handles taps on the tournament media list. A tap on a row's delete icon asks the fragment to
 * delete that Media at its position. A tap on the row itself plays a video in
 * VideoStreamingActivity or, for a photo, opens a slideshow dialog over the whole list starting at
 * the tapped index. The slideshow instance is kept in the fragment's mediaListener field.
 */
package app.tournament.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norvirex.norvirex.VideoStreamingActivity;
import com.norvirex.norvirex.model.Media;
import com.norvirex.norvirex.tournament.TournamentMediaFragment;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import com.norvirex.android.util.AppUtils;
import app.scorecard.listeners.SlideshowDialogFragment;
import androidx.fragment.app.FragmentTransaction;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

public class TournamentMediaClickListener extends OnItemClickListener {
  public final TournamentMediaFragment fragment;

  public TournamentMediaClickListener(TournamentMediaFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onItemChildClick(BaseQuickAdapter baseItemAdapter, View view, int i) {
    super.onItemChildClick(baseItemAdapter, view, i);
    // Other child views of the row have no effect here.
    if (view.getId() == R.id.ivDelete) {
      fragment.callDeleteMedia((Media) baseItemAdapter.getData().get(i), i);
    }
  }

  @Override
  public void onSimpleItemClick(BaseQuickAdapter baseItemAdapter, View view, int i) {
    Media media = (Media) fragment.getAdapter().getData().get(i);
    // A getIsPhoto() of 0 means video, and any other value is treated as a photo.
    if (media.getIsPhoto() == 0) {
      Intent intent =
          new Intent(fragment.getActivity(), VideoStreamingActivity.class);
      intent.putExtra("extra_video_url", media.getVideoUrl());
      fragment.startActivity(intent);
      AppUtils.startActivityAnimation(fragment.getActivity(), true);
    } else {
      Logger.d("ON click " + fragment.getAdapter().getData().size());
      Bundle bundle = new Bundle();
      // The full list is passed along with the tapped index, so tapping the third item sends every
      // item and position 2.
      bundle.putParcelableArrayList("images",
          (ArrayList) fragment.getAdapter().getData());
      bundle.putInt("position", i);
      FragmentTransaction beginTransaction =
          fragment.getActivity().getSupportFragmentManager().beginTransaction();
      fragment.mediaListener = SlideshowDialogFragment.newInstance();
      fragment.mediaListener.setArguments(bundle);
      fragment.mediaListener.show(beginTransaction, "slideshow");
    }
  }
}
