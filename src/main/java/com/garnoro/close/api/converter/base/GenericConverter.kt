package com.garnoro.close.api.converter.base

/**
 * Converts both ways between the app's model and the server's DTO, one object or a list (null
 * counts as empty).
 */
abstract class GenericConverter<M, D> {
    abstract fun convertDtoToModel(dto: D): M

    abstract fun convertModelToDto(model: M): D

    open fun convertDtoToModel(dtoObjects: List<D>?): MutableList<M> =
        dtoObjects?.mapTo(mutableListOf()) { convertDtoToModel(it) } ?: mutableListOf()

    open fun convertModelToDto(modelObjects: List<M>?): MutableList<D> =
        modelObjects?.mapTo(mutableListOf()) { convertModelToDto(it) } ?: mutableListOf()
}
