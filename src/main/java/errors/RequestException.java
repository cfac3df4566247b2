package errors;

import java.io.IOException;

/**
 * Failure of a messenger request.
 */
public final class RequestException extends IOException {
    public RequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
