package com.zennodex.inapp;

/**
 * Represents the result of an in-app billing Operation.
 * A IabResult is returned by functions that run in-app billing operations.
 * Includes a response code for the operation, as well as a string describing
 * the result, for display to users or for debugging purposes.
 */
public class IabResult {
    int mResponse;
    String mMessage;

    /**
     * A null or blank message is replaced by the code's description. Otherwise the description
     * follows the message in parentheses.
     */
    public IabResult(int response, String message) {
        mResponse = response;
        if (message == null || message.trim().length() == 0) {
            mMessage = IabHelper.getResponseDesc(response);
        }
        else {
            mMessage = message + " (response: " + IabHelper.getResponseDesc(response) + ")";
        }
    }
    public int getResponse() { return mResponse; }
    public String getMessage() { return mMessage; }
    /**
     * Only response code 0 counts as success. Every other value is a failure, negative codes
     * included.
     */
    public boolean isSuccess() { return mResponse == 0; }
    public boolean isFailure() { return !isSuccess(); }
    @Override
    public String toString() {
        return "IabResult: " + getMessage();
    }

}
