/*
 * Produces identifiers from random UUIDs in their standard hyphenated text form.
 */
package com.mimetia.dml.id;

import java.util.UUID;

public class UUIDIdGenerator implements IdGenerator {

    @Override
    public String generateId() {
        return UUID.randomUUID().toString();
    }
    
}
