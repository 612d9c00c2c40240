/*
 * Data of the api/advert answer. Gson fills each private field from the JSON key of the same name,
 * so the fields must keep the server's spelling, such as image_home.
 */
package com.rallalio.childrenlock.bean;

public class AdvertingResponse {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    /**
     * type 1 opens url in a browser, 2 opens url as a market package id.
     */
    public static class InfoBean {
        /**
         * 0 when the key is absent, which matches neither of the two meanings.
         */
        private int type;
        private String image;
        private String image_home;
        private String image_banner;
        private String url;

        public int getType() {
            return type;
        }

        public String getImage() {
            return image;
        }

        public String getImage_home() {
            return image_home;
        }

        public String getImage_banner() {
            return image_banner;
        }

        public String getUrl() {
            return url;
        }
    }
}
