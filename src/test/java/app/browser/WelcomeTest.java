/*
 * Checks that a default launch shows the welcome layout, and that after 3500 ms of idling the
 * website layout replaces it with homeUrl loaded.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WelcomeTest extends BrowserTestBase
{
    @Test
    public void countdownEndsOnTheHomePage()
    {
        BrowserActivity activity = launch();
        assertEquals(0, activity.welcomeLayout.getVisibility());
        idle(3500);
        assertEquals(8, activity.welcomeLayout.getVisibility());
        assertEquals(0, activity.websiteLayout.getVisibility());
        assertTrue(activity.homeUrl.startsWith("https://example.com/?"));
        assertEquals(activity.homeUrl, loadedUrl(activity));
    }
}
