import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class StartTest {

    /** bmi.jad, no approval server: the JAD reaches ConfigValue, the splash prompts, a key opens the menu. */
    @Test
    public void startShowsSplashThenMenuOnKey() throws Exception {
        MyMidlet midlet = Phone.start("bmi.jad");

        assertEquals("BMI", ConfigValue.AppNAme);
        assertEquals("Version 1.0.0", ConfigValue.AppVer);
        assertEquals("Sample Publisher", ConfigValue.VenderName);
        assertEquals(1234, ConfigValue.SmIdint);
        assertEquals("Yes", ConfigValue.isOFi);
        assertEquals("http://localhost:8081/approve", ConfigValue.WwwPath);

        assertTrue("the splash prompts for a key", Phone.waitForPrompt().promptEnabled);
        Phone.key(Constants.OK_KEY);
        MainCanvas menu = Phone.waitFor(MainCanvas.class);

        // paused, as by a call, and resumed: the screen the user was on stays
        MIDletAccess access = MIDletBridge.getMIDletAccess(midlet);
        access.pauseApp();
        access.startApp();
        Phone.settle();
        assertSame(menu, Phone.current());
    }
}
