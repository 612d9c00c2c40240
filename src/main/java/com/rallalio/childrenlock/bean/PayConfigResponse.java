/*
 * Data of the api/pay/config answer: a list of VIP plans, each with its price for each payment
 * channel, plus two flags that are kept only locally.
 */
package com.rallalio.childrenlock.bean;

import java.util.List;

public class PayConfigResponse {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One VIP plan. selected and show are screen state, not sent by the server.
     */
    public static class InfoBean {
        private int id;
        private String name;
        /**
         * The amounts stay strings and are passed unchanged as the amount field of aliPay or pay,
         * together with id.
         */
        private String alipay_amount;
        private String wechat_amount;
        /**
         * Left false by Gson when the JSON lacks these keys.
         */
        private boolean selected;
        private boolean show;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAlipay_amount() {
            return alipay_amount;
        }

        public String getWechat_amount() {
            return wechat_amount;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
