/*
 * Runs DiceME inside a headless MicroEmulator and checks each of its screens by firing their
 * commands through the host, as soft key presses would. One emulator and one MIDlet serve every
 * test, so each test first reaches a known screen through splash(), menu() or open(). Those
 * helpers either resume DiceME or start it again from the launcher, then skip or wait out the
 * splash. The static helpers read the current MIDlet and screen from the host, so they work only
 * after startHost has run.
 */
package com.milavik.dice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MIDletEntry;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.device.ui.CommandUI;

/**
 * Each job of DiceME, started by MicroEmulator and driven through the commands its screens offer.
 */
public class DiceMETest
{
    @BeforeClass
    public static void startHost() throws Exception
    {
        // The system class loader makes the screens DiceME shows the same classes the tests check
        // with isInstance and cast to, such as RollCanvas.
        Headless.main(new String[] {"--appclassloader", "system", "com.milavik.dice.DiceME"});
        // Listed as a jar's manifest would list it, so that the host's launcher can start DiceME again after an exit.
        Launcher.addMIDletEntry(new MIDletEntry("DiceME", DiceME.class));
        // Every test starts from a screen other than the splash, whose countdown would change the screen later.
        await(SplashCanvas.class, 2000);
        fire("Пропуск");
        await(MainMenu.class, 1000);
    }

    static MIDlet midlet()
    {
        return MIDletBridge.getCurrentMIDlet();
    }

    static DisplayAccess host()
    {
        return MIDletBridge.getMIDletAccess(midlet()).getDisplayAccess();
    }

    static Displayable current()
    {
        return Display.getDisplay(midlet()).getCurrent();
    }

    /**
     * Polls the shown screen every 20 ms until it is of the given type or the time runs out, so
     * 1000 ms allows about 50 looks; fail throws, so the null return is never reached.
     */
    static <T> T await(Class<T> type, long millis) throws Exception
    {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            Displayable d = current();
            if (type.isInstance(d)) {
                return type.cast(d);
            }
        }
        fail(type.getSimpleName() + " not shown, but " + current());
        return null;
    }

    /**
     * Searches only the commands the host has for the shown screen and returns the first whose
     * label matches, or null if there is none.
     */
    static Command command(String label)
    {
        Vector commands = host().getCurrentUI().getCommandsUI();
        for (Enumeration e = commands.elements(); e.hasMoreElements();) {
            Command c = ((CommandUI) e.nextElement()).getCommand();
            if (c.getLabel().equals(label)) {
                return c;
            }
        }
        return null;
    }

    /** Fires a command as the host does when its soft key is pressed. */
    static void fire(String label)
    {
        Command c = command(label);
        if (c == null) {
            fail("no command " + label + " on " + current());
        }
        // The command goes to the screen shown at that moment, which is the screen that offered
        // it.
        host().commandAction(c, current());
    }

    /** A fresh splash: the host resumes DiceME, or its launcher starts it again after an exit. */
    static void splash() throws Exception
    {
        // DiceME is still the current MIDlet unless a test exited it; after an exit, the
        // launcher's list is shown and its Start command starts DiceME afresh.
        if (midlet() instanceof DiceME) {
            MIDletBridge.getMIDletAccess(midlet()).startApp();
        } else {
            await(List.class, 1000);
            fire("Start");
        }
        await(SplashCanvas.class, 2000);
    }

    static MainMenu menu() throws Exception
    {
        splash();
        fire("Пропуск");
        return await(MainMenu.class, 1000);
    }

    /**
     * The entry is an index into the menu: 0 opens RollCanvas, 1 opens IntervalForm and 2 opens
     * AboutForm.
     */
    static <T> T open(int entry, Class<T> screen) throws Exception
    {
        menu().setSelectedIndex(entry, true);
        fire("Выбор");
        return await(screen, 1000);
    }

    /** A random source whose every draw is the given value. */
    static Random draws(final int value)
    {
        // Only nextInt() is replaced, so code that draws through nextInt() always gets the value.
        return new Random() {
            public int nextInt()
            {
                return value;
            }
        };
    }

    @Test
    public void splashGivesWayToTheMenu() throws Exception
    {
        // The splash leaves in three ways: its countdown runs out, which is given up to 7 seconds;
        // the skip command fires; or key 5 is pressed.
        splash();
        await(MainMenu.class, 7000);
        splash();
        fire("Пропуск");
        await(MainMenu.class, 1000);
        splash();
        host().keyPressed(Canvas.KEY_NUM5);
        await(MainMenu.class, 1000);
    }

    @Test
    public void exitEndsTheMidlet() throws Exception
    {
        // Exiting from the splash and from the menu both end DiceME, which leaves the launcher as
        // the current MIDlet.
        splash();
        fire("Выход");
        assertTrue(midlet() instanceof Launcher);
        menu();
        fire("Выход");
        assertTrue(midlet() instanceof Launcher);
    }

    @Test
    public void menuOpensEachScreen() throws Exception
    {
        // Choosing an entry of the implicit list fires its select command; the other tests use "Выбор".
        Class[] screens = {RollCanvas.class, IntervalForm.class, AboutForm.class};
        for (int i = 0; i < screens.length; i++) {
            menu().setSelectedIndex(i, true);
            host().commandAction(List.SELECT_COMMAND, current());
            await(screens[i], 1000);
        }
    }

    @Test
    public void twoDiceRollAndGoBack() throws Exception
    {
        RollCanvas roll = open(0, RollCanvas.class);
        // A draw of 5 lands each die on the strip's last face.
        roll.dice.rng.random = draws(5);
        fire("Бросок");
        assertEquals(5, roll.dice.leftValue);
        assertEquals(5, roll.dice.rightValue);
        // The roll command stays on the screen after a roll, so the dice can be thrown again.
        assertNotNull(command("Бросок"));
        fire("Назад");
        await(MainMenu.class, 1000);
        // A phone whose canvas is not double buffered gets the dice through the canvas's own buffer.
        RollCanvas single = new RollCanvas((DiceME) midlet(), DiceView.SIX) {
            public boolean isDoubleBuffered()
            {
                return false;
            }
        };
        // The canvas paints into an offscreen image; masking with 0xffffff drops the alpha byte,
        // so the test needs a black top-left pixel in RGB.
        Image screen = Image.createImage(single.getWidth(), single.getHeight());
        single.paint(screen.getGraphics());
        int[] pixel = new int[1];
        screen.getRGB(pixel, 0, 1, 0, 0, 1, 1);
        assertEquals(0x000000, pixel[0] & 0xffffff);
    }

    static void start(IntervalForm form, String min, String max)
    {
        // Both fields are set on every call, so an earlier case leaves nothing behind.
        form.minField.setString(min);
        form.maxField.setString(max);
        fire("Пуск");
    }

    @Test
    public void customRangeRollsInsideIt() throws Exception
    {
        IntervalForm form = open(1, IntervalForm.class);
        // A new form starts at the range 0 to 10.
        assertEquals("0", form.minField.getString());
        assertEquals("10", form.maxField.getString());
        start(form, "7", "7");
        RollCanvas roll = await(RollCanvas.class, 1000);
        assertEquals(DiceView.CUSTOM, roll.dice.mode);
        // With both ends at 7, even a large draw such as 12345 must give 7.
        roll.dice.rng.random = draws(12345);
        fire("Бросок");
        assertEquals(7, roll.dice.leftValue);
        fire("Назад");
        // Going back from a custom roll builds a new form rather than showing the old one again.
        assertNotSame(form, await(IntervalForm.class, 1000));
    }

    @Test
    public void invalidRangeKeepsTheForm() throws Exception
    {
        IntervalForm form = open(1, IntervalForm.class);
        String[][] cases = {
            // min, max, then the fields as left
            {"", "5", "", "5"},
            {"-1", "5", "", "5"},
            {"0", "0", "0", ""},
            {"5", "3", "5", ""},
        };
        for (int i = 0; i < cases.length; i++) {
            // An empty or negative minimum clears the minimum, while a zero maximum or one below
            // the minimum clears the maximum; the other field keeps its text.
            start(form, cases[i][0], cases[i][1]);
            // The pause gives the form time to change the screen if it wrongly accepts the range.
            Thread.sleep(200);
            assertSame(form, current());
            assertEquals("Неправильный интервал!", form.getTitle());
            assertEquals(cases[i][2], form.minField.getString());
            assertEquals(cases[i][3], form.maxField.getString());
        }
        fire("Назад");
        await(MainMenu.class, 1000);
    }

    @Test
    public void aboutShowsItsTextAndGoesBack() throws Exception
    {
        AboutForm about = open(2, AboutForm.class);
        // The first item of the form is the text, and it opens with the name and version.
        assertTrue(((StringItem) about.get(0)).getText().startsWith("DiceME 1.1"));
        fire("Назад");
        await(MainMenu.class, 1000);
    }
}
