/*
 * Holds one compile-time int constant, 0x7f090000, read by its name.
 */
package app.main;

public final class CustomIds {

        public static final int custom = 0x7f090000;
}
