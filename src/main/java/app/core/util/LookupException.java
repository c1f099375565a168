/*
 * Unchecked exception built from a message alone, with no cause attached.
 */
package app.core.util;

final class LookupException extends RuntimeException {
    private static final long serialVersionUID = 3203085387160737484L;

    public LookupException(String message) {
        super(message);
    }
}
