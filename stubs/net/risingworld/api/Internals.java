// Stand-in for the game server's plug-in API: only what the plug-in calls.
package net.risingworld.api;

public class Internals {

    /** Prints the line on the server's output; the stand-in has no colours. */
    public static void println(String text, int color) {
        System.out.println(text);
    }
}
