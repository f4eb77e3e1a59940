/*
 * Tests a MIDlet running inside MicroEmulator's headless host. Before each test the host is
 * started, the current MIDlet is fetched from the bridge, and the test waits until it shows
 * something. Commands go through the host's display access, as a user selection would. The tests
 * check the start screen, the timed results added per OK press, that commands from another
 * displayable are ignored, pause/resume, and exit.
 */
package Classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Runs the real MIDlet in MicroEmulator's headless device and delivers commands as the host does. */
public class HelloMIDletTest {

    private static final String INTRO = "Press Start to begin test: ";

    private HelloMIDlet midlet;

    @Before
    public void startInHost() throws InterruptedException {
        Headless.main(new String[]{"--appclassloader", "system", "Classes.HelloMIDlet"});
        midlet = (HelloMIDlet) MIDletBridge.getCurrentMIDlet();
        // Polls at most 200 times at 25 ms, about five seconds; if nothing is shown by then, the
        // tests go on and fail at their first use of the current displayable.
        for (int i = 0; i < 200 && midlet.getDisplay().getCurrent() == null; i++) {
            Thread.sleep(25);
        }
    }

    private void press(Command command, Displayable displayable) {
        MIDletBridge.getMIDletAccess(midlet).getDisplayAccess().commandAction(command, displayable);
    }

    private String text() {
        return midlet.getStringItem().getText();
    }

    @Test
    public void startShowsTheFormWithTheIntroText() {
        Form form = (Form) midlet.getDisplay().getCurrent();
        assertEquals("SpeedTester", form.getTitle());
        assertSame(midlet.getStringItem(), form.get(0));
        assertTrue(text().startsWith(INTRO));
    }

    @Test
    public void startAppendsEightTimedLinesEachPress() {
        press(midlet.getOkCommand(), midlet.getForm());
        String once = text();
        press(midlet.getOkCommand(), midlet.getForm());
        // The -1 limit keeps the empty string after the final newline. So two presses give 1 intro
        // line, 2 × 8 result lines and that empty element, 18 in all.
        String[] lines = text().split("\n", -1);
        assertEquals(18, lines.length);
        assertTrue(lines[0].startsWith(INTRO));
        // The second press only appends, so the text after one press stays a prefix.
        assertTrue(text().startsWith(once));
        String[] operations = {"Adding", "Substracting", "Multiplicating", "Dividing"};
        String[] types = {"integers", "doubles"};
        for (int i = 0; i < 16; i++) {
            // i / 4 % 2 switches the type every four lines: i = 5 expects "Substracting" of
            // doubles, and i = 9 expects "Substracting" of integers. The spellings must match the
            // MIDlet's output exactly.
            String expected = operations[i % 4] + " of 1.000.000 " + types[i / 4 % 2] + " to itself finished in \\d+ miliseconds.";
            assertTrue(lines[i + 1], lines[i + 1].matches(expected));
        }
        assertEquals("", lines[17]);
    }

    @Test
    public void commandFromAnotherDisplayableChangesNothing() {
        Form other = new Form("other");
        other.setCommandListener(midlet);
        String before = text();
        // Both commands come from a displayable other than the MIDlet's form. The text, the MIDlet
        // context and the current screen must all stay unchanged.
        press(midlet.getOkCommand(), other);
        press(midlet.getExitCommand(), other);
        assertEquals(before, text());
        assertNotNull(MIDletBridge.getMIDletContext(midlet));
        assertSame(midlet.getForm(), midlet.getDisplay().getCurrent());
    }

    @Test
    public void pauseThenResumeKeepsTheForm() {
        Form form = midlet.getForm();
        press(midlet.getOkCommand(), form);
        String results = text();
        midlet.pauseApp();
        midlet.startApp();
        assertSame(form, midlet.getDisplay().getCurrent());
        assertSame(form, midlet.getForm());
        assertEquals(results, text());
    }

    @Test
    public void exitEndsTheMidletInTheHost() {
        press(midlet.getExitCommand(), midlet.getForm());
        // After exit the bridge no longer holds a context for this MIDlet.
        assertNull(MIDletBridge.getMIDletContext(midlet));
    }
}
