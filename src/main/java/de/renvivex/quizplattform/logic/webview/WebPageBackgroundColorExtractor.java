package de.renvivex.quizplattform.logic.webview;

import android.graphics.Color;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the background colour of an HTML page, so native views next to the page can take the
 * same colour. The colour comes from the body's style attribute, else from the last html or body
 * rule of the page's CSS that sets one, else from the body's bgcolor attribute. 0 means the page
 * sets none.
 */
public final class WebPageBackgroundColorExtractor {

    private static final Pattern BODY_STYLE = Pattern.compile("<body\\b[^>]*?\\bstyle\\s*=\\s*[\"']([^\"']*)", Pattern.CASE_INSENSITIVE);
    private static final Pattern BODY_BGCOLOR = Pattern.compile("<body\\b[^>]*?\\bbgcolor\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);
    // A CSS rule whose selectors are only html and body, e.g. "html, body { ... }".
    private static final Pattern BODY_RULE = Pattern.compile("(?<![\\w.#-])(?:html|body)\\s*(?:,\\s*(?:html|body)\\s*)*\\{([^}]*)\\}", Pattern.CASE_INSENSITIVE);
    private static final Pattern BACKGROUND = Pattern.compile("background(?:-color)?\\s*:\\s*([^;]+)", Pattern.CASE_INSENSITIVE);
    private static final Pattern COLOR = Pattern.compile("#\\p{XDigit}+|rgba?\\([^)]*\\)|[a-z]+", Pattern.CASE_INSENSITIVE);

    private WebPageBackgroundColorExtractor() {
    }

    /**
     * Reads the page stored at the given file path; a page that can't be read gives 0.
     */
    public static int extract(String urlPath) {
        if (urlPath == null) {
            return 0;
        }
        try {
            return extractFromHtml(new String(Files.readAllBytes(new File(urlPath).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return 0;
        }
    }

    public static int extractFromHtml(String html) {
        if (html == null) {
            return 0;
        }
        Matcher bodyStyle = BODY_STYLE.matcher(html);
        if (bodyStyle.find()) {
            int color = backgroundColorOf(bodyStyle.group(1));
            if (color != 0) {
                return color;
            }
        }
        int ruleColor = 0;
        Matcher rule = BODY_RULE.matcher(html);
        while (rule.find()) {
            int color = backgroundColorOf(rule.group(1));
            if (color != 0) {
                ruleColor = color;
            }
        }
        if (ruleColor != 0) {
            return ruleColor;
        }
        Matcher bgcolor = BODY_BGCOLOR.matcher(html);
        return bgcolor.find() ? parseColor(bgcolor.group(1)) : 0;
    }

    /**
     * The colour of the last background declaration in the given declarations, 0 if none has one.
     */
    private static int backgroundColorOf(String declarations) {
        int result = 0;
        Matcher background = BACKGROUND.matcher(declarations);
        while (background.find()) {
            Matcher value = COLOR.matcher(background.group(1));
            while (value.find()) {
                int color = parseColor(value.group());
                if (color != 0) {
                    result = color;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Parses a CSS colour: #rgb, #rgba, #rrggbb, #rrggbbaa, rgb(...), rgba(...) or a colour name.
     * Anything else gives 0.
     */
    private static int parseColor(String value) {
        try {
            if (value.startsWith("#")) {
                String hex = value.substring(1);
                if (hex.length() == 3 || hex.length() == 4) {
                    StringBuilder full = new StringBuilder();
                    for (char c : hex.toCharArray()) {
                        full.append(c).append(c);
                    }
                    hex = full.toString();
                }
                if (hex.length() == 6) {
                    return 0xff000000 | Integer.parseInt(hex, 16);
                }
                if (hex.length() == 8) {
                    // CSS puts the alpha last, Android first.
                    long rgba = Long.parseLong(hex, 16);
                    return (int) ((rgba & 0xff) << 24 | rgba >> 8);
                }
                return 0;
            }
            if (value.regionMatches(true, 0, "rgb", 0, 3)) {
                String[] parts = value.substring(value.indexOf('(') + 1, value.indexOf(')')).trim().split("[,\\s/]+");
                int alpha = parts.length > 3 ? Math.round(Float.parseFloat(parts[3]) * 255) : 255;
                return Color.argb(alpha, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            }
            return Color.parseColor(value);
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            return 0;
        }
    }
}
