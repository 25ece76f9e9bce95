package com.garnoro.close.api.converter.base

/**
 * Turns the app's model into the DTO sent to the server; a list of models (null counts as empty)
 * into a list of DTOs.
 */
abstract class ModelToDtoConverter<M, D> {
    abstract fun convertModelToDto(model: M): D

    open fun convertModelToDto(modelObjects: List<M>?): MutableList<D> =
        modelObjects?.mapTo(mutableListOf()) { convertModelToDto(it) } ?: mutableListOf()
}
