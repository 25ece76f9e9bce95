/*
 * Plays a video by passing the URL and chat id from the launch intent to a VideoViewerFragment in
 * the fragment container. The fragment is created only on a fresh start and committed only when
 * canCommitState is true; otherwise nothing is shown.
 */
package com.garnoro.close.ui.chat.viewer

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import base.BaseViewerActivity
import com.garnoro.close.R
import imageviewer.VideoViewerFragment

class VideoViewerActivity : BaseViewerActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_viewer)
        if (savedInstanceState == null) {
            val videoUrl = intent.getStringExtra("com.garnoro.close.VIDEO_URL")
            // A missing chat id arrives as -1, not 0 as in the other viewers, and a missing URL as
            // null.
            val chatId = intent.getLongExtra("com.garnoro.close.CHAT_ID", -1L)
            val bundle = Bundle()
            bundle.putString("ARGS_KEY_URL", videoUrl)
            bundle.putLong("ARGS_KEY_CHAT_ID", chatId)
            val videoFragment: Fragment = VideoViewerFragment()
            videoFragment.arguments = bundle
            if (canCommitState) {
                supportFragmentManager.commit {
                    replace(R.id.fragment_container, videoFragment)
                }
            }
        }

    }
}
