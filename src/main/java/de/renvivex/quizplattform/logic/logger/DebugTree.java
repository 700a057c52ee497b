/*
 * Buffers each log call as a tab-separated line of epoch milliseconds, tag and message, and also
 * sends the message to Android's Log. It uses Log.wtf for ASSERT and sends the message in chunks
 * once it reaches 4000 characters. Without an explicit tag, getTag names the calling class from a
 * fixed stack depth, and allLogs returns the buffer.
 */
package de.renvivex.quizplattform.logic.logger;

import android.util.Log;

import de.renvivex.logging.Tree;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DebugTree extends Tree {

    private final StringBuilder mStringBuilder = new StringBuilder();

    private static final int MAX_LOG_LENGTH = 4000;
    private static final int MAX_TAG_LENGTH = 23;
    private static final Pattern ANONYMOUS_CLASS = Pattern.compile("(\\$\\d+)+$");

    /**
     * Index of the caller's frame in the trace built by getTag; correct only while the number of
     * frames between the logging call and getTag stays fixed.
     */
    private static final int CALL_STACK_INDEX = 5;

    public String allLogs() {
        return mStringBuilder.toString();
    }

    /**
     * Example: "a.b.Outer$1$2" loses "$1$2" and its package to give "Outer", while
     * "a.b.Outer$Inner" keeps "Outer$Inner"; results over 23 characters are cut.
     */
    public String createStackElementTag(StackTraceElement element) {
        String tag = element.getClassName();
        Matcher m = ANONYMOUS_CLASS.matcher(tag);
        boolean anonymousExists = m.find();
        if (anonymousExists) {
            tag = m.replaceAll("");
        }
        tag = tag.substring(tag.lastIndexOf('.') + 1);
        if (tag.length() > MAX_TAG_LENGTH) {
            tag = tag.substring(0, MAX_TAG_LENGTH);
        }
        return tag;
    }

    @Override
    public final String getTag() {
        String tag = super.getTag();
        if (tag != null) {
            return tag;
        }

        // The frame that issued the log call sits at a fixed depth of this synthetic stack trace.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        if (stackTrace.length <= CALL_STACK_INDEX) {
            throw new IllegalStateException(
                    "Synthetic stacktrace didn't have enough elements: are you using proguard?");
        }
        return createStackElementTag(stackTrace[CALL_STACK_INDEX]);
    }

    @Override
    public void log(int priority, String tag, String message, Throwable t) {
        mStringBuilder.append(System.currentTimeMillis());
        mStringBuilder.append('\t');
        mStringBuilder.append(tag);
        mStringBuilder.append('\t');
        mStringBuilder.append(message);
        mStringBuilder.append('\n');

        // A message of exactly 4000 characters already takes the splitting path.
        if (message.length() < MAX_LOG_LENGTH) {
            if (priority == Log.ASSERT) {
                Log.wtf(tag, message);
            } else {
                Log.println(priority, tag, message);
            }
            return;
        }

        // Split by line, then ensure each line can fit into Log's maximum length.
        int i = 0;
        int length = message.length();
        // Example: 9000 characters without a newline print as 0-4000, 4000-8000 and 8000-9000,
        // then i++ leaves the loop; with newlines, i++ skips each newline so it is never printed.
        while (i < length) {
            int newline = message.indexOf('\n', i);
            newline = newline != -1 ? newline : length;
            do {
                int end = Math.min(newline, i + MAX_LOG_LENGTH);
                String part = message.substring(i, end);
                if (priority == Log.ASSERT) {
                    Log.wtf(tag, part);
                }
                else {
                    Log.println(priority, tag, part);
                }
                i = end;
            } while (i < newline);
            i++;
        }
    }
}
