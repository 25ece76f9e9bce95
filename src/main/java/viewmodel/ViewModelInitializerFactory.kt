/*
 * Builds ViewModels only from extras: create finds the initializer registered for the requested
 * class and calls it with those extras.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelInitializerFactory(
    vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {
    /**
     * The fold calls every initializer whose class matches and keeps the last result, so a later
     * duplicate wins; if no class matches, it throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: MutableCreationExtras
    ) = (initializers.fold(null as T?) { acc, initializer ->
        @Suppress("UNCHECKED_CAST")
        if (initializer.viewModelClass == modelClass)
            initializer.initializer(extras) as? T
        else
            acc
    } ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}"))

    override fun <T : ViewModel> create(modelClass: Class<T>): T = throw UnsupportedOperationException(
        "Factory.create(String) is unsupported.  This Factory requires " +
        "`CreationExtras` to be passed into `create` method."
    )
}
