/*
 * Data of the api/agreement answer: two strings that Gson fills from the keys privacy_policy and
 * user_agreement.
 */
package com.rallalio.childrenlock.bean;

public class AgreeMentResponse {
    private String privacy_policy;
    private String user_agreement;

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public String getUser_agreement() {
        return user_agreement;
    }
}
