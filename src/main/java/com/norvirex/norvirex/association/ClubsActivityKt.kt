/*
 * Shows cricket clubs by hosting an AssociationFragment in layContainer. A fragment restored after
 * recreation is reused, so a second one is never added. Only a new fragment receives the intent's
 * extras, and loading is triggered half a second later in both cases.
 */
package com.norvirex.norvirex.association

import android.os.Bundle
import android.os.Handler
import android.view.MenuItem
import com.norvirex.norvirex.BaseActivity
import com.norvirex.norvirex.R

class ClubsActivityKt : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_moments_of_match)
        supportActionBar!!.elevation = 0f
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        title = getString(R.string.cricket_clubs)
        // After recreation, the fragment manager already holds the fragment, so adding another
        // would stack a duplicate.
        val restored = supportFragmentManager.findFragmentById(R.id.layContainer) as? AssociationFragment
        val fragment = restored ?: AssociationFragment()
        if (restored == null) {
            fragment.arguments = intent.extras

            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.add(R.id.layContainer, fragment)
            transaction.commit()
        }
        // commit runs asynchronously, so the delay gives the transaction time to attach the
        // fragment before loadData runs.
        Handler().postDelayed({ fragment.loadData() }, 500)

    }

    /**
     * Up navigation closes the activity, and every path returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item!!.itemId) {
            android.R.id.home -> finish()
            else -> {
                return super.onOptionsItemSelected(item)

            }
        }
        return super.onOptionsItemSelected(item)
    }
}
