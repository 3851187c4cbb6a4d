/*
 * Edits the throwable in place and returns it, dropping every frame up to and including the last
 * frame of the named class.
 */
package app.tnt.ui;

import java.util.Arrays;

/**
 * Cuts a throwable's stack trace so it starts after the last frame of the given class (what
 * Kotlin's Intrinsics.sanitizeStackTrace does; this app has no Kotlin runtime).
 */
public class StackTraceSanitizer {

    public static Throwable trimStackTrace(Throwable throwable, String className) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // Example: frame classes [A, C, C, B] with C give last = 2 and keep [B]; with no match
        // last stays -1 and the whole trace is kept.
        int last = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, last + 1, stackTrace.length));
        return throwable;
    }
}
