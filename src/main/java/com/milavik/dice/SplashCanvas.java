/*
 * Shows an intro image and moves to the main menu after about five seconds, or sooner when
 * skipped. startCountdown runs a thread that checks the running flag every 100 ms. The skip
 * command or any key clears that flag, while the exit command ends the application instead.
 */
package com.milavik.dice;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas implements Runnable, CommandListener
{
    protected Image splashImage;
    protected DiceME midlet;
    protected Command skipCommand;
    protected Command exitCommand;

    boolean running = true;

    public SplashCanvas(DiceME midlet)
    {
        this.midlet = midlet;
        try {
            splashImage = Image.createImage("/dice_intro.png");
            skipCommand = new Command("Пропуск",Command.OK, 1);
            addCommand(skipCommand);
            exitCommand = new Command("Выход",Command.EXIT, 1);
            addCommand(exitCommand);
            setCommandListener(this);
        } catch (Exception e) {
            ;
        }
    }

    protected void paint(Graphics g)
    {
        g.setColor( 0x000000 );
        g.fillRect(0, 0, getWidth(), getHeight() );
        // Centers an area of 128 by 96 pixels on the black background.
        g.drawImage(splashImage, (getWidth()-128)/2, (getHeight()-96)/2, Graphics.LEFT|Graphics.TOP );
    }

    public void startCountdown()
    {
        new Thread(this).start();
    }

    public void run()
    {
        try {
            int counter = 50; // 5000ms
            // With 50 steps of 100 ms the wait is about 5000 ms, and a skip takes effect at the
            // next step.
            while ( running ) {
                if ( counter<=0 ) {
                    break;
                }
                Thread.sleep(100);
                counter--;
            }
        } catch (InterruptedException e) {
            ;
        }
        // This line is reached after the timeout, a skip or an interruption, so the menu is
        // requested whenever the thread ends.
        midlet.showScreen(2);
    }

    protected synchronized void cancelWait()
    {
        running = false;
    }

    public void commandAction(Command c, Displayable d)
    {
        if( c == exitCommand ) {
            midlet.exitApp();
        }  else if( c == skipCommand ) {
            cancelWait();
        }
    }

    protected void keyPressed(int keyCode)
    {
        cancelWait();
    }

}
