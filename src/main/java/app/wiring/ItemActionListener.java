/*
 * Callback contract for item selection changes and item actions.
 */
package app.wiring;

import items.Item;

public interface ItemActionListener {
    void onItemStateChanged(Item purchaseItem, int purchaseId, boolean isSelected);

    void onItemAction(Item item, int option);
}
