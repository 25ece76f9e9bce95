/*
 * Mutable creation extras: the constructor copies every entry of the given extras, after which
 * entries can be read and set by typed key.
 */
package viewmodel

class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.Empty
) : CreationExtras() {
    init {
        map.putAll(initialExtras.map)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getExtra(key: CreationExtras.Key<T>): T {
        return map[key] as T
    }

    fun <T> putExtra(key: CreationExtras.Key<T>, value: T) {
        map[key] = value
    }
}
