/*
 * Pairs a ViewModel class with the creation function that the factory calls with extras for that
 * class.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.i0_2
import qh.l_2

class ViewModelInitializer<T : ViewModel>(
    val viewModelClass: Class<T>,
    initializer: i0_2.d
) {
    @Suppress("UNCHECKED_CAST")
    val initializer = initializer as l_2<CreationExtras, T>
}
