/*
 * Hosts SettingsFragment in the activity_settings container. The fragment is added only on first
 * creation and only when state can be committed. Going back finishes without an exit animation.
 */
package com.garnoro.close.ui.settings

import android.os.Bundle
import base.BaseActivity
import com.garnoro.close.R
import settings.SettingsFragment

public class SettingsActivity : BaseActivity() {
  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_settings)
    // On restore the fragment manager re-creates the existing fragment, so adding another would
    // stack a second copy.
    if (savedInstanceState == null) {
      var fragment: SettingsFragment = SettingsFragment()
      if (canCommitState) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.activity_settings, fragment)
        transaction.commit()
      }
    }
  }

  public override fun onBackPressed() {
    super.onBackPressed()
    // Runs after super so that zero resources replace the default transition of the finishing
    // activity.
    overridePendingTransition(0, 0)
  }
}
