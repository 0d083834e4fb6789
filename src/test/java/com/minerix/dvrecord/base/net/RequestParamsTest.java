/*
 * Checks that RequestParams.buildWord encrypts the params JSON under the current environment's
 * salt, so switching the UrlConfig environment gives a different word for the same params.
 */
package com.minerix.dvrecord.base.net;

import static org.junit.Assert.assertEquals;

import com.minerix.dvrecord.core.util.AesCipher;
import com.minerix.dvrecord.core.util.SafeStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestParamsTest {
    /** {"auid_name":"a%22b"} zero padded, AES/CBC key = IV = the formal salt, Base64, then %2B %3D %2F. */
    static final String FORMAL_WORD = "i193ZiMVKySOH3Hgfnu0D57Q8WqW1OQJkOvkD1oh1Lw%3D";
    /** The same under the test salt. */
    static final String TEST_WORD = "uwOh8GkrsuHLDiuJRKqjw7WoADtwrmEYqv1GCwSZ4iM%3D";

    @Test
    public void wordIsTheParamsJsonEncryptedUnderTheEnvironmentSalt() {
        RequestParams params = new RequestParams().setAuidName("a\"b");
        assertEquals(FORMAL_WORD, params.buildWord());
        // toggleEnv flips the environment, so calling it a second time in finally puts it back for
        // other tests even if the check fails.
        UrlConfig.toggleEnv();
        try {
            assertEquals(TEST_WORD, params.buildWord());
        } finally {
            UrlConfig.toggleEnv();
        }
        // Turning the formal word back from its URL-safe form and decrypting it gives the JSON,
        // with the quote stored as %22.
        assertEquals("{\"auid_name\":\"a%22b\"}",
                AesCipher.decrypt(SafeStrings.fromUrlSafe(FORMAL_WORD), "FORMAL_KEY_16CHR", "FORMAL_KEY_16CHR"));
    }
}
