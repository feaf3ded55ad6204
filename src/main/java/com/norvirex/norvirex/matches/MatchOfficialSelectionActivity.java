/*
 * Lets the user assign umpires, scorers, a commentator and a match referee to one match, shown as
 * fixed slots whose image, name label and ordinal badge are filled in place. onCreate binds the
 * slot containers, and initViews reads the match, ground and optional tournament ids, resets every
 * slot to its default icon and label, then enqueues the "get_official" load, while placeOfficials
 * lays the matchOfficials list onto the slots. Tapping a slot opens a picker for result, passing
 * the official type, the slot position and the match official id already in that slot.
 * onActivityResult then either shows the pick directly or hands it to saveOfficial, which removes
 * the old assignment or creates a new one on the server. Each name label's tag carries its slot's
 * current match official id between these steps.
 */
package com.norvirex.norvirex.matches;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.SetMatchOfficialRequest;
import com.norvirex.norvirex.model.MatchOfficials;
import com.norvirex.norvirex.search.SearchMatchOfficialsActivity;
import com.norvirex.norvirex.tournament.TournamentOfficialsActivityKt;
import com.norvirex.fcl.R;

import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import app.match.ui.MatchOfficialsResponseCallback;
import app.match.ui.OfficialSearchLaunchCallback;
import app.match.ui.MatchOfficialRemoveCallback;
import app.match.ui.SetMatchOfficialCallback;

import java.util.ArrayList;

/**
 * Request codes in use are 2 for the umpire pickers, 3 for scorer results, 4 for the commentator
 * picker and 5 for the referee picker; onActivityResult switches on these.
 */
public class MatchOfficialSelectionActivity extends AppCompatActivity {

  @BindView(R.id.btnDone) public Button btnDone;
  /**
   * Each slot container holds imgPlayer, tvName and tvNumber children, and initViews looks those
   * children up inside each container.
   */
  @BindView(com.norvirex.norvirex.R.id.viewUmpire1) public View viewUmpire1;
  @BindView(com.norvirex.norvirex.R.id.viewUmpire2) public View viewUmpire2;
  @BindView(com.norvirex.norvirex.R.id.viewUmpire3) public View viewUmpire3;
  @BindView(com.norvirex.norvirex.R.id.viewUmpire4) public View viewUmpire4;
  @BindView(com.norvirex.norvirex.R.id.viewScorer1) public View viewScorer1;
  @BindView(com.norvirex.norvirex.R.id.viewScorer2) public View viewScorer2;
  @BindView(com.norvirex.norvirex.R.id.viewGroundMan) public View viewGroundMan;
  @BindView(com.norvirex.norvirex.R.id.viewCommentator) public View viewCommentator;
  @BindView(com.norvirex.norvirex.R.id.viewMatchReferee) public View viewMatchReferee;

  /**
   * Read from the launching intent in initViews and sent with every server call and picker launch;
   * tournamentId stays 0 when the intent has no tournament_id, which sends the pickers to the
   * general search screen.
   */
  public int matchId;
  public int groundId;
  public int tournamentId;
  public CircleImageView umpire1Image;
  public CircleImageView umpire2Image;
  public CircleImageView umpire3Image;
  public CircleImageView umpire4Image;
  public CircleImageView scorer1Image;
  public CircleImageView scorer2Image;
  public CircleImageView groundManImage;
  public CircleImageView commentatorImage;
  public CircleImageView refereeImage;

  /**
   * The name label doubles as storage: its tag holds the match official id of whoever fills the
   * slot, is null until the slot is filled, and is read back as an int when the picker is
   * relaunched.
   */
  public TextView umpire1Name;
  public TextView umpire2Name;
  public TextView umpire3Name;
  public TextView umpire4Name;
  public TextView scorer1Name;
  public TextView scorer2Name;
  public TextView groundManName;
  public TextView commentatorName;

  /**
   * A badge shows 1st to 4th once its slot is filled, and placeOfficials treats a visible
   * umpire1Number or scorer1Number as meaning the first slot is taken; for scorers the badge tag
   * also holds the official's service id.
   */
  public TextView umpire1Number;
  public TextView umpire2Number;
  public TextView umpire3Number;
  public TextView umpire4Number;
  public TextView scorer1Number;
  public TextView scorer2Number;

  public TextView refereeName;
  /**
   * Officials already assigned to the match; placeOfficials walks it in order, and
   * getMatchOfficials returns this same list object.
   */
  public ArrayList<MatchOfficials> matchOfficials = new ArrayList<>();

  /**
   * Just closes the screen, because assignments go to the server as they are picked; the false
   * flag is the counterpart of the true passed when a picker opens.
   */
  @OnClick(R.id.btnDone) public void btnDone(View view) {
    finish();
    AppUtils.animateTransition(MatchOfficialSelectionActivity.this, false);
  }

  /**
   * ButterKnife.bind must run after setContentView so the slot containers exist, and initViews
   * must run after binding because it searches inside those containers.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppUtils.prepareScreen();
    setContentView(com.norvirex.norvirex.R.layout.activity_match_official_selection);
    ButterKnife.bind(this);
    setTitle(getString(com.norvirex.norvirex.R.string.title_match_official));
    // The support action bar is dereferenced without a null check, so the theme has to provide
    // one.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    initViews();
  }

  /**
   * Umpire slots open the tournament's own officials list when tournamentId is set, otherwise the
   * general search. Each launch carries official_type 1, this slot's position and the current
   * occupant's match official id, so the result can replace that occupant; all four umpire slots
   * share request code 2.
   */
  @OnClick(R.id.viewUmpire1) public void viewUmpire1(View view) {

    Intent intent;
    if (tournamentId > 0) {
      intent = new Intent(MatchOfficialSelectionActivity.this, TournamentOfficialsActivityKt.class);
      intent.putExtra("tournament_id", tournamentId);
      intent.putExtra("extra_select_tournament", true);
    } else {
      intent = new Intent(MatchOfficialSelectionActivity.this, SearchMatchOfficialsActivity.class);
    }

    intent.putExtra("official_type", 1);
    intent.putExtra("match_id", matchId);
    intent.putExtra("extra_ground_id", groundId);
    intent.putExtra("position", 1);
    // An empty slot has no tag yet, so 0 is sent to mean there is nothing to replace.
    intent.putExtra("match_official_id",
        umpire1Name.getTag() != null ? (int) umpire1Name.getTag() : 0);
    startActivityForResult(intent, 2);
    AppUtils.animateTransition(MatchOfficialSelectionActivity.this, true);
  }

  /**
   * Scorer slots go through checkCanSetScorer rather than opening a picker here, passing the
   * occupant's match official id from the name tag (0 when empty) and the service id kept in the
   * badge tag (-1 when empty).
   */
  @OnClick(R.id.viewScorer1) public void viewScorer1(View view) {
    int officialId = scorer1Name.getTag() != null ? (int) scorer1Name.getTag() : 0;
    int matchOfficialId =
        scorer1Number.getTag() != null ? (int) scorer1Number.getTag() : -1;
    checkCanSetScorer(matchOfficialId, officialId, 1);
  }

  /**
   * Same as viewScorer1 for the second scorer slot, position 2.
   */
  @OnClick(R.id.viewScorer2) public void viewScorer2(View view) {
    int officialId = scorer2Name.getTag() != null ? (int) scorer2Name.getTag() : 0;
    int matchOfficialId =
        scorer2Number.getTag() != null ? (int) scorer2Number.getTag() : -1;
    checkCanSetScorer(matchOfficialId, officialId, 2);
  }

  /**
   * The ground man slot has no picker and only shows the under-development message; placeOfficials
   * never fills it either.
   */
  @OnClick(R.id.viewGroundMan) public void viewGroundMan(View view) {
    AppUtils.showMessage(MatchOfficialSelectionActivity.this,getString(com.norvirex.norvirex.R.string.msg_under_development),1,false);
  }

  /**
   * Commentator picks use official_type 3 and request code 4, with the same tournament-or-search
   * choice as the umpire slots; there is one commentator slot, so position is always 1.
   */
  @OnClick(R.id.viewCommentator) public void viewCommentator(View view) {

    Intent intent;
    if (tournamentId > 0) {
      intent = new Intent(MatchOfficialSelectionActivity.this, TournamentOfficialsActivityKt.class);
      intent.putExtra("tournament_id", tournamentId);
      intent.putExtra("extra_select_tournament", true);
    } else {
      intent = new Intent(MatchOfficialSelectionActivity.this, SearchMatchOfficialsActivity.class);
    }

    intent.putExtra("official_type", 3);
    intent.putExtra("position", 1);
    intent.putExtra("match_id", matchId);
    intent.putExtra("extra_ground_id", groundId);
    intent.putExtra("match_official_id",
        commentatorName.getTag() != null ? (int) commentatorName.getTag() : 0);
    startActivityForResult(intent, 4);
    AppUtils.animateTransition(MatchOfficialSelectionActivity.this, true);
  }

  /**
   * The referee always goes to the general search, even inside a tournament, with official_type 4
   * and request code 5.
   */
  @OnClick(R.id.viewMatchReferee) public void viewMatchReferee(View view) {

    Intent intent =
        new Intent(MatchOfficialSelectionActivity.this, SearchMatchOfficialsActivity.class);

    intent.putExtra("official_type", 4);
    intent.putExtra("position", 1);
    intent.putExtra("match_id", matchId);
    intent.putExtra("extra_ground_id", groundId);
    intent.putExtra("match_official_id",
        refereeName.getTag() != null ? (int) refereeName.getTag() : 0);
    startActivityForResult(intent, 5);
    AppUtils.animateTransition(MatchOfficialSelectionActivity.this, true);
  }

  /**
   * Second umpire slot, identical to viewUmpire1 apart from position 2 and reading umpire2Name's
   * tag.
   */
  @OnClick(R.id.viewUmpire2) public void viewUmpire2(View view) {

    Intent intent;
    if (tournamentId > 0) {
      intent = new Intent(MatchOfficialSelectionActivity.this, TournamentOfficialsActivityKt.class);
      intent.putExtra("tournament_id", tournamentId);
      intent.putExtra("extra_select_tournament", true);
    } else {
      intent = new Intent(MatchOfficialSelectionActivity.this, SearchMatchOfficialsActivity.class);
    }

    intent.putExtra("official_type", 1);
    intent.putExtra("position", 2);
    intent.putExtra("match_official_id",
        umpire2Name.getTag() != null ? (int) umpire2Name.getTag() : 0);
    intent.putExtra("match_id", matchId);
    intent.putExtra("extra_ground_id", groundId);
    startActivityForResult(intent, 2);
    AppUtils.animateTransition(MatchOfficialSelectionActivity.this, true);
  }

  /**
   * Third umpire slot, position 3, which getMatchServiceType later turns into service id 4.
   */
  @OnClick(R.id.viewUmpire3) public void viewUmpire3(View view) {

    Intent intent;
    if (tournamentId > 0) {
      intent = new Intent(MatchOfficialSelectionActivity.this, TournamentOfficialsActivityKt.class);
      intent.putExtra("tournament_id", tournamentId);
      intent.putExtra("extra_select_tournament", true);
    } else {
      intent = new Intent(MatchOfficialSelectionActivity.this, SearchMatchOfficialsActivity.class);
    }

    intent.putExtra("official_type", 1);
    intent.putExtra("position", 3);
    intent.putExtra("match_id", matchId);
    intent.putExtra("extra_ground_id", groundId);
    intent.putExtra("match_official_id",
        umpire3Name.getTag() != null ? (int) umpire3Name.getTag() : 0);
    startActivityForResult(intent, 2);
    AppUtils.animateTransition(MatchOfficialSelectionActivity.this, true);
  }

  /**
   * Fourth umpire slot, position 4, which getMatchServiceType later turns into service id 5.
   */
  @OnClick(R.id.viewUmpire4) public void viewUmpire4(View view) {

    Intent intent;
    if (tournamentId > 0) {
      intent = new Intent(MatchOfficialSelectionActivity.this, TournamentOfficialsActivityKt.class);
      intent.putExtra("tournament_id", tournamentId);
      intent.putExtra("extra_select_tournament", true);
    } else {
      intent = new Intent(MatchOfficialSelectionActivity.this, SearchMatchOfficialsActivity.class);
    }
    intent.putExtra("official_type", 1);
    intent.putExtra("position", 4);
    intent.putExtra("match_id", matchId);
    intent.putExtra("extra_ground_id", groundId);
    intent.putExtra("match_official_id",
        umpire4Name.getTag() != null ? (int) umpire4Name.getTag() : 0);
    startActivityForResult(intent, 2);
    AppUtils.animateTransition(MatchOfficialSelectionActivity.this, true);
  }

  /**
   * Shows a progress dialog and enqueues the officials request under the tag "get_official", which
   * onStop cancels; the dialog and this activity are both handed to
   * MatchOfficialsResponseCallback.
   */
  public final void loadOfficials() {
    Dialog pDialog = AppUtils.showProgressDialog(MatchOfficialSelectionActivity.this, true);
    ApiCallManager.enqueue("get_official",
        NorviRex.apiClient.getMatchOfficial(
            AppUtils.getDeviceId(MatchOfficialSelectionActivity.this),
            NorviRex.getInstance().getAuthToken(), matchId),
        new MatchOfficialsResponseCallback(
            MatchOfficialSelectionActivity.this, pDialog));
  }

  /**
   * The launching intent must carry extras, since getExtras() is read directly; a missing match_id
   * or extra_ground_id reads as 0.
   */
  public final void initViews() {
    matchId = getIntent().getExtras().getInt("match_id");
    groundId = getIntent().getExtras().getInt("extra_ground_id");
    if (getIntent().hasExtra("tournament_id")) {
      tournamentId = getIntent().getIntExtra("tournament_id", 0);
    }

    // All slots share one item layout, so the same child ids are looked up inside each container.
    umpire1Image = (CircleImageView) viewUmpire1.findViewById(R.id.imgPlayer);
    umpire2Image = (CircleImageView) viewUmpire2.findViewById(R.id.imgPlayer);
    umpire3Image = (CircleImageView) viewUmpire3.findViewById(R.id.imgPlayer);
    umpire4Image = (CircleImageView) viewUmpire4.findViewById(R.id.imgPlayer);
    scorer1Image = (CircleImageView) viewScorer1.findViewById(R.id.imgPlayer);
    scorer2Image = (CircleImageView) viewScorer2.findViewById(R.id.imgPlayer);
    commentatorImage = (CircleImageView) viewCommentator.findViewById(R.id.imgPlayer);
    refereeImage = (CircleImageView) viewMatchReferee.findViewById(R.id.imgPlayer);
    groundManImage = (CircleImageView) viewGroundMan.findViewById(R.id.imgPlayer);

    umpire1Name = (TextView) viewUmpire1.findViewById(R.id.tvName);
    umpire2Name = (TextView) viewUmpire2.findViewById(R.id.tvName);
    umpire3Name = (TextView) viewUmpire3.findViewById(R.id.tvName);
    umpire4Name = (TextView) viewUmpire4.findViewById(R.id.tvName);
    scorer1Name = (TextView) viewScorer1.findViewById(R.id.tvName);
    scorer2Name = (TextView) viewScorer2.findViewById(R.id.tvName);

    // Only umpire and scorer slots have ordinal badges; the commentator, referee and ground man
    // slots show just an image and a name.
    umpire1Number = (TextView) viewUmpire1.findViewById(com.norvirex.norvirex.R.id.tvNumber);
    umpire2Number = (TextView) viewUmpire2.findViewById(com.norvirex.norvirex.R.id.tvNumber);
    umpire3Number = (TextView) viewUmpire3.findViewById(com.norvirex.norvirex.R.id.tvNumber);
    umpire4Number = (TextView) viewUmpire4.findViewById(com.norvirex.norvirex.R.id.tvNumber);
    scorer1Number = (TextView) viewScorer1.findViewById(com.norvirex.norvirex.R.id.tvNumber);
    scorer2Number = (TextView) viewScorer2.findViewById(com.norvirex.norvirex.R.id.tvNumber);

    commentatorName = (TextView) viewCommentator.findViewById(R.id.tvName);
    refereeName = (TextView) viewMatchReferee.findViewById(R.id.tvName);
    groundManName = (TextView) viewGroundMan.findViewById(R.id.tvName);

    // Default icons and role labels mark every slot as empty; the show methods overwrite them when
    // an official is placed.
    umpire1Image.setImageResource(com.norvirex.norvirex.R.drawable.umpire_icon);
    umpire2Image.setImageResource(com.norvirex.norvirex.R.drawable.umpire_icon);
    umpire3Image.setImageResource(com.norvirex.norvirex.R.drawable.umpire_icon);
    umpire4Image.setImageResource(com.norvirex.norvirex.R.drawable.umpire_icon);
    scorer1Image.setImageResource(com.norvirex.norvirex.R.drawable.scorer_icon);
    scorer2Image.setImageResource(com.norvirex.norvirex.R.drawable.scorer_icon);
    commentatorImage.setImageResource(com.norvirex.norvirex.R.drawable.commentator_icon);
    refereeImage.setImageResource(com.norvirex.norvirex.R.drawable.referee_icon);
    groundManImage.setImageResource(com.norvirex.norvirex.R.drawable.groundsman_icon);

    umpire1Name.setText(getString(com.norvirex.norvirex.R.string.umpire1));
    umpire2Name.setText(getString(com.norvirex.norvirex.R.string.umpire2));
    umpire3Name.setText(getString(com.norvirex.norvirex.R.string.umpire3));
    umpire4Name.setText(getString(com.norvirex.norvirex.R.string.umpire4));
    scorer1Name.setText(getString(com.norvirex.norvirex.R.string.scorer1));
    scorer2Name.setText(getString(com.norvirex.norvirex.R.string.scorer2));
    commentatorName.setText(getString(com.norvirex.norvirex.R.string.commentator));
    refereeName.setText(getString(com.norvirex.norvirex.R.string.match_referee));
    groundManName.setText(getString(com.norvirex.norvirex.R.string.ground_man));

    // Loading comes last so every slot view has been found before the result can be placed.
    loadOfficials();
  }

  /**
   * Maps each service id back to a slot, the reverse of getMatchServiceType. Ids 1 and 2 each
   * cover two slots, so the first umpire or scorer fills slot 1 and makes its badge visible, and
   * the next fills slot 2; service ids 1, 4, 1 fill umpire 1, umpire 3, then umpire 2, and a third
   * id 1 would overwrite slot 2. Passing 0 as the match official id keeps the show methods from
   * removing anything, and other ids are ignored.
   */
  public final void placeOfficials() {
    for (int i = 0; i < matchOfficials.size(); i++) {
      if (matchOfficials.get(i).getMatchServiceId() == 1) {
        if (umpire1Number.getVisibility() == View.VISIBLE) {
          showUmpire(matchOfficials.get(i), 2, 0);
        } else {
          showUmpire(matchOfficials.get(i), 1, 0);
        }
      } else if (matchOfficials.get(i).getMatchServiceId() == 2) {
        if (scorer1Number.getVisibility() == View.VISIBLE) {
          showScorer(matchOfficials.get(i), 2, 0);
        } else {
          showScorer(matchOfficials.get(i), 1, 0);
        }
      } else if (matchOfficials.get(i).getMatchServiceId() == 3) {
        showCommentator(matchOfficials.get(i), 1, 0);
      } else if (matchOfficials.get(i).getMatchServiceId() == 4) {
        showUmpire(matchOfficials.get(i), 3, 0);
      } else if (matchOfficials.get(i).getMatchServiceId() == 5) {
        showUmpire(matchOfficials.get(i), 4, 0);
      } else if (matchOfficials.get(i).getMatchServiceId() == 6) {
        showMatchReferee(matchOfficials.get(i), 1,0);
      }
    }
  }

  /**
   * Every request code returns the same extras: the chosen official, its position, the match
   * official id being replaced and its type. With from_add set the official is only shown, and the
   * show method removes the replaced assignment if there was one; otherwise saveOfficial writes it
   * to the server. Cancelled results and results without selected_official change nothing.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        // Code 2 comes from all four umpire slots, so the returned position decides which slot is
        // filled.
        case 2:
          if (data.hasExtra("selected_official")) {
            MatchOfficials official =
                data.getExtras().getParcelable("selected_official");
            int position =
                data.getIntExtra("position", 1);
            int matchOfficialId =
                data.getIntExtra("match_official_id", 0);
            int officialType = data.getIntExtra("official_type", 1);
            boolean isFromAdd = data.getBooleanExtra("from_add", false);
            if (isFromAdd) {
              showUmpire(official, position, matchOfficialId);
            } else {
              saveOfficial(official, officialType, position, matchOfficialId);
            }
          }
          break;
        // Code 3 carries scorer results and routes them to showScorer.
        case 3:
          if (data.hasExtra("selected_official")) {
            MatchOfficials official =
                data.getExtras().getParcelable("selected_official");
            int position =
                data.getIntExtra("position", 1);
            int matchOfficialId =
                data.getIntExtra("match_official_id", 0);
            int officialType = data.getIntExtra("official_type", 1);
            boolean isFromAdd = data.getBooleanExtra("from_add", false);
            if (isFromAdd) {
              showScorer(official, position, matchOfficialId);
            } else {
              saveOfficial(official, officialType, position, matchOfficialId);
            }
          }
          break;
        // Code 4 carries the commentator result.
        case 4:
          if (data.hasExtra("selected_official")) {
            MatchOfficials official =
                data.getExtras().getParcelable("selected_official");
            int position =
                data.getIntExtra("position", 1);
            int matchOfficialId =
                data.getIntExtra("match_official_id", 0);
            int officialType = data.getIntExtra("official_type", 1);
            boolean isFromAdd = data.getBooleanExtra("from_add", false);
            if (isFromAdd) {
              showCommentator(official, position, matchOfficialId);
            } else {
              saveOfficial(official, officialType, position, matchOfficialId);
            }
          }
          break;
        // Code 5 carries the referee result.
        case 5:
          if (data.hasExtra("selected_official")) {
            MatchOfficials official =
                data.getExtras().getParcelable("selected_official");
            int position =
                data.getIntExtra("position", 1);
            int matchOfficialId =
                data.getIntExtra("match_official_id", 0);
            int officialType = data.getIntExtra("official_type", 1);
            boolean isFromAdd = data.getBooleanExtra("from_add", false);
            if (isFromAdd) {
              showMatchReferee(official, position, matchOfficialId);
            } else {
              saveOfficial(official, officialType, position, matchOfficialId);
            }
          }
          break;
      }
    }
  }

  /**
   * Cancels pending requests enqueued under these three tags, so no response for them is handled
   * once the screen has stopped.
   */
  @Override public void onStop() {
    ApiCallManager.cancelCall("get_official");
    ApiCallManager.cancelCall("remove_official");
    ApiCallManager.cancelCall("create_official");
    super.onStop();
  }

  /**
   * The Up arrow closes the screen like the Done button, and the call still falls through to the
   * superclass.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      AppUtils.animateTransition(MatchOfficialSelectionActivity.this, false);
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Draws the title in the Roboto Slab font through a span that covers the whole text; when there
   * is no support action bar, the plain title goes to the framework instead.
   */
  @Override public void setTitle(CharSequence title) {

    if (getSupportActionBar() != null) {
      SpannableString s = new SpannableString(title);

      s.setSpan(new CustomTypefaceSpan(this, getString(com.norvirex.norvirex.R.string.font_roboto_slab_regular)), 0,
          s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      getSupportActionBar().setTitle(s);
      AppUtils.setActionBarTitle(s.toString(), getSupportActionBar(), this);
    } else {
      super.setTitle(title);
    }
  }

  /**
   * Fills umpire slot 1 to 4 with the official's photo (or a placeholder when it has none), name
   * and ordinal badge, and stores its match official id in the name tag for the next picker
   * launch. A non-zero matchOfficialId names the assignment being replaced, which is then removed
   * on the server with null and -1 for official, type and position. A position outside 1 to 4
   * changes no slot but still triggers that removal.
   */
  public final void showUmpire(MatchOfficials official, int position, int matchOfficialId) {
    switch (position) {
      case 1:
        if (official.getProfilePhoto() != null) {
          AppUtils.loadImage(MatchOfficialSelectionActivity.this, official.getProfilePhoto(),
              umpire1Image, false, false, -1, false, null, "m", "services_media/");
        } else {
          umpire1Image.setImageResource(com.norvirex.norvirex.R.drawable.ic_placeholder_player);
        }
        umpire1Name.setText(official.getName());
        umpire1Name.setTag(official.getMatchOfficialId());
        umpire1Number.setText("1st");
        umpire1Number.setVisibility(View.VISIBLE);
        break;
      case 2:
        if (official.getProfilePhoto() != null) {
          AppUtils.loadImage(MatchOfficialSelectionActivity.this, official.getProfilePhoto(),
              umpire2Image, false, false, -1, false, null, "m", "services_media/");
        } else {
          umpire2Image.setImageResource(com.norvirex.norvirex.R.drawable.ic_placeholder_player);
        }
        umpire2Name.setText(official.getName());
        umpire2Name.setTag(official.getMatchOfficialId());
        umpire2Number.setText("2nd");
        umpire2Number.setVisibility(View.VISIBLE);
        break;
      case 3:
        if (official.getProfilePhoto() != null) {
          AppUtils.loadImage(MatchOfficialSelectionActivity.this, official.getProfilePhoto(),
              umpire3Image, false, false, -1, false, null, "m", "services_media/");
        } else {
          umpire3Image.setImageResource(com.norvirex.norvirex.R.drawable.ic_placeholder_player);
        }
        umpire3Name.setText(official.getName());
        umpire3Name.setTag(official.getMatchOfficialId());
        umpire3Number.setText("3rd");
        umpire3Number.setVisibility(View.VISIBLE);
        break;
      case 4:
        if (official.getProfilePhoto() != null) {
          AppUtils.loadImage(MatchOfficialSelectionActivity.this, official.getProfilePhoto(),
              umpire4Image, false, false, -1, false, null, "m", "services_media/");
        } else {
          umpire4Image.setImageResource(com.norvirex.norvirex.R.drawable.ic_placeholder_player);
        }
        umpire4Name.setText(official.getName());
        umpire4Name.setTag(official.getMatchOfficialId());
        umpire4Number.setText("4th");
        umpire4Number.setVisibility(View.VISIBLE);
        break;
    }
    if (matchOfficialId != 0) {
      removeOfficial(matchOfficialId, null, -1, -1);
    }
  }

  /**
   * Same pattern as showUmpire for scorer slots 1 and 2, with one extra step: the service id is
   * kept in the badge tag, where viewScorer1 and viewScorer2 read it back.
   */
  public final void showScorer(MatchOfficials official, int position, int matchOfficialId) {
    switch (position) {
      case 1:
        if (official.getProfilePhoto() != null) {
          AppUtils.loadImage(MatchOfficialSelectionActivity.this, official.getProfilePhoto(),
              scorer1Image, false, false, -1, false, null, "m", "services_media/");
        } else {
          scorer1Image.setImageResource(com.norvirex.norvirex.R.drawable.ic_placeholder_player);
        }
        scorer1Name.setText(official.getName());
        scorer1Name.setTag(official.getMatchOfficialId());
        scorer1Number.setTag(official.getServiceId());
        scorer1Number.setText("1st");
        scorer1Number.setVisibility(View.VISIBLE);
        break;
      case 2:
        if (official.getProfilePhoto() != null) {
          AppUtils.loadImage(MatchOfficialSelectionActivity.this, official.getProfilePhoto(),
              scorer2Image, false, false, -1, false, null, "m", "services_media/");
        } else {
          scorer2Image.setImageResource(com.norvirex.norvirex.R.drawable.ic_placeholder_player);
        }
        scorer2Name.setText(official.getName());
        scorer2Name.setTag(official.getMatchOfficialId());
        scorer2Number.setTag(official.getServiceId());
        scorer2Number.setText("2nd");
        scorer2Number.setVisibility(View.VISIBLE);
        break;
    }
    if (matchOfficialId != 0) {
      removeOfficial(matchOfficialId, null, -1, -1);
    }
  }

  /**
   * The referee has only position 1 and no badge; other positions skip the display but still
   * remove a non-zero matchOfficialId.
   */
  public final void showMatchReferee(MatchOfficials official, int position, int matchOfficialId) {
      if (position == 1) {
        if (official.getProfilePhoto() != null) {
          AppUtils.loadImage(MatchOfficialSelectionActivity.this, official.getProfilePhoto(),
              refereeImage, false, false, -1, false, null, "m", "services_media/");
        } else {
          refereeImage.setImageResource(com.norvirex.norvirex.R.drawable.ic_placeholder_player);
        }
        refereeName.setText(official.getName());
        refereeName.setTag(official.getMatchOfficialId());
      }

    if (matchOfficialId != 0) {
      removeOfficial(matchOfficialId, null, -1, -1);
    }
  }

  /**
   * Commentator counterpart of showMatchReferee: one slot, no badge, and the same removal of a
   * replaced assignment.
   */
  public final void showCommentator(MatchOfficials official, int position, int matchOfficialId) {
    if (position == 1) {
      if (official.getProfilePhoto() != null) {
        AppUtils.loadImage(MatchOfficialSelectionActivity.this, official.getProfilePhoto(),
            commentatorImage, false, false, -1, false, null, "m", "services_media/");
      } else {
        commentatorImage.setImageResource(com.norvirex.norvirex.R.drawable.ic_placeholder_player);
      }
      commentatorName.setText(official.getName());
      commentatorName.setTag(official.getMatchOfficialId());
    }
    if (matchOfficialId != 0) {
      removeOfficial(matchOfficialId, null, -1, -1);
    }
  }

  // Maps an official type and its position to the service id sent to the server.
  public final int getMatchServiceType(int officialType, int position) {

    // Umpire positions 1 and 2 share service id 1, positions 3 and 4 get 4 and 5, and referee type
    // 4 becomes 6; any other type passes through, so type 2 sends 2 and commentator type 3 sends
    // 3, matching the ids placeOfficials reads back. For example, type 1 at position 4 returns 5.
    if (officialType == 1
        && (position == 1
        || position == 2)) {
      return 1;
    } else if (officialType == 1
        && position == 3) {
      return 4;
    } else if (officialType == 1
        && position == 4) {
      return 5;
    } else if (officialType == 4) {
      return 6;
    }
    return officialType;
  }

  /**
   * Asks the server whether the current user may set or change the scorer, and passes the reply,
   * with the slot position and occupant id, to OfficialSearchLaunchCallback. An empty slot
   * (officialId 0) is sent as user id -1.
   */
  public final void checkCanSetScorer(int officialType,int officialId, int position) {
    Dialog mProgressDialog = AppUtils.showProgressDialog(MatchOfficialSelectionActivity.this, true);
    int userId = officialId == 0 ? -1 : officialId;
    ApiCallManager.enqueue("check_user_can_set_scorer",
        NorviRex.apiClient.checkUserCanChangeOrSetScorer(
            AppUtils.getDeviceId(MatchOfficialSelectionActivity.this),
            NorviRex.getInstance().getAuthToken(), matchId, userId),
        new OfficialSearchLaunchCallback(MatchOfficialSelectionActivity.this,
            mProgressDialog, position, officialId));
  }

  /**
   * Deletes one assignment under the "remove_official" tag. The official, type and position are
   * only forwarded to MatchOfficialRemoveCallback: the show methods pass null and -1, while
   * saveOfficial passes the new pick and its slot.
   */
  public final void removeOfficial(int matchOfficialId, MatchOfficials officials, int officialType, int position) {
    Dialog mProgressDialog = AppUtils.showProgressDialog(MatchOfficialSelectionActivity.this, true);
    ApiCallManager.enqueue("remove_official",
        NorviRex.apiClient.removeMatchOfficial(
            AppUtils.getDeviceId(MatchOfficialSelectionActivity.this),
            NorviRex.getInstance().getAuthToken(), matchId, matchOfficialId),
        new MatchOfficialRemoveCallback(MatchOfficialSelectionActivity.this, mProgressDialog,
                officials,officialType,position));
  }

  /**
   * A non-zero matchOfficialId means the slot already holds an assignment, so only the removal is
   * sent here, carrying the new pick to the remove callback; an empty slot goes straight to
   * creation.
   */
  public final void saveOfficial(MatchOfficials official, int officialType, int position, int matchOfficialId) {
    if (matchOfficialId != 0) {
      removeOfficial(matchOfficialId, official, officialType, position);
    } else {
      // The request holds the match, the service id derived from type and position, and the chosen
      // official's service id; a pick for umpire position 3, for example, is sent with service id
      // 4.
      SetMatchOfficialRequest setMatchOfficialRequest = new SetMatchOfficialRequest(matchId,
          getMatchServiceType(officialType, position), official.getServiceId());
      Dialog mProgressDialog = AppUtils.showProgressDialog(MatchOfficialSelectionActivity.this, true);
      ApiCallManager.enqueue("create_official",
          NorviRex.apiClient.setMatchOfficial(
              AppUtils.getDeviceId(MatchOfficialSelectionActivity.this),
              NorviRex.getInstance().getAuthToken(), setMatchOfficialRequest),
          new SetMatchOfficialCallback(MatchOfficialSelectionActivity.this, mProgressDialog,
              setMatchOfficialRequest, position));
    }
  }

  // Static forwarders the callbacks of this screen call.
  public static int getMatchId(MatchOfficialSelectionActivity a) { return a.matchId; }
  public static int getGroundId(MatchOfficialSelectionActivity a) { return a.groundId; }
  public static ArrayList<MatchOfficials> getMatchOfficials(MatchOfficialSelectionActivity a) { return a.matchOfficials; }
  /**
   * callPlaceOfficials lays out whatever the matchOfficials list holds at that moment, so the list
   * has to be filled first.
   */
  public static void callPlaceOfficials(MatchOfficialSelectionActivity a) { a.placeOfficials(); }
  public static void assignUmpireFor(MatchOfficialSelectionActivity a, MatchOfficials official, int position, int matchOfficialId) { a.showUmpire(official, position, matchOfficialId); }
  public static void assignScorerFor(MatchOfficialSelectionActivity a, MatchOfficials official, int position, int matchOfficialId) { a.showScorer(official, position, matchOfficialId); }
  public static void assignCommentatorFor(MatchOfficialSelectionActivity a, MatchOfficials official, int position, int matchOfficialId) { a.showCommentator(official, position, matchOfficialId); }
  public static void assignRefereeFor(MatchOfficialSelectionActivity a, MatchOfficials official, int position, int matchOfficialId) { a.showMatchReferee(official, position, matchOfficialId); }
  /**
   * saveOfficialFor takes position before officialType and swaps them back into saveOfficial's
   * order.
   */
  public static void saveOfficialFor(MatchOfficialSelectionActivity a, MatchOfficials official, int position, int officialType, int matchOfficialId) { a.saveOfficial(official, officialType, position, matchOfficialId); }
}
