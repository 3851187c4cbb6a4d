/*
 * A single action string with a getter; nothing else is parsed here.
 */
package app.tnt.ui;

/**
 * The action of a push, read first to pick the class the whole push is decoded into.
 */
public class PushPayload {

    public String action;

    public String getAction() {
        return action;
    }
}
