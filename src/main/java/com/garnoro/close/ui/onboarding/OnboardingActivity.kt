/*
 * Hosts onboarding in a single fragment. On first creation it reads the add-chat flags and an
 * optional chat id from the launching intent. It packs them into OnboardingFragment arguments and
 * puts the fragment in the container.
 */
package com.garnoro.close.ui.onboarding

import android.os.Bundle
import base.BaseScreenActivity
import com.garnoro.close.R
import app.onboarding.OnboardingFragment

class OnboardingActivity : BaseScreenActivity() {

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_onboarding)
    // Skipped on restore, because the fragment manager re-creates the existing fragment then, and
    // also skipped when canCommitState is false.
    if (savedInstanceState == null && canCommitState) {
      val addFirstChatFlow = intent.getBooleanExtra(
          "com.garnoro.close.ADD_CHAT_FLOW", false)
      val withCodeChatFlow = intent.getBooleanExtra(
          "com.garnoro.close.ADD_CHAT_FLOW_WITH_CODE", false)
      // hasExtra tells a missing id (null) apart from a stored one, so the -1 default is only
      // returned if the extra holds some other type.
      val chatId: Long? = if (intent.hasExtra("chat_id"))
        intent.getLongExtra("chat_id", -1L) else null
      val fragment = OnboardingFragment()
      val args = OnboardingFragment.Arguments.createArguments(
          addFirstChatFlow,
          withCodeChatFlow,
          chatId,
          null,
          false
      )
      fragment.arguments = args
      val ft = supportFragmentManager.beginTransaction()
      ft.replace(R.id.fragment_container, fragment)
      ft.commit()
    }
  }
}
