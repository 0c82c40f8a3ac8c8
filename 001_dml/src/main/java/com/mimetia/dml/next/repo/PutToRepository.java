/*
 * Declares one method that accepts an entity of type E and returns nothing.
 */
package com.mimetia.dml.next.repo;

public interface PutToRepository<E> {
    void putToRepository(E entity);
}
