/*
 * A single string, info, which is the data of the api/customer answer and is filled by Gson.
 */
package com.rallalio.childrenlock.bean;

public class InfoResponse {
    private String info;

    public String getInfo() {
        return info;
    }
}
