/*
 * Empty marker type, handed to each posting and stored on the record it yields.
 */
package com.mimetia.dml.accounting;

public interface AccountingSummary {
}
