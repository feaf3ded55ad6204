/*
 * Holds the public view fields of a fragment, namely a list, a progress bar, an empty-state view,
 * title and detail text and an image, which GlobalSearchTournamentFragment_ViewBinding fills from
 * layout ids and clears again.
 */
package com.norvirex.norvirex.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

public class GlobalSearchTournamentFragment extends Fragment {
    @BindView(R.id.rvMatches)
    public RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.viewEmpty)
    public View viewEmpty;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
}
