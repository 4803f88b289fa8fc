/*
 * Classifies a response by its error code: zero means success, and two specific negative codes are
 * checked separately.
 */
package cn.eltevia.runner.model;

public class PhoneNumberMsg implements IMsg {

    private int errorCode;

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public boolean isAuthFailed() {
        return errorCode == -10001;
    }

    public boolean isWrong() {
        return errorCode == -40007;
    }
}
