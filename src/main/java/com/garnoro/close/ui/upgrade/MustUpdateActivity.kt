/*
 * Hosts a MustUpdateFragment in R.id.fragment_container and adds it only on a fresh start while
 * isResumed is true. onPause clears that flag and onPostResume sets it again.
 */
package com.garnoro.close.ui.upgrade

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garnoro.close.R
import upgrade.MustUpdateFragment

class MustUpdateActivity: AppCompatActivity() {

    @JvmField
    var isResumed = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_must_update)

        // A non-null saved state means the fragment manager restores the fragment by itself, so
        // adding one here would create a duplicate.
        savedInstanceState ?: run {
            val fragment = MustUpdateFragment()

            if (isResumed) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.fragment_container, fragment, null)
                transaction.commit()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onPostResume() {
        super.onPostResume()
        isResumed = true
    }

}
