/*
 * One callback that passes five string values: first and last name, gender, password and dob.
 */
package com.solreren.auth.signup.email;

public interface CreateAccountByEmailCallBack {
    void onAccountCreated(String firstName, String lastName, String gender, String password, String dob);
}
