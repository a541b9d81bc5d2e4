package oaid;

/**
 * Outcome of an HTTP request: a parsed response, an HTTP error or a caught exception.
 */
public interface IdResult {
    boolean isSuccess();
    String getErrorMessage();
}
