/*
 * Content side of the quiz backend stand-in (StubBackend): the app config built from
 * stubs/backend/content/config.json plus the server's config state (force update, document
 * versions, show countdowns, live flags), and the CDN: the content files (documents, tile image,
 * friend list page), the show bundle zips, built at start from the plain files under
 * content/shows/<moduleId>/app and .../assets with a version marker v<build>.txt and, in the
 * assets zips, a manifest.json listing the MD5 of every file, and the video pushes' files
 * (pushcontent/videos/<id>.jpg, <id>l.mp4, <id>s.mp4), computed from the id.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class StubContent {
    private static final Pattern VERSIONED_DOCUMENT = Pattern.compile("(.*)_v(\\d+)\\.htm");
    private static final Pattern PUSH_THUMBNAIL = Pattern.compile("pushcontent/videos/([^/]+)\\.jpg");
    private static final Pattern PUSH_VIDEO = Pattern.compile("pushcontent/videos/([^/]+)([ls])\\.mp4");
    private static final List<String> DOCUMENT_KEYS = List.of("FAQ", "LegalNotice", "PrivacyPolicy", "TermsOfUse");

    private final Path contentDir;
    private final JsonObject template;
    // cdnPath -> zip
    private final Map<String, byte[]> bundles = new HashMap<>();
    private final Map<String, String> documents = new LinkedHashMap<>();
    // moduleId -> time (ms) when its countdown reaches 0
    private final Map<String, Long> showStarts = new LinkedHashMap<>();
    private final Set<String> liveShows = new HashSet<>();
    private boolean forceUpdate;

    StubContent(Path contentDir) throws IOException {
        this.contentDir = contentDir.toAbsolutePath().normalize();
        template = JsonParser.parseString(Files.readString(this.contentDir.resolve("config.json"))).getAsJsonObject();
        template.remove("_about");
        JsonObject globalDocuments = template.getAsJsonObject("globalDocuments");
        for (String key : DOCUMENT_KEYS) {
            documents.put(key, globalDocuments.get(key).getAsString());
        }
        long now = System.currentTimeMillis();
        for (JsonElement element : template.getAsJsonArray("tiles")) {
            JsonObject tile = element.getAsJsonObject();
            String id = tile.get("moduleId").getAsString();
            showStarts.put(id, now + (long) (tile.get("countdownSecondsLeft").getAsDouble() * 1000));
            Path showDir = this.contentDir.resolve("shows").resolve(id);
            buildBundle(tile.getAsJsonObject("androidWp"), showDir.resolve("app"), false);
            buildBundle(tile.getAsJsonObject("hiAp"), showDir.resolve("assets"), true);
            buildBundle(tile.getAsJsonObject("loAp"), showDir.resolve("assets"), true);
        }
    }

    /** The content folder: system property stubs.backend.content, else stubs/backend/content found from the working directory or the class location up. */
    static Path findContentDir() {
        String configured = System.getProperty("stubs.backend.content");
        if (configured != null) {
            return Paths.get(configured);
        }
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get("").toAbsolutePath());
        try {
            starts.add(Paths.get(StubContent.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (URISyntaxException | SecurityException | NullPointerException e) {
            // the working directory is still searched
        }
        for (Path start : starts) {
            for (Path dir = start; dir != null; dir = dir.getParent()) {
                Path candidate = dir.resolve("stubs/backend/content");
                if (Files.isRegularFile(candidate.resolve("config.json"))) {
                    return candidate;
                }
            }
        }
        throw new IllegalStateException("stubs/backend/content not found; set -Dstubs.backend.content=<dir>");
    }

    // region config

    /** GET /api/v1/appconfig/aqua and the snapshot URL: the config as it stands now. */
    synchronized JsonObject config(String baseUrl) {
        JsonObject config = new JsonObject();
        config.addProperty("cdnBaseUrl", baseUrl + "cdn/");
        config.addProperty("forceUpdate", forceUpdate);
        config.add("supportModules", template.get("supportModules").deepCopy());
        JsonObject globalDocuments = new JsonObject();
        documents.forEach(globalDocuments::addProperty);
        config.add("globalDocuments", globalDocuments);
        config.add("moduleDocuments", template.get("moduleDocuments").deepCopy());
        JsonArray tiles = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement element : template.getAsJsonArray("tiles")) {
            JsonObject tile = element.getAsJsonObject().deepCopy();
            String id = tile.get("moduleId").getAsString();
            tile.addProperty("countdownSecondsLeft", Math.max(0L, (showStarts.get(id) - now + 999) / 1000));
            tile.addProperty("showEndpointUrl", baseUrl + "cluster/" + id + "/");
            tiles.add(tile);
        }
        config.add("tiles", tiles);
        return config;
    }

    synchronized void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /** Sets the version in the document's path, e.g. TermsOfUse 3 -> documents/terms_v3.htm. */
    synchronized void setDocumentVersion(String documentKey, int version) {
        String path = documents.get(documentKey);
        if (path == null) {
            throw new IllegalArgumentException("Document key is one of " + DOCUMENT_KEYS + ": " + documentKey);
        }
        documents.put(documentKey, path.replaceFirst("_v\\d+\\.htm$", "_v" + version + ".htm"));
    }

    synchronized void setCountdown(String showId, long seconds) {
        requireShow(showId);
        showStarts.put(showId, System.currentTimeMillis() + seconds * 1000);
    }

    synchronized void setLive(String showId, boolean live) {
        requireShow(showId);
        if (live) {
            liveShows.add(showId);
        } else {
            liveShows.remove(showId);
        }
    }

    /** GET <showEndpointUrl>api/info/live: "true" or "false"; null for an unknown show (404). */
    synchronized String liveStatus(String showId) {
        return showStarts.containsKey(showId) ? String.valueOf(liveShows.contains(showId)) : null;
    }

    private void requireShow(String showId) {
        if (!showStarts.containsKey(showId)) {
            throw new IllegalArgumentException("Unknown show " + showId + "; shows: " + showStarts.keySet());
        }
    }

    // endregion

    // region CDN

    /**
     * GET <cdnBaseUrl><path>: a built bundle, else the content file. A versioned document
     * (name_v<N>.htm) whose version has no file of its own is served from the newest file of that
     * document. Null when there is nothing to serve.
     */
    byte[] cdnFile(String path) throws IOException {
        byte[] bundle = bundles.get(path);
        if (bundle != null) {
            return bundle;
        }
        Matcher thumbnail = PUSH_THUMBNAIL.matcher(path);
        if (thumbnail.matches()) {
            return pushThumbnail(thumbnail.group(1));
        }
        Matcher video = PUSH_VIDEO.matcher(path);
        if (video.matches()) {
            return pushVideo(video.group(1), video.group(2).equals("l"));
        }
        Path file = contentDir.resolve(path).normalize();
        if (!file.startsWith(contentDir)) {
            return null;
        }
        if (Files.isRegularFile(file)) {
            return Files.readAllBytes(file);
        }
        Matcher versioned = VERSIONED_DOCUMENT.matcher(file.getFileName().toString());
        if (versioned.matches() && Files.isDirectory(file.getParent())) {
            Path newest = null;
            int newestVersion = -1;
            try (Stream<Path> siblings = Files.list(file.getParent())) {
                for (Path sibling : siblings.collect(Collectors.toList())) {
                    Matcher m = VERSIONED_DOCUMENT.matcher(sibling.getFileName().toString());
                    if (m.matches() && m.group(1).equals(versioned.group(1)) && Integer.parseInt(m.group(2)) > newestVersion) {
                        newest = sibling;
                        newestVersion = Integer.parseInt(m.group(2));
                    }
                }
            }
            return newest == null ? null : Files.readAllBytes(newest);
        }
        return null;
    }

    /** A 600x400 JPEG in one colour taken from the video id. */
    private static byte[] pushThumbnail(String videoId) throws IOException {
        BufferedImage image = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
        int rgb = videoId.hashCode() & 0xFFFFFF;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    /**
     * An MP4 file (an ftyp box and an mdat box) whose media data repeats the video id: 64 KiB for the
     * large video, 16 KiB for the small one. No track describes it, so players show nothing; the app
     * only downloads the file or hands its URL on.
     */
    private static byte[] pushVideo(String videoId, boolean large) throws IOException {
        byte[] id = videoId.getBytes(StandardCharsets.UTF_8);
        byte[] media = new byte[large ? 65536 : 16384];
        for (int i = 0; i < media.length; i++) {
            media[i] = id[i % id.length];
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream mp4 = new DataOutputStream(bytes);
        mp4.writeInt(24);
        mp4.writeBytes("ftypisom");
        mp4.writeInt(0x200);
        mp4.writeBytes("isommp41");
        mp4.writeInt(8 + media.length);
        mp4.writeBytes("mdat");
        mp4.write(media);
        return bytes.toByteArray();
    }

    private void buildBundle(JsonObject bundlePackage, Path sourceDir, boolean withManifest) throws IOException {
        String version = bundlePackage.get("version").getAsString();
        String[] parts = version.split("\\.");
        int build;
        try {
            build = Integer.parseInt(parts[parts.length - 1]);
        } catch (NumberFormatException e) {
            build = 0;
        }
        Map<String, byte[]> files = new LinkedHashMap<>();
        try (Stream<Path> walk = Files.walk(sourceDir)) {
            for (Path file : walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                files.put(sourceDir.relativize(file).toString().replace('\\', '/'), Files.readAllBytes(file));
            }
        }
        files.put("v" + build + ".txt", version.getBytes(StandardCharsets.UTF_8));
        if (withManifest) {
            JsonArray entries = new JsonArray();
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("path", file.getKey());
                entry.addProperty("md5", md5(file.getValue()));
                entries.add(entry);
            }
            JsonObject manifest = new JsonObject();
            manifest.add("files", entries);
            files.put("manifest.json", manifest.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream zipBytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(zipBytes)) {
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(file.getValue());
                zip.closeEntry();
            }
        }
        bundles.put(bundlePackage.get("cdnPath").getAsString(), zipBytes.toByteArray());
    }

    private static String md5(byte[] content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content);
            return String.format("%32s", new BigInteger(1, digest).toString(16)).replace(' ', '0');
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // endregion
}
