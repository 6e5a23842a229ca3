/*
 * Stand-in for the licence server that checks activation codes. It can't be had here, so it refuses every code.
 */
package activation;

public final class LicenseServer
{
    public static boolean activate(String activationId, String activationCode, String deviceCode, String enteredCode)
    {
        return false;
    }
}
