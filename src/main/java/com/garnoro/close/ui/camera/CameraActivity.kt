package com.garnoro.close.ui.camera

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import app.camera.CameraController
import base.BaseScreenActivity
import com.garnoro.close.R

/**
 * The chat's camera (ChatFragment.openCamera): full screen, it hosts CameraController for the chat
 * named by the "chatId" extra; the photo is answered with RESULT_OK to the chat, which sends it.
 */
class CameraActivity : BaseScreenActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        if (savedInstanceState == null) {
            val fragment = CameraController()
            val arguments = Bundle()
            arguments.putLong("chatId", intent.getLongExtra("chatId", 0L))
            fragment.arguments = arguments
            supportFragmentManager.beginTransaction()
                .replace(R.id.containerCamera, fragment)
                .commit()
        }
    }

    /** A capture or a photo under review goes back to the preview; otherwise the camera closes. */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.containerCamera)
        if (fragment is CameraController && fragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }
}
