/*
 * Holds three adjacent int constants, 0x7f0e0004 through 0x7f0e0006, read by name.
 */
package app.main;

public final class MenuIds {

        public static final int menu_fab = 0x7f0e0004;
        public static final int menu_forum = 0x7f0e0005;
        public static final int menu_more = 0x7f0e0006;
}
