package com.rallalio.childrenlock.bean;

/**
 * vip_due_time is in seconds (AppUtil.formatTime).
 */
public class UserInfoResponse {
    private String username;
    private String avatar;
    private int is_vip;
    private long vip_due_time;
    private String vip_due_time_text;
    private String vip_text;
    private String customer_service;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public long getVip_due_time() {
        return vip_due_time;
    }

    public void setVip_due_time(long vip_due_time) {
        this.vip_due_time = vip_due_time;
    }

    public String getVip_due_time_text() {
        return vip_due_time_text;
    }

    public void setVip_due_time_text(String vip_due_time_text) {
        this.vip_due_time_text = vip_due_time_text;
    }

    public String getVip_text() {
        return vip_text;
    }

    public void setVip_text(String vip_text) {
        this.vip_text = vip_text;
    }

    public String getCustomer_service() {
        return customer_service;
    }

    public void setCustomer_service(String customer_service) {
        this.customer_service = customer_service;
    }
}
