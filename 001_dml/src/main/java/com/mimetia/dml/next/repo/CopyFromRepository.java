/*
 * Declares one method that returns an entity of type E for an identifier.
 */
package com.mimetia.dml.next.repo;

public interface CopyFromRepository<E, ID> {
    E copyFromRepository(ID id);
}
