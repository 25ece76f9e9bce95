package com.garnoro.close.model.transfer

import failure.Failure

/**
 * A failure occurred accessing info.
 *
 * @param failure The failure that occurred
 */
class AccessInfoFailure(val failure: Failure): AccessInfo
