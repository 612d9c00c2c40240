/*
 * Data of the QQ and phone login answers: the access token later sent as the token header, plus
 * the client's id and VIP flag, where 1 means VIP.
 */
package com.rallalio.childrenlock.bean;

public class LoginResponse {
    private String access_token;
    private ClientBean client;

    public String getAccess_token() {
        return access_token;
    }

    public ClientBean getClient() {
        return client;
    }

    public static class ClientBean {
        private int id;
        private int is_vip;

        public int getId() {
            return id;
        }

        public int getIs_vip() {
            return is_vip;
        }
    }
}
