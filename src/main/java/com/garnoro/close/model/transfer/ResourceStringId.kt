/*
 * Pairs each Android string resource id with a translation label, so one enum constant names both
 * lookups for a piece of onboarding text.
 */
package com.garnoro.close.model.transfer

import com.garnoro.close.R

/**
 * Both values are fixed per constant, so any new text needs a new constant carrying both.
 */
enum class ResourceStringId(val resourceId: Int, val translationLabel: String) {
    ONBOARDING_TITLE_SHOW_CODE_PRIVACY(
        R.string.onboarding_title_show_code_privacy,
        "wizard_screen_privacy_title_default"
    ),
    ONBOARDING_PLACEHOLDER_USER_NAME(
        R.string.onboarding_placeholder_user_name,
        "wizard_generic_placeholder_friendName"
    ),
    ONBOARDING_TITLE_SPECIFY_GROUP(
        R.string.onboarding_title_specify_group,
        "wizard_screen_specifyGroup_title"
    )
}
