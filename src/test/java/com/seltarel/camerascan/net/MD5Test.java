/*
 * Checks that both MD5 helpers give the expected lowercase hex digest for each input: the string
 * one called with the algorithm name "MD5" and the byte one. The first pair is the widely known
 * digest of abc.
 */
package com.seltarel.camerascan.net;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5Test {
    @Test
    public void hexDigestsMatchKnownValues() {
        String[][] known = {{"abc", "900150983cd24fb0d6963f7d28e17f72"}, {"168", "006f52e9102a8d3be2fe5614f42ba989"}};
        for (String[] k : known) {
            assertEquals(k[1], MD5.encode(k[0], "MD5"));
            assertEquals(k[1], MD5.getMessageDigest(k[0].getBytes()));
        }
    }
}
