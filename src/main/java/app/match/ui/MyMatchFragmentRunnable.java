/*
 * Replaces the selection screen's fragment container with a new AddTeamFragment. The new fragment
 * is also stored in the screen's fragment field so the screen can reach it later.
 */
package app.match.ui;

import com.norvirex.norvirex.matches.MyMatchTeamSelection;
import com.norvirex.fcl.R;

import androidx.fragment.app.FragmentTransaction;

public class MyMatchFragmentRunnable implements Runnable {
   public final MyMatchTeamSelection selection;

   public MyMatchFragmentRunnable(MyMatchTeamSelection selection) {
      this.selection = selection;
   }

   @Override
   public void run() {
      try {
         selection.fragment = new AddTeamFragment();
         FragmentTransaction transaction = selection.getSupportFragmentManager().beginTransaction();
         transaction.replace(R.id.fragment_container, selection.fragment);
         // Any exception from the transaction is printed and swallowed. The fragment field has
         // already been assigned before commit runs.
         transaction.commit();
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
