/*
 * Returns its argument unchanged, so callers get back the very same String.
 */
package app.browser;

/**
 * The app's hidden strings pass through here. It hands each string back as it is given.
 */
public final class StringDecoder
{
    public static String decodeString(String value)
    {
        return value;
    }
}
