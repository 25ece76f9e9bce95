package observers

/**
 * The settings screen's name for CallbackAdapter, whose default branch shows a progress dialog
 * while the settings load (kind 22).
 */
typealias LoadingObserver = app.wiring.CallbackAdapter
