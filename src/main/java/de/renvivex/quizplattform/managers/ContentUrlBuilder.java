/*
 * Builds full URLs by appending a path to a CDN base URL, and lists the HTML content pages used to
 * pick download paths.
 */
package de.renvivex.quizplattform.managers;

public final class ContentUrlBuilder {

    public static final ContentUrlBuilder INSTANCE = new ContentUrlBuilder();

    private ContentUrlBuilder() {}

    public static String buildFriendlistPageUrl(String cdnBaseUrl, String friendlistPageUrl) {
        return cdnBaseUrl.concat(friendlistPageUrl);
    }

    /**
     * Plain concatenation adds no separator, so the slash between base and path has to come from
     * one of the two arguments.
     */
    public static String buildDocumentUrl(String cdnBaseUrl, String url) {
        return cdnBaseUrl.concat(url);
    }

    public enum HtmlContentPage {
        FAQ,
        PRIVACY,
        TERMS,
        IMPRINT
    }
}
