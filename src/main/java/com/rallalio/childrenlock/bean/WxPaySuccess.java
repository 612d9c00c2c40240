/*
 * Empty class with no fields, so an instance carries no data.
 */
package com.rallalio.childrenlock.bean;

public class WxPaySuccess {
}
