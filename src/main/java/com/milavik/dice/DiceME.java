/*
 * Runs the application and switches between its screens by number. startApp fetches the Display
 * and shows the splash, and every later change goes through showScreen. showScreen builds a fresh
 * screen object on each call, so per-screen state is lost and only the static DiceRange values
 * carry across screens.
 */
package com.milavik.dice;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

/**
 * This is the midlet class for the Dice ME application.
 */
public class DiceME extends MIDlet
{
    Display display;

    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
    }

    protected void pauseApp() {
    }

    protected void startApp() throws MIDletStateChangeException {
        // The Display must be stored before showScreen runs, because every switch uses it.
        this.display = Display.getDisplay(this);
        showScreen(1);
    }
    
    public void exitApp() {
        try {
            destroyApp(false);
        } catch(Exception e) {
        }
        notifyDestroyed();
    }

    /**
     * Shows the screen with the given number: 1 splash, 2 main menu,
     * 3 interval form, 4 about, 11 six-sided dice, 12 custom range.
     */
    public void showScreen(int which) 
    {
        switch (which) 
        {
            case 1:
                SplashCanvas ss = new SplashCanvas(this);
                display.setCurrent(ss);
                // The countdown starts only after the splash is current, and its thread later
                // calls showScreen(2).
                ss.startCountdown();
                break;
            case 2:
                display.setCurrent(new MainMenu(this));
                break;
            case 11:
                display.setCurrent(new RollCanvas(this, DiceView.SIX));
                break;
            case 3:
                display.setCurrent(new IntervalForm(this));
                break;
            case 12:
                display.setCurrent(new RollCanvas(this, DiceView.CUSTOM));
                break;
            case 4:
                display.setCurrent(new AboutForm(this));
                break;
            // Unknown numbers leave the current screen unchanged.
            default:
                break;
        }
    }
}
