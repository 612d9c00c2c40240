/*
 * Data of the api/user/info answer, filled by Gson from JSON keys of the same names: profile, VIP
 * state, due time and customer-service text.
 */
package com.rallalio.childrenlock.bean;

/**
 * vip_due_time is in seconds (AppUtil.formatTime).
 */
public class UserInfoResponse {
    private String username;
    private String avatar;
    /**
     * 1 means VIP, the same rule SPUtils.isVip applies to the stored value.
     */
    private int is_vip;
    /**
     * A long holds the seconds count; it is 0 when the key is missing.
     */
    private long vip_due_time;
    private String vip_due_time_text;
    private String vip_text;
    private String customer_service;

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public long getVip_due_time() {
        return vip_due_time;
    }

    public String getVip_due_time_text() {
        return vip_due_time_text;
    }

    public String getVip_text() {
        return vip_text;
    }

    public String getCustomer_service() {
        return customer_service;
    }
}
