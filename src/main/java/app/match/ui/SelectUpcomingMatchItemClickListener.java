/*
 * On a tap in the upcoming-match list, returns the tapped match to the caller as a Serializable
 * "match" extra with RESULT_OK and closes the screen.
 */
package app.match.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.matches.SelectUpcomingMatchActivity;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;

public class SelectUpcomingMatchItemClickListener extends OnItemClickListener {
   public final SelectUpcomingMatchActivity activity;

   public SelectUpcomingMatchItemClickListener(SelectUpcomingMatchActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onSimpleItemClick(BaseQuickAdapter baseItemAdapter, View view, int i) {
      // Guards against a null adapter, an empty list and a negative index. The match is read from
      // the activity's own list at i, not from the adapter, so both lists must be in the same
      // order.
      if (baseItemAdapter != null && baseItemAdapter.getData().size() > 0 && i >= 0) {
         Intent intent = new Intent();
         intent.putExtra("match", (Serializable) SelectUpcomingMatchActivity.getMatches(activity).get(i));
         activity.setResult(Activity.RESULT_OK, intent);
         activity.finish();
      }
   }
}
