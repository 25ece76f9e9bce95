package com.garnoro.close.ui.camera

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.camera.CameraController
import base.BaseScreenActivity
import com.garnoro.close.R

/**
 * The chat's in-app camera in full screen: hosts CameraController, which takes the photo for the
 * chat named by the "chatId" extra and returns RESULT_OK (with "catch" = "true" when the device
 * could not take it).
 */
class CameraActivity : BaseScreenActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        if (savedInstanceState == null && canCommitState) {
            val fragment = CameraController()
            fragment.arguments = Bundle().apply { putLong("chatId", intent.getLongExtra("chatId", 0L)) }
            supportFragmentManager.beginTransaction().replace(R.id.containerChatCamera, fragment).commit()
        }
    }
}
