package com.bj.winstar.forest.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way password digest: lowercase hex SHA-256 of the UTF-8 text. The server computes the same
 * values, so online and offline login agree.
 */
public class PasswordCipher {

    /**
     * Sent as the login password.
     */
    public static String encrypt(String pwd) {
        return sha256(pwd);
    }

    /**
     * Stored as the user's v_password for offline login; the user name is prefixed, so equal
     * passwords of two users differ.
     */
    public static String encrypt(String username, String password) {
        return sha256(username + ":" + password);
    }

    private static String sha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
