/*
 * Declares one method that yields a new identifier of the caller-chosen type ID.
 */
package com.mimetia.dml.next.id;

public interface IdGenerator<ID> {
    ID generateId();
}
