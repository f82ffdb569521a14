/*
 * Produces the request signature and a random nonce for requests. getSign copies the parameters
 * into a sorted map, joins the non-empty ones except "sign" itself, adds the shared key last and
 * hashes the result with MD5. Parameter maps can therefore be built in any order and still sign
 * the same.
 */
package lala.nolong.goaway.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signing. sign = lower-case hex MD5 of "k1=v1&k2=v2&...&key=SIGN_KEY", the keys sorted
 * in ascending (String.compareTo) order, leaving out "sign" itself and every null or empty value.
 */
public class SignUtils {

    /** Secret shared with the server, appended last as "key=...". */
    public static final String SIGN_KEY = "nolong.goaway.sign";

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * One SecureRandom is shared by all calls to getRandom.
     */
    private static final SecureRandom random = new SecureRandom();

    /** A 16-character random nonce of letters and digits. */
    public static String getRandom() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            // Each character is drawn evenly from the 62 letters and digits in CHARS.
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    public static String getSign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts the keys and leaves the caller's map untouched. For example {b=2,
        // a=1, sign=x, c=""} is joined as "a=1&b=2&key=" followed by SIGN_KEY. A null key makes
        // TreeMap throw.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(e.getKey()) || e.getValue() == null || e.getValue().isEmpty()) {
                continue;
            }
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(SIGN_KEY);
        return md5(sb.toString());
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes each byte an unsigned value, so it always prints as
                // exactly two hex digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            // Wrapping the exception lets callers skip a checked exception.
            throw new IllegalStateException(e);
        }
    }
}
