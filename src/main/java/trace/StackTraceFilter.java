/*
 * Contract for mapping one stack trace array to another, filtered one.
 */
package trace;

public interface StackTraceFilter {
    StackTraceElement[] filter(StackTraceElement[] stackTrace);
}
