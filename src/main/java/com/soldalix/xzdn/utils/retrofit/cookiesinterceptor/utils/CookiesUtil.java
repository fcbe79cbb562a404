/*
 * Merges cookie header strings into one ';'-joined string with each piece kept once; the set used
 * for merging gives no fixed order.
 */
package com.soldalix.xzdn.utils.retrofit.cookiesinterceptor.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CookiesUtil extends AbsCookiesUtil {

    public CookiesUtil(@NonNull Context context, String encryptionKey) {
        super(context, encryptionKey);
    }


    @Override
    public String encodeCookies(@NonNull List<String> list, @NonNull String domain) {

        StringBuilder builder = new StringBuilder();
        // Pieces are compared exactly as split, untrimmed, so "a=1" and " a=1" stay distinct.
        // Example: ["a=1;b=2", "b=2"] gives {a=1, b=2}.
        Set<String> cookieSet = new HashSet<>();
        for (String cookie : list) {
            Collections.addAll(cookieSet, cookie.split(";"));
        }

        for (String cookie : cookieSet) {
            builder.append(cookie).append(";");
        }

        // Each appended piece ends with ';', so the final separator is dropped: "a=1;b=2;" becomes
        // "a=1;b=2".
        int lastIndex = builder.lastIndexOf(";");
        if (builder.length() - 1 == lastIndex) {
            builder.deleteCharAt(lastIndex);
        }

        return builder.toString();
    }
}
