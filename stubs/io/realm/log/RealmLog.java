package io.realm.log;

/**
 * Stand-in for io.realm.log.RealmLog (realm-java): Realm's logger, printing to standard output.
 */
public final class RealmLog {

    private RealmLog() {
    }

    public static void debug(String message, Object... args) {
        // realm-java's debug passes the message to its registered loggers rather than to standard
        // output.
        System.out.println("RealmLog: " + String.format(message, args));
    }
}
