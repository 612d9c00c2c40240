/*
 * Holds one ad entry: an int type, a url and an image.
 */
package com.rallalio.childrenlock.bean;

public class AdEntity {
    public int type;
    public String url;
    public String image;
}
