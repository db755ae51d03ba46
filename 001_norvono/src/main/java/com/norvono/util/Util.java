package com.norvono.util;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;

public final class Util {

    private Util() {
    }

    /**
     * Returns the Base64 text of the SHA-1 digest of the password's UTF-8
     * bytes: the form in which passwords are sent and stored. An empty
     * password gives an empty text (the password dialogs refuse it as such).
     */
    public static String sha1WithBase64(char[] password) {
        if (password.length == 0) {
            return "";
        }
        ByteBuffer bytes = StandardCharsets.UTF_8.encode(CharBuffer.wrap(password));
        byte[] data = Arrays.copyOf(bytes.array(), bytes.limit());
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            return Base64.getEncoder().encodeToString(digest.digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } finally {
            Arrays.fill(data, (byte) 0);
            Arrays.fill(bytes.array(), (byte) 0);
        }
    }
}
