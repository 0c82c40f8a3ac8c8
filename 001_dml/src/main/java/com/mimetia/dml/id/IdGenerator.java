/*
 * Declares a single method that returns a new identifier as a String.
 */
package com.mimetia.dml.id;

public interface IdGenerator {
    String generateId();
}
