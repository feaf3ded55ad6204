/*
 * Checks how models are read from API JSON. It covers a match card with its innings lists, a hero
 * player's batting and bowling lines across a Parcel round trip, Gson reading graph settings, and
 * commentary rows choosing between the ball and over-summary view types. Each test builds its
 * model from an inline JSON literal and asserts a few read-back fields.
 */
package com.norvirex.norvirex.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.google.gson.Gson;

import com.norvirex.norvirex.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchAndHeroParsingTest {

    @Test
    public void matchCardReadsTeamsAndInningsInOrder() throws Exception {
        // The third argument is a separate object whose type field, 1, comes back from getType,
        // apart from the SCORE item type.
        MultipleMatchItem card = new MultipleMatchItem(MultipleMatchItem.SCORE, new JSONObject("{\"match_id\":77,"
                + "\"team_a\":\"Hill Lions\",\"team_b\":\"River Hawks\",\"team_a_id\":12,\"team_b_id\":13,\"current_inning\":2,"
                + "\"team_a_innings\":[{\"inning\":1,\"score_summary\":\"152/6\",\"over_summary\":\"(20.0 Ov)\"}],"
                + "\"team_b_innings\":[{\"inning\":2,\"score_summary\":\"98/3\",\"over_summary\":\"(12.4 Ov)\"}]}"),
                new JSONObject("{\"type\":1}"));
        assertEquals(MultipleMatchItem.SCORE, card.getItemType());
        assertEquals(1, card.getType());
        assertEquals(77, card.getMatchId());
        assertEquals("98/3", card.getTeamBInnings().get(0).getScoreSummary());
        // current_inning is 2, the same inning that the team B entry holds.
        assertEquals(card.getCurrentInning(), card.getTeamBInnings().get(0).getInning());
        assertEquals(MultipleMatchItem.HEADER, new MultipleMatchItem(MultipleMatchItem.HEADER, "Live").getItemType());
    }

    @Test
    public void heroKeepsItsInningsLinesThroughAParcel() throws Exception {
        // The two batting entries become the first and second batting lines. The second lacks
        // bat_four, and bowling is empty.
        Player hero = new Player(new JSONObject("{\"player_id\":9,\"player_name\":\"Asha\",\"team_name\":\"Hill Lions\","
                + "\"batting\":[{\"match_title\":\"Best Batsman\",\"bat_run\":\"54\",\"bat_four\":\"6\"},{\"bat_run\":\"12\"}],"
                + "\"bowling\":[]}"), "Best Batsman", true, Player.HERO_BEST_BATSMAN);
        Parcel parcel = Parcel.obtain();
        hero.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed before reading back; otherwise createFromParcel would
        // start reading after the written data.
        parcel.setDataPosition(0);
        Player copy = Player.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("54", copy.getScoreInfoBat1st().getBatRun());
        assertEquals("12", copy.getScoreInfoBat2nd().getBatRun());
        // A key missing from the JSON reads back as null here.
        assertNull(copy.getScoreInfoBat2nd().getBatFour());
        // An empty bowling array leaves no first bowling line.
        assertNull(copy.getScoreInfoBowl1st());
        // HERO_BEST_BATSMAN selects the batsman icon.
        assertEquals(R.drawable.ic_batsman, copy.getResHeroIcon());
    }

    @Test
    public void insightsGraphConfigReadsTheApiKeys() {
        // Gson must map the snake_case keys onto the getters, for example x_axis_text onto
        // getXAxisText.
        GraphConfig config = new Gson().fromJson("{\"name\":\"Runs per over\",\"x_axis_text\":\"Overs\","
                + "\"color\":[\"#14987D\",\"#444444\"]}", GraphConfig.class);
        assertEquals("Overs", config.getXAxisText());
        assertEquals("#444444", config.getColor().get(1));
    }

    @Test
    public void commentaryRowsTakeTheBallOrOverSummaryViewType() throws Exception {
        // An entry with a ball value gets the ball view type.
        CommentaryModel ball = new CommentaryModel(new JSONObject("{\"ball\":\"4.3\",\"run\":4}"));
        assertEquals(CommentaryModel.TYPE_BALL, ball.getItemType());
        CommentaryModel summary = new CommentaryModel();
        summary.setCommentaryMatchOverSummaryModel(new CommentaryMatchOverSummaryModel(new JSONObject(
                "{\"over\":\"5\",\"batsman_1\":{\"name\":\"Ravi\",\"data\":{\"run\":\"23\"}}}")));
        assertEquals(CommentaryModel.TYPE_OVER_SUMMARY, summary.getItemType());
        assertEquals("23", summary.getCommentaryMatchOverSummaryModel().getBat1DataRun());
        // The summary has no bowler data at all, yet the second bowler's name reads as an empty
        // string, not null.
        assertEquals("", summary.getCommentaryMatchOverSummaryModel().getBowl2Name());
    }
}
