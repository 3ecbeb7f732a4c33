// Stand-in for the app's backend server: md5 and the form-body sign check.
package backend;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Sign {
    static final String SALT = "SIGN_SALT_PLACEHOLDER";

    private Sign() {}

    /**
     * Lowercase hex md5. Like the app's Md5Util it hashes the platform-default bytes of the text,
     * so both sides agree when they run in the same JVM.
     */
    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes())) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** md5 of key+value of every field but sign, keys sorted case-insensitively, then the salt. */
    public static String of(Map<String, String> fields) {
        List<Map.Entry<String, String>> list = new ArrayList<>();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (!e.getKey().equals("sign")) list.add(e);
        }
        list.sort((a, b) -> a.getKey().toLowerCase().compareTo(b.getKey().toLowerCase()));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : list) sb.append(e.getKey()).append(e.getValue());
        return md5(sb.append(SALT).toString());
    }

    public static boolean verify(Map<String, String> fields) {
        String sign = fields.get("sign");
        return sign != null && sign.equals(of(fields));
    }
}
