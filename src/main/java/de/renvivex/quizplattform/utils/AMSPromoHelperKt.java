/*
 * Holds one private constant, the number of milliseconds per second, 1000.
 */
package de.renvivex.quizplattform.utils;

public final class AMSPromoHelperKt {
    private static final int MS_PER_S = 1000;
}
