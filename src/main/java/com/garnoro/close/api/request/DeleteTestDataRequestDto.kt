package com.garnoro.close.api.request

/**
 * The data of a "deleteTestData" request; it has no fields.
 */
class DeleteTestDataRequestDto
