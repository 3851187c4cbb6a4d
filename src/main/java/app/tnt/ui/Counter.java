/*
 * Serializable mutable int holder whose string form is just the number.
 */
package app.tnt.ui;

import java.io.Serializable;

public final class Counter implements Serializable {
    public int count;

    @Override
    public String toString() {
        return String.valueOf(count);
    }
}
