package app.enums

/**
 * The layouts of a purchased item's page, chosen by the item's template code (the code of each
 * entry is in ConstantMappings.getTimestamp, by position from 1).
 */
enum class PurchasedItemTemplate {
    DEFAULT,
    TEMPLATE_901,
    TEMPLATE_912;

    val templateCode: Long
        get() = ConstantMappings.getTimestamp(ordinal + 1)
}
