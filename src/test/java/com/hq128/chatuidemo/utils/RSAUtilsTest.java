/*
 * Checks that RSAUtils.encryptByPublicKey splits plaintext into blocks and that each block
 * encrypts to 139 bytes. It does this by decoding the Base64 result and checking its length.
 */
package com.hq128.chatuidemo.utils;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Robolectric supplies a working android.util.Base64 on the JVM, which the length checks need for
 * decoding.
 */
@RunWith(RobolectricTestRunner.class)
public class RSAUtilsTest {

    /** The server's key, as BaseActivity holds it: a 1106-bit modulus, 139-byte blocks. */
    private static final String KEY = "MIGpMA0GCSqGSIb3DQEBAQUAA4GXADCBkwKBiwPCEBmNZe69oXbOM1hA3xHnzVokHtE9qMvX/KubE7vF0tExY0T+H2DDnaOPNALFBbyZzuRYz08Vmc5CygJ8a5OSPbRfTw9tOPWdJYLQfjSgiUDQ5HKHksAi2rj/91eHH881aCCyLnsqIKRuvHtpUswfP+AGHrTEoFRLE3yGQhLEW8OCmc3ud1B3Wo0CAwEAAQ==";

    @Test
    public void longPlaintextIsEncryptedInBlocks() throws Exception {
        byte[] plain = new byte[300];
        Arrays.fill(plain, (byte) 'a');
        // 300 bytes in blocks of at most 128: three blocks.
        assertEquals(3 * 139, Base64.decode(RSAUtils.encryptByPublicKey(plain, KEY), Base64.DEFAULT).length);
        // Exactly 128 bytes fills one block, and 129 bytes spills a single byte into a second
        // block.
        assertEquals(139, Base64.decode(RSAUtils.encryptByPublicKey(new byte[128], KEY), Base64.DEFAULT).length);
        assertEquals(2 * 139, Base64.decode(RSAUtils.encryptByPublicKey(new byte[129], KEY), Base64.DEFAULT).length);
    }
}
