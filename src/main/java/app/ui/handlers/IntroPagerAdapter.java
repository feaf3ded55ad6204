/*
 * Builds the intro pager's pages from parallel lists of titles, details and image names, all
 * indexed by page position. Each page inflates its own view, loads a remote background image, and
 * styles the first page differently from the rest. The inflated view itself serves as the pager's
 * key object.
 */
package app.ui.handlers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvirex.android.util.AppUtils;

import androidx.viewpager.widget.PagerAdapter;
import androidx.core.content.ContextCompat;

import com.norvirex.fcl.R;

import java.util.ArrayList;
import java.util.List;

public class IntroPagerAdapter extends PagerAdapter {

  public Context context;
  /**
   * Page count comes from this list, so titles and imageNames must hold at least as many entries.
   */
  public List<String> details = new ArrayList<>();
  public List<String> titles = new ArrayList<>();
  public String[] imageNames;
  public LayoutInflater inflater;

  public IntroPagerAdapter(Context context, List<String> details, List<String> titles, String[] imageNames) {
    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.details = details;
    this.titles = titles;
    this.titles = titles;
    this.imageNames = imageNames;
  }

  @Override
  public int getCount() {
    return details.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View view = inflater.inflate(R.layout.fragment_intro, container, false);
    // The layout views must be the app's custom TextView type, or these casts throw
    // ClassCastException.
    TextView txtTitle = (com.norvirex.android.view.TextView) view.findViewById(R.id.intro_txt_title);
    TextView txtDetail = (com.norvirex.android.view.TextView) view.findViewById(R.id.intro_txt_detail);
    ImageView ivBg = view.findViewById(R.id.ivBg);
    ImageView ivTitle = view.findViewById(R.id.ivTitle);
    RelativeLayout card = view.findViewById(R.id.card);

    txtTitle.setText(titles.get(position));
    txtDetail.setText(details.get(position));

    // The image URL is built from the page's image name with a png suffix; for example, a name of
    // intro1 ends in intro1.png.
    AppUtils.loadImage(context, "https://media.example/android_resources/" + imageNames[position] + ".png",
      ivBg, false, false,
      -1, false, null, "", "");

    // Page 0 shows a title image and keeps the text title INVISIBLE so it still holds its space;
    // later pages remove the image with GONE.
    if (position == 0) {
      ivTitle.setVisibility(View.VISIBLE);
      txtTitle.setVisibility(View.INVISIBLE);
      card.setBackgroundColor(ContextCompat.getColor(context, R.color.intro_line));
      txtDetail.setTextColor(ContextCompat.getColor(context, com.norvirex.fcl.R.color.white));
    } else {
      ivTitle.setVisibility(View.GONE);
      txtTitle.setVisibility(View.VISIBLE);
      card.setBackgroundColor(ContextCompat.getColor(context, com.norvirex.fcl.R.color.white));
      txtTitle.setTextColor(ContextCompat.getColor(context, R.color.red_link));
      txtDetail.setTextColor(ContextCompat.getColor(context, R.color.pie_text));
    }

    // The pager expects the adapter to attach the page itself before returning it.
    container.addView(view);

    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // instantiateItem returns the view itself, so a simple identity check is enough.
    return view == object;
  }
}
