/*
 * Exception whose statusCode records which constructor built it: 1 for a plain message, 2 for a
 * Status, 0 for a message with a cause, and 3 for a bare cause.
 */
package play.ipc;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {
    public final int statusCode;

    public ApiException(String message) {
        super(message);
        this.statusCode = 1;
    }

    public ApiException(Status status) {
        // The message is the status code, a colon, a space and the status message, with an empty
        // message if it is null; code 7 with no message gives "7: ".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() == null ? "" : status.getStatusMessage()));
        this.statusCode = 2;
    }

    public ApiException(String message, Throwable failure) {
        super(message, failure);
        this.statusCode = 0;
    }

    public ApiException(Throwable error) {
        super(error);
        this.statusCode = 3;
    }

    @Override
    public Throwable getCause() {
        switch (this.statusCode) {
            case 3:
                return super.getCause();
            default:
                return super.getCause();
        }
    }
}
