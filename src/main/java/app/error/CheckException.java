/*
 * Unchecked exception carrying only a message for a failed check.
 */
package app.error;

/**
 *  A failed check.
 **/
public class CheckException extends RuntimeException {

    public CheckException(String message) {
        super(message);
    }
}
