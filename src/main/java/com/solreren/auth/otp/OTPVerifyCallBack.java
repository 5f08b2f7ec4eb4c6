/*
 * Two no-argument callbacks that report the outcome of a verification, success or failure, with no
 * detail attached.
 */
package com.solreren.auth.otp;

public interface OTPVerifyCallBack {
    void onVerifySuccess();
    void onVerifyFailed();
}
