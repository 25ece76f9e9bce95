package com.garnoro.close.api.facade

import failure.Failure

/** What a facade call hands its failure to. */
typealias FailureCallback = (failure: Failure) -> Unit

/** The uuid of the chat message that carries a survey, shop product or purchased item collection. */
typealias ChatMessageIdOrShopProductId = String

/** A survey is addressed by the id of its chat. */
typealias SurveyId = Long
