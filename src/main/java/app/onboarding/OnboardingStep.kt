/*
 * Onboarding steps in declared order, from soft start to GENERAL_DONE.
 */
package app.onboarding

enum class OnboardingStep {
    STEP_0_SOFT, STEP_1_PHONE, STEP_2_CODE, STEP_3_NAME, STEP_4_ADD_CODE, STEP_5_PRIVACY, STEP_6_SPECIFY_GROUP, GENERAL_DONE
}
