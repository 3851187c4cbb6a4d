/*
 * Declares an empty public class with no fields or methods.
 */
package app.tnt.ui;

public class Placeholder
{
}
