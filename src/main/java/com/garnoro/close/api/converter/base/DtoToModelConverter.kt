package com.garnoro.close.api.converter.base

/**
 * Turns a DTO from the server into the app's model; a list of DTOs (null counts as empty) into a
 * list of models.
 */
abstract class DtoToModelConverter<M, D> {
    abstract fun convertDtoToModel(dto: D): M

    open fun convertDtoToModel(dtoObjects: List<D>?): MutableList<M> =
        dtoObjects?.mapTo(mutableListOf()) { convertDtoToModel(it) } ?: mutableListOf()
}
