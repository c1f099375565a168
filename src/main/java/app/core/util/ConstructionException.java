/*
 * Unchecked exception holding a message and the throwable that caused it.
 */
package app.core.util;

final class ConstructionException extends RuntimeException {
    private static final long serialVersionUID = 3203085387160737484L;

    public ConstructionException(String message, Throwable t) {
        super(message, t);
    }
}
