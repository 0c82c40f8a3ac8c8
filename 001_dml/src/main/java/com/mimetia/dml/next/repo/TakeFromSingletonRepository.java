/*
 * Declares one no-argument method returning an entity of type E, without any identifier.
 */
package com.mimetia.dml.next.repo;

public interface TakeFromSingletonRepository<E> {
    E takeFromRepository();
}
