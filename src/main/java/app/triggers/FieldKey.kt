/*
 * Maps each field key to a numeric code, with UNSUPPORTED as the fallback.
 */
package app.triggers

enum class FieldKey(
    val code: Long,
) {
    DATE(100001),
    NAME(100002),
    DESCRIPTION(100003),
    QUANTITY(100004),
    TIME(100005),
    PAYMENT(100100),
    TICKET(315005),
    VENUE(315010),
    ENTRANCE(315020),
    SECTION(315030),
    ROW(315040),
    CHAIR(315050),
    ADDITIONAL_TICKET_INFORMATION(315060),
    PARKING_SPOTS(315070),
    NUMBER_OF_PERSONS(315080),
    PURCHASE_DATE(315090),
    TIME_SLOT(315100),
    TIME_SLOT_INFO(315110),
    COLOR(325010),
    SIZE(325020),
    MODEL(325030),
    TYPE(335010),
    BOOKER(335020),
    EXPOSITION_NAME(335030),
    BUBBLE(335040),
    BLOK(335050),
    MAIN_ENTRANCE(335060),
    /**
     * Code 0 belongs to UNSUPPORTED alone, and every other entry has a distinct nonzero code.
     */
    UNSUPPORTED(0),
}
