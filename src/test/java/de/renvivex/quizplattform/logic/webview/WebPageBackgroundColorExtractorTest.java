/*
 * Checks how WebPageBackgroundColorExtractor turns a page's background into an ARGB int. The
 * colour can come from a style-sheet rule naming body, from an inline body style or a bgcolor
 * attribute, or from a page stored in a file. Zero means no colour was found.
 */
package de.renvivex.quizplattform.logic.webview;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPageBackgroundColorExtractorTest {

    @Test
    public void bodyRuleOfTheStyleSheet() {
        // Only the rule that names body counts, so the p rule's #fff is passed over. The
        // upper-case hex 1A2B3C is read with full alpha added in the high byte.
        assertEquals(0xff1a2b3c, WebPageBackgroundColorExtractor.extractFromHtml(
                "<html><head><style>p { background: #fff } html, body { margin: 0; background-color: #1A2B3C; }</style></head><body><p>x</p></body></html>"));
    }

    @Test
    public void inlineStyleWinsAndShortFormsAreExpanded() {
        // The inline style beats the style sheet's red. The short #abc doubles each digit, giving
        // aabbcc.
        assertEquals(0xffaabbcc, WebPageBackgroundColorExtractor.extractFromHtml(
                "<style>body { background: red }</style><body class=\"a\" style=\"background: url(bg.png) #abc no-repeat\">"));
        // Eight hex digits are read as RRGGBBAA, so the trailing 80 moves into the alpha byte:
        // 0x80ff0000.
        assertEquals(0x80ff0000, WebPageBackgroundColorExtractor.extractFromHtml("<body bgcolor=\"#ff000080\">"));
    }

    @Test
    public void pageWithoutColourGivesZero() {
        assertEquals(0, WebPageBackgroundColorExtractor.extractFromHtml("<html><body><p style=\"background:#fff\">x</p></body></html>"));
        // A file that does not exist is expected to give 0 rather than an exception.
        assertEquals(0, WebPageBackgroundColorExtractor.extract("/does/not/exist.html"));
    }

    @Test
    public void extractReadsTheStoredPage() throws Exception {
        File page = File.createTempFile("terms", ".html");
        Files.write(page.toPath(), "<style>body{background-color:rgb(0, 128, 255)}</style>".getBytes(StandardCharsets.UTF_8));

        // rgb(0, 128, 255) becomes 0xff0080ff: 128 is 0x80, 255 is 0xff, and the alpha is full.
        assertEquals(0xff0080ff, WebPageBackgroundColorExtractor.extract(page.getPath()));
    }
}
