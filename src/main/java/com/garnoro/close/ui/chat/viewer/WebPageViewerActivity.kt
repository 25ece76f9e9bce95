/*
 * Displays a web page by passing the URL from the intent to a WebPageViewerFragment in the
 * fragment container, built only on a fresh start and committed only when canCommitState is true.
 * Back closes the screen with a slide-down exit animation.
 */
package com.garnoro.close.ui.chat.viewer

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import base.BaseActivity
import com.garnoro.close.R
import viewer.WebPageViewerFragment

class WebPageViewerActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_page_viewer)
        if (savedInstanceState == null) {
            // A missing URL is passed on as an empty string, never null.
            val url = intent.getStringExtra("com.garnoro.close.WEB_PAGE_URL") ?: ""
            val bundle = Bundle()
            bundle.putString("ARGS_KEY_URL", url)
            val webPageViewerFragment: Fragment = WebPageViewerFragment()
            webPageViewerFragment.arguments = bundle
            if (canCommitState) {
                supportFragmentManager.commit {
                    replace(R.id.fragment_container, webPageViewerFragment)
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The screen below stays still while this one slides down.
        overridePendingTransition(R.anim.no_change, R.anim.slide_down)
        super.onBackPressed()
    }
}
