/*
 * Declares storing, fetching and removing entities of type E, keyed by I.
 */
package com.mimetia.dml.repo;

public interface AggregateRootEntityRepository<E, I> {

    void putEntity(E entity);

    E getEntity(I id);

    void removeEntity(I id);
}
