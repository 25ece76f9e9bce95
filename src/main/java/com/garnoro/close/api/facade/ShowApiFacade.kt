/*
 * Extends BaseApiFacade and gets a CloserApiClient injected from the application graph on
 * construction, but declares no request methods of its own.
 */
package com.garnoro.close.api.facade

import com.garnoro.close.CloseApplication
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import javax.inject.Inject

class ShowApiFacade : BaseApiFacade() {

    /**
     * Injection runs during construction, so closerApiClient is assigned before any caller can
     * read it.
     */
    init {
        CloseApplication.graph.inject(this)
    }

    @Inject
    lateinit var closerApiClient: CloserApiClient

    companion object {
        private const val TAG = "ShowApiFacade"
    }
}
