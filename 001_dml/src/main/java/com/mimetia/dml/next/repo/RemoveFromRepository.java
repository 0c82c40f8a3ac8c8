/*
 * Declares one method that takes an identifier and returns an entity of type E.
 */
package com.mimetia.dml.next.repo;

public interface RemoveFromRepository<E, ID> {
    E removeFromRepository(ID id);
}
