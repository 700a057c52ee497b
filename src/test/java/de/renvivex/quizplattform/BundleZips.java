/*
 * Builds in-memory zip archives as byte arrays from maps of path to UTF-8 text; the
 * insertion-ordered map fixes the order of the entries.
 */
package de.renvivex.quizplattform;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Game show bundles for tests: an app bundle (index.html plus its version marker) and an assets
 * bundle whose manifest.json lists the MD5 of each file.
 */
public final class BundleZips {

    private BundleZips() {
    }

    public static byte[] appBundle(int version) throws IOException {
        Map<String, String> files = new LinkedHashMap<>();
        files.put("index.html", "<html><body>quiz</body></html>");
        // The marker is an empty file named after the version, for example v7.txt for version 7.
        files.put("v" + version + ".txt", "");
        return zip(files);
    }

    public static byte[] assetsBundle() throws Exception {
        Map<String, String> files = new LinkedHashMap<>();
        files.put("img/logo.svg", "<svg/>");
        files.put("sounds/win.txt", "win");
        StringBuilder manifest = new StringBuilder("{\"files\":[");
        for (Map.Entry<String, String> file : files.entrySet()) {
            // A comma goes before every entry except the first, which directly follows the opening
            // bracket.
            if (manifest.charAt(manifest.length() - 1) != '[') manifest.append(',');
            manifest.append("{\"path\":\"").append(file.getKey()).append("\",\"md5\":\"").append(md5(file.getValue())).append("\"}");
        }
        // manifest.json is added only after the loop, so it lists the two content files and not
        // itself.
        files.put("manifest.json", manifest.append("]}").toString());
        return zip(files);
    }

    private static String md5(String content) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
        // BigInteger drops leading zeros, so a digest whose first byte is 0x0a gives 31 hex
        // digits; %32s pads to 32 with spaces, which then become zeros. Signum 1 keeps the value
        // positive.
        return String.format("%32s", new BigInteger(1, digest).toString(16)).replace(' ', '0');
    }

    private static byte[] zip(Map<String, String> files) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, String> file : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        // The bytes are read only after try-with-resources has closed the stream, which writes the
        // central directory; bytes taken earlier would not form a complete zip.
        return out.toByteArray();
    }
}
