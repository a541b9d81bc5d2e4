/*
 * Failure result that carries an HTTP status code and its reason text. isSuccess is always false.
 */
package oaid;

public class ErrorResult implements IdResult {

    public final int code;
    public final String message;

    public ErrorResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public boolean isSuccess() {
        return false;
    }

    @Override
    public String getErrorMessage() {
        return message;
    }
}
