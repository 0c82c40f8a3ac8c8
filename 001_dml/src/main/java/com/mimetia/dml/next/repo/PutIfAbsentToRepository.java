/*
 * Declares one method that takes an entity and returns an entity of type E.
 */
package com.mimetia.dml.next.repo;

public interface PutIfAbsentToRepository<E> {
    E putIfAbsentToRepository(E entity);
}
