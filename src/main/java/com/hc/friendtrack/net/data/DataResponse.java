/*
 * The backend's JSON reply as Gson fills it, plus failures that HttpUtils makes on the device;
 * callers check isSuccess before reading data.
 */
package com.hc.friendtrack.net.data;

/**
 * The backend's answer: success flag, message, a short result text and the data of the call.
 */
public class DataResponse<T> {
    private boolean success;
    private String message;
    private String result;
    private T data;

    /**
     * Only message is set: success stays false, and result and data stay null, so getData on a
     * failure returns null.
     */
    public static <T> DataResponse<T> failure(String message) {
        DataResponse<T> response = new DataResponse<>();
        response.message = message;
        return response;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public T getData() {
        return data;
    }
}
