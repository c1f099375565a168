/*
 * Unchecked exception that carries a message together with its underlying cause.
 */
package app.core.util;

final class AccessException extends RuntimeException {
    private static final long serialVersionUID = 3203085387160737484L;

    public AccessException(String message, Throwable t) {
        super(message, t);
    }
}
