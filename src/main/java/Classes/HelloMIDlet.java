/*
 * A MIDP benchmark screen that times one million passes each of int and double addition,
 * subtraction, multiplication and division, and appends each elapsed time to a text item. On first
 * start, startApp builds the form through lazy getters and shows it. The form's Start command runs
 * the timing loops in commandAction, and Exit shuts the MIDlet down. Screen objects are created
 * once and cached in fields, and midletPaused tells a first start from a resume.
 */
package Classes;

import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;

public class HelloMIDlet
        extends MIDlet
        implements CommandListener {

    /**
     * Set by pauseApp and cleared at the end of startApp, so startApp does not rebuild the screen
     * after a pause.
     */
    private boolean midletPaused = false;

    /**
     * Each of these stays null until its getter creates it; later calls return the cached object.
     */
    private Command exitCommand;
    private Command okCommand;
    private Form form;
    private StringItem stringItem;
    private Font font;

    public HelloMIDlet() {
    }

    private void initialize() {
       
    }

    public void startMIDlet() {
        switchDisplayable(null, getForm());
    }

    public void resumeMIDlet() {
    }

    /**
     * With a null alert the next screen is shown directly; otherwise the alert is shown first and
     * the platform moves to nextDisplayable when it is dismissed.
     */
    public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
        Display display = getDisplay();
        if (alert == null) {
            display.setCurrent(nextDisplayable);
        } else {
            display.setCurrent(alert, nextDisplayable);
        }
    }

    public void commandAction(Command command, Displayable displayable) {
        // Only commands from the cached form are handled. getForm sets that field, and building
        // the form also creates stringItem, so stringItem is set here.
        if (displayable == form) {
            if (command == exitCommand) {
                exitMIDlet();
            } else if (command == okCommand) {
                // Each timed section follows the same pattern: read the clock in milliseconds, run
                // the loop, read it again, and append the difference to the item's existing text.
                // Pressing Start again therefore adds more lines rather than replacing them.
                int iterations = 1000000;
                int resultInt = 0;
                double resultDouble = 0.0;
                Date startingTime = new Date();
                long startTime = startingTime.getTime();
                for(int j = 0; j < iterations; j ++)
                {
                    // int addition wraps silently on overflow. The sum of 0 to 999999 is
                    // 499999500000, far past Integer.MAX_VALUE, so resultInt ends as a wrapped
                    // value and no exception is thrown.
                    resultInt += j;
                }
                Date endingTime = new Date();
                long endTime = endingTime.getTime();
                stringItem.setText(stringItem.getText() + "Adding of 1.000.000 integers to itself finished in " + (endTime - startTime) + " miliseconds.\n");
                
                startingTime = new Date();
                startTime = startingTime.getTime();
                for(int j = 0; j < iterations; j ++)
                {
                    resultInt -= j;
                }
                endingTime = new Date();
                endTime = endingTime.getTime();
                stringItem.setText(stringItem.getText() + "Substracting of 1.000.000 integers to itself finished in " + (endTime - startTime) + " miliseconds.\n");
                
                startingTime = new Date();
                startTime = startingTime.getTime();
                for(int j = 0; j < iterations; j ++)
                {
                    // j starts at 0, so the first pass sets resultInt to 0 and every later product
                    // stays 0.
                    resultInt *= j;
                }
                endingTime = new Date();
                endTime = endingTime.getTime();
                stringItem.setText(stringItem.getText() + "Multiplicating of 1.000.000 integers to itself finished in " + (endTime - startTime) + " miliseconds.\n");
                
                startingTime = new Date();
                startTime = startingTime.getTime();
                // zacinam od 1... aby som sa vyhol chybe delenia 0
                for(int j = 1; j < iterations + 1; j ++)
                {
                   // Integer division truncates toward zero, so once the dividend's magnitude is
                   // smaller than j the result becomes 0.
                   resultInt /= j;
                  
                }
                endingTime = new Date();
                endTime = endingTime.getTime();
                stringItem.setText(stringItem.getText() + "Dividing of 1.000.000 integers to itself finished in " + (endTime - startTime) + " miliseconds.\n");
                
                startingTime = new Date();
                startTime = startingTime.getTime();
                for(int j = 0; j < iterations; j ++)
                {
                    // j is widened to double, so this is a floating-point operation whose timing is
                    // comparable with the matching int loop above.
                    resultDouble += j;
                }
                endingTime = new Date();
                endTime = endingTime.getTime();
                stringItem.setText(stringItem.getText() + "Adding of 1.000.000 doubles to itself finished in " + (endTime - startTime) + " miliseconds.\n");
                
                startingTime = new Date();
                startTime = startingTime.getTime();
                for(int j = 0; j < iterations; j ++)
                {
                    resultDouble -= j;
                }
                endingTime = new Date();
                endTime = endingTime.getTime();
                stringItem.setText(stringItem.getText() + "Substracting of 1.000.000 doubles to itself finished in " + (endTime - startTime) + " miliseconds.\n");
                
                startingTime = new Date();
                startTime = startingTime.getTime();
                for(int j = 0; j < iterations; j ++)
                {
                    // As in the int loop, the first factor is 0, which gives 0.0 for every later
                    // product.
                    resultDouble *= j;
                }
                endingTime = new Date();
                endTime = endingTime.getTime();
                stringItem.setText(stringItem.getText() + "Multiplicating of 1.000.000 doubles to itself finished in " + (endTime - startTime) + " miliseconds.\n");
                
                startingTime = new Date();
                startTime = startingTime.getTime();
                for(int j = 1; j < iterations + 1; j ++)
                {
                    // The divisors run from 1 to 1000000, so none is zero; the double keeps
                    // shrinking instead of truncating.
                    resultDouble /= j;
                }
                endingTime = new Date();
                endTime = endingTime.getTime();
                stringItem.setText(stringItem.getText() + "Dividing of 1.000.000 doubles to itself finished in " + (endTime - startTime) + " miliseconds.\n");
            }
        }
    }

    /**
     * Lazy getter: the command is created on the first call and the same instance is returned
     * afterwards.
     */
    public Command getExitCommand() {
        if (exitCommand == null) {
            exitCommand = new Command("Exit", Command.EXIT, 0);
        }
        return exitCommand;
    }

    public Form getForm() {
        if (form == null) {
            // Calling getStringItem here means the item exists whenever the form does.
            form = new Form("SpeedTester", new Item[]{getStringItem()});
            form.addCommand(getExitCommand());
            form.addCommand(getOkCommand());
            // Sends this form's command presses to commandAction.
            form.setCommandListener(this);
        }
        return form;
    }

    public StringItem getStringItem() {
        if (stringItem == null) {
            // With an empty label only the text shows; test results are appended after this
            // starting text.
            stringItem = new StringItem("", "Press Start to begin test: 1.000.000 of Integers and Doubles will be added, substracted, multiplied and divied by itself.\n");
            stringItem.setFont(getFont());
        }
        return stringItem;
    }

    public Command getOkCommand() {
        if (okCommand == null) {
            okCommand = new Command("Start", Command.OK, 0);
        }
        return okCommand;
    }

    public Font getFont() {
        if (font == null) {
            font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        }
        return font;
    }

    public Display getDisplay() {
        return Display.getDisplay(this);
    }

    /**
     * destroyApp is called explicitly because the platform does not call it after notifyDestroyed.
     * notifyDestroyed comes last because it tells the platform the MIDlet has finished.
     */
    public void exitMIDlet() {
        switchDisplayable(null, null);
        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * On first start this builds and shows the form. After a pause it calls resumeMIDlet, which
     * does nothing, so the screen shown before the pause stays current.
     */
    public void startApp() {
        if (midletPaused) {
            resumeMIDlet();
        } else {
            initialize();
            startMIDlet();
        }
        midletPaused = false;
    }

    public void pauseApp() {
        midletPaused = true;
    }

    public void destroyApp(boolean unconditional) {
    }
}
