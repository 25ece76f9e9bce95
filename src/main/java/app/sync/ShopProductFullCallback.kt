/*
 * Wraps a lambda as a named function object; invoking it forwards the ShopProductFull unchanged.
 */
package app.sync

import app.model.full.ShopProductFull

class ShopProductFullCallback(
        private val callback: (ShopProductFull) -> Unit)
    : (ShopProductFull) -> Unit {
    @Override
    override operator fun invoke(shopProductFull: ShopProductFull) {
        this.callback.invoke(shopProductFull)
    }
}
