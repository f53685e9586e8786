// Stand-in for the consent SDK's form error.
package consent;

public class ErrorInfo {
    public final int errorCode;
    public final String message;

    public ErrorInfo(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
