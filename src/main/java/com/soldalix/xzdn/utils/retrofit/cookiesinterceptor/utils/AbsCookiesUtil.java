/*
 * saveCookies merges the stored cookies with the new Set-Cookie headers. It joins them with
 * newlines, encrypts the result, Base64-encodes it and puts it under the host name. getCookies
 * reverses these steps. getCookiesListString hands the list to the subclass's encodeCookies. All
 * instances share the one "cookies" preferences file.
 */
package com.soldalix.xzdn.utils.retrofit.cookiesinterceptor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stores the cookies of each host in SharedPreferences, encrypted with AES under encryptionKey.
 * Subclasses decide how a host's cookies are joined into one Cookie header.
 */
public abstract class AbsCookiesUtil {
    private static final String PREFERENCES_NAME = "cookies";
    private final SharedPreferences mPreferences;
    private final SecretKeySpec mKey;

    public AbsCookiesUtil(@NonNull Context context, String encryptionKey) {
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        // The key bytes are cut or zero-padded to 16 bytes, giving AES-128. A 16-character ASCII
        // key is used as is. An 8-byte key such as "test_key" gets eight zero bytes appended.
        mKey = new SecretKeySpec(Arrays.copyOf(encryptionKey.getBytes(StandardCharsets.UTF_8), 16), "AES");
    }

    /**
     * The Cookie header for domain, or "" when none is stored.
     */
    public String getCookiesListString(@NonNull String domain) {
        List<String> cookies = getCookies(domain);
        // With nothing stored, encodeCookies is not called at all.
        return cookies.isEmpty() ? "" : encodeCookies(cookies, domain);
    }

    /**
     * Keeps the name=value part of each Set-Cookie header; a cookie replaces the stored one of the
     * same name.
     */
    public synchronized void saveCookies(@NonNull String domain, @NonNull List<String> setCookieHeaders) {
        // LinkedHashMap keeps the first-seen order. A replaced cookie keeps its old place, and a
        // new one goes last.
        Map<String, String> cookies = new LinkedHashMap<>();
        for (String cookie : getCookies(domain)) {
            // The name is the text before the first "=". Stored entries are already bare
            // name=value pairs.
            cookies.put(cookie.split("=")[0], cookie);
        }
        for (String header : setCookieHeaders) {
            // Attributes after the first ";" are dropped. For example, "sid=2; HttpOnly" becomes
            // "sid=2" and replaces any stored "sid=...".
            String cookie = header.split(";")[0].trim();
            cookies.put(cookie.split("=")[0], cookie);
        }
        byte[] plain = TextUtils.join("\n", cookies.values()).getBytes(StandardCharsets.UTF_8);
        // apply() writes asynchronously, but later reads through the same SharedPreferences see
        // the new value at once.
        mPreferences.edit().putString(domain, Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, plain), Base64.NO_WRAP)).apply();
    }

    private List<String> getCookies(String domain) {
        String stored = mPreferences.getString(domain, null);
        if (stored == null) return new ArrayList<>();
        String plain = new String(crypt(Cipher.DECRYPT_MODE, Base64.decode(stored, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        // Splits on the same "\n" separator that saveCookies joined with. The returned list has a
        // fixed size.
        return Arrays.asList(plain.split("\n"));
    }

    private byte[] crypt(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(mode, mKey);
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            // A failure, such as a stored value that does not decrypt under this key, surfaces as
            // an unchecked exception to the caller.
            throw new IllegalStateException(e);
        }
    }

    public abstract String encodeCookies(@NonNull List<String> list, @NonNull String domain);
}
