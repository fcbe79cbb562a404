/*
 * Drives CookiesUtil directly, with no network: an empty host, two saves to one host and a second
 * host.
 */
package com.soldalix.xzdn;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.soldalix.xzdn.utils.retrofit.cookiesinterceptor.utils.CookiesUtil;

import java.util.HashSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CookiesUtilTest extends AppTestBase {

    @Test
    public void keepsCookiesPerHostAndReplacesOneOfTheSameName() {
        // "test_key" is 8 bytes, so AbsCookiesUtil pads it with zero bytes to a 16-byte AES key.
        CookiesUtil util = new CookiesUtil(RuntimeEnvironment.getApplication(), "test_key");
        assertEquals("", util.getCookiesListString("a.test"));
        util.saveCookies("a.test", asList("sid=1; Path=/", "lang=zh"));
        // Only sid is sent again, so sid=2 replaces sid=1 while lang=zh stays. The HttpOnly and
        // Path attributes are dropped.
        util.saveCookies("a.test", asList("sid=2; HttpOnly"));
        // Compared as sets after splitting on ";", so the order in which encodeCookies joins the
        // pairs does not matter.
        assertEquals(new HashSet<>(asList("sid=2", "lang=zh")),
                new HashSet<>(asList(util.getCookiesListString("a.test").split(";"))));
        // Cookies are stored per host, so a.test's cookies do not show for b.test.
        assertEquals("", util.getCookiesListString("b.test"));
    }
}
