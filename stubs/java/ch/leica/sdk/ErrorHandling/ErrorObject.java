// Stand-in for the Leica DISTO SDK's ErrorObject (a vendor jar with no coordinates).
package ch.leica.sdk.ErrorHandling;

public class ErrorObject {
    private final int errorCode;
    private final String errorMessage;

    public ErrorObject(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
