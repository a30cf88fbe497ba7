/*
 * Process-wide mutable static state: a queue of pending activities, a name array, a counter, two
 * flags and a dispatcher.
 */
package app.lifecycle;

import app.di.CallbackDispatcher;

import java.util.LinkedList;

public abstract class AppState {
    public static final LinkedList<android.app.Activity> pending = new LinkedList<>();
    public static String[] names;
    public static int count = 0;
    public static boolean enabled = true;
    public static CallbackDispatcher listener;
    public static boolean initialized;
}
