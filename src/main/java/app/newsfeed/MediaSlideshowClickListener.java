/*
 * Opens a slideshow dialog when a gallery image is tapped, but only for match media; other
 * galleries ignore the tap. It passes the adapter's whole media list, not just the five visible
 * items, as parcelable "images", together with the tapped position.
 */
package app.newsfeed;

import android.os.Bundle;
import android.view.View;

import app.scorecard.listeners.SlideshowDialogFragment;

import java.util.ArrayList;

public class MediaSlideshowClickListener implements com.ablanco.zoomy.TapListener {
  public final MediaPagerAdapter pager;
  public final int position;

  public MediaSlideshowClickListener(MediaPagerAdapter pager,
      int position) {
    this.pager = pager;
    this.position = position;
  }

  @Override
  public void onTap(View view) {
    if (this.pager.isMatchMedia) {
      Bundle bundle = new Bundle();
      // The cast needs the adapter's list to be an ArrayList of Parcelable items; any other List
      // type fails here.
      bundle.putParcelableArrayList("images", (ArrayList) MediaPagerAdapter.getMediaList(this.pager));
      bundle.putInt("position", this.position);
      SlideshowDialogFragment slideshow = SlideshowDialogFragment.newInstance();
      slideshow.setArguments(bundle);
      // The pager's context must be a androidx.appcompat.app.AppCompatActivity, or this cast throws.
      slideshow.show(((androidx.appcompat.app.AppCompatActivity) this.pager.context).getSupportFragmentManager(), "slideshow");
    }

  }
}
