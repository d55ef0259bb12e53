// Stand-in for the ad SDK's request-body encoding (proprietary SDK, served by no registry): the
// body is AES-encrypted with AESUtils; a body that does not decrypt gives null.
package com.xiang.yun.encode;

public final class EncodeUtils {
    public static String encryptAesBody(String body) {
        try {
            return AESUtils.encrypt(body);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decryptAesBody(String body) {
        try {
            return AESUtils.decrypt(body);
        } catch (Exception e) {
            return null;
        }
    }
}
