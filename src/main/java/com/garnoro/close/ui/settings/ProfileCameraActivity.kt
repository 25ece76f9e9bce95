/*
 * Shows ProfileCameraFragment full screen. The title bar is removed and the fullscreen flag is set
 * before the base onCreate. After the layout is set, the navigation bar is hidden in immersive
 * mode. On first creation the fragment goes into the camera container with empty arguments.
 */
package com.garnoro.close.ui.settings

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import base.BaseScreenActivity
import com.garnoro.close.R
import settings.ProfileCameraFragment

public class ProfileCameraActivity : BaseScreenActivity() {
  public override fun onCreate(savedInstanceState: Bundle?) {
    // A window feature must be requested before any content is added, so this comes before
    // super.onCreate and setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE)
    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_profile_camera)
    // IMMERSIVE keeps the navigation bar hidden while the user interacts, until they swipe in from
    // the edge.
    getWindow().getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    if (savedInstanceState == null && canCommitState) {
      val f = ProfileCameraFragment()
      f.arguments = Bundle()
      val ft = supportFragmentManager.beginTransaction()
      ft.replace(R.id.containerCamera, f)
      ft.commit()
    }
  }
}
