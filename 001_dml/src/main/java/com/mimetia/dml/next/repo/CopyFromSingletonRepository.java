/*
 * Declares one no-argument method that returns an entity of type E.
 */
package com.mimetia.dml.next.repo;

public interface CopyFromSingletonRepository<E> {
    E copyFromRepository();
}
