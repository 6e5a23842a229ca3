/*
 * Hashtable: each get and put is synchronized, and null keys or values throw.
 */
package utils;

import java.util.Hashtable;

// the app's stored values, kept while the app runs
public final class ConfigStore
{
    public static final Hashtable<String, String> values = new Hashtable<>();
}
