/* Stand-in for xUtils 2.x HttpException: a failed request. */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    /**
     * The code only goes into the message; xUtils keeps it for getExceptionCode and uses msg alone
     * as the message.
     */
    public HttpException(int statusCode, String msg) {
        super("HTTP " + statusCode + ": " + msg);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
