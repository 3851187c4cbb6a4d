package io.realm.exceptions;

/**
 * Stand-in for io.realm.exceptions.RealmException (realm-java): a failed Realm operation.
 */
public class RealmException extends RuntimeException {

    /**
     * realm-java also has a constructor that takes a cause; this one keeps only the message.
     */
    public RealmException(String detailMessage) {
        super(detailMessage);
    }
}
