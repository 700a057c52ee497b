/*
 * Holds a single private constant: the relative path of the avatar image.
 */
package de.renvivex.quizplattform.logic;

public final class GameShowWebPageConfigProviderKt {
    private static final String DEFAULT_AVATAR_PATH = "../../avatars/avatar.jpg";
}
