/*
 * Describes each kind of content with four capability flags that default to false, so every entry
 * lists only the flags it turns on.
 */
package app.triggers

enum class ContentType(
    val allowsComments: Boolean = false,
    val isShareable: Boolean = false,
    val isTrackable: Boolean = false,
    val isClickable: Boolean = false,
) {
    TEXT(
        isShareable = true,
        isTrackable = true,
    ),
    IMAGE(
        allowsComments = true,
        isShareable = true,
        isTrackable = true,
    ),
    VIDEO(
        allowsComments = true,
        isShareable = true,
        isTrackable = true,
    ),
    /**
     * Only WEB_PAGE and SHOP_PRODUCT set isClickable, and both also allow comments, sharing and
     * tracking.
     */
    WEB_PAGE(
        allowsComments = true,
        isShareable = true,
        isTrackable = true,
        isClickable = true,
    ),
    WEB_WIDGET(
        isShareable = true,
        isTrackable = true,
    ),
    SHOP_PRODUCT(
        allowsComments = true,
        isShareable = true,
        isTrackable = true,
        isClickable = true,
    ),
    PURCHASED_ITEM_COLLECTION(
        allowsComments = true,
        isShareable = true,
        isTrackable = true,
    ),
    /**
     * SURVEY is shareable but, unlike most entries, not trackable.
     */
    SURVEY(
        isShareable = true,
    ),
    COUNTDOWN_CLOCK(
        isShareable = true,
        isTrackable = true,
    ),
    /**
     * SCREEN_TAKEOVER, SOCIAL_MEDIA_BUTTONS, MOVEMENT_DEMONSTRATOR, ACTION_TRIGGER and UNSUPPORTED
     * set no flag, so every capability reads false for them.
     */
    SCREEN_TAKEOVER(),
    LINK(
        allowsComments = true,
        isShareable = true,
        isTrackable = true,
    ),
    SOCIAL_MEDIA_BUTTONS,
    MOVEMENT_DEMONSTRATOR,
    LINKEDIN(
        isShareable = true,
        isTrackable = true,
    ),
    /**
     * HEADING_1 is trackable and nothing else.
     */
    HEADING_1(
        isTrackable = true,
    ),
    ACTION_TRIGGER(),
    UNSUPPORTED,
}
