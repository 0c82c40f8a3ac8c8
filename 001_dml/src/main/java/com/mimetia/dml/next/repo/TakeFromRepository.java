/*
 * Declares one method that maps an identifier of type ID to an entity E.
 */
package com.mimetia.dml.next.repo;

public interface TakeFromRepository<E, ID> {
    E takeFromRepository(ID id);
}
