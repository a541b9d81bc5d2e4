/*
 * Failure result that wraps any exception thrown during a request. Its error message is the
 * exception's message.
 */
package oaid;

public class ExceptionResult implements IdResult {

    public final Exception exception;

    public ExceptionResult(Exception exception) {
        this.exception = exception;
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

    @Override
    public String getErrorMessage() {
        return exception.getMessage();
    }
}
