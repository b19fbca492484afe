/*
 * Stand-in for UnionPay's result-signature check (its RSA public key can't be had here): no signature
 * is accepted, so a payment result is never taken as verified.
 */
package com.quanoto.app.home.wxapi;

public class RSAUtil {

    public static boolean verify(String data, String sign, String mode) {
        return false;
    }
}
