/*
 * An unchecked exception with no message, thrown when a probability distribution argument is
 * rejected.
 */
package com.mimetia.dml.random;

public class IllegalDistributionException extends RuntimeException {

    private static final long serialVersionUID = -5589871840944959855L;

}
