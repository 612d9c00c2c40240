package com.rallalio.childrenlock.bean;

/**
 * The phone login answer has the same shape as LoginResponse.
 */
public class PhoneLoginResponse extends LoginResponse {
}
