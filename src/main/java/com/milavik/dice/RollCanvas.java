/*
 * Shows the current dice from a DiceView and animates a roll on command. The constructor records
 * the canvas size in static fields that DiceView.draw reads. It also creates an off-screen image,
 * which is used when the platform does not double buffer. Back returns to the interval form in
 * CUSTOM mode and to the main menu otherwise.
 */
package com.milavik.dice;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class RollCanvas extends Canvas implements CommandListener
{
    Command rollCommand = new Command("Бросок", Command.OK, 1 );
    Command backCommand = new Command("Назад", Command.BACK, 1 );
    private static int screenHeight;
    private static int screenWidth;

    int index = 0;
    DiceME midlet;
    DiceView dice;

    private int mode = DiceView.SIX;

    private Image buffer;
    private Graphics bufferGraphics;

    /**
     * The dice roll view, for two six-sided dice or a custom range.
     */
    public RollCanvas(DiceME midlet, int mode)
    {
        this.midlet = midlet;
        this.mode = mode;
        dice = new DiceView(this.mode);
        screenHeight = this.getHeight();
        screenWidth = this.getWidth();
        buffer = Image.createImage(screenWidth, screenHeight);
        bufferGraphics = buffer.getGraphics();
        addCommand( this.rollCommand );
        addCommand( this.backCommand );
        setCommandListener( this );

    }

    protected void paint(Graphics g)
    {
        Graphics gg = g;
        // Without platform double buffering, the frame is drawn into the off-screen image first
        // and then copied to the screen in one step.
        if ( !isDoubleBuffered() ) 
        {
            gg = bufferGraphics;
        }
        dice.draw(gg);
        if ( gg != g ) 
        {
            g.drawImage(buffer, 0, 0, Graphics.LEFT | Graphics.TOP);
        }
    }

    public void commandAction(Command c, Displayable d)
    {
        if ( c == rollCommand ) 
        {
            try 
            {
                // The roll command is removed during the animation so that a new roll cannot start
                // until this one ends.
                removeCommand( rollCommand );
                for(int i=0; i<50; i++) 
                {
                    dice.roll();
                    repaint();
                    // serviceRepaints waits for each paint to finish, so all 50 intermediate
                    // values are drawn.
                    serviceRepaints();
                }
                // The final result stays visible for 300 ms before rolling is offered again.
                Thread.sleep(300);
                addCommand( rollCommand );
            } catch (InterruptedException ie) {
                ;
            }
        } else if ( c == backCommand ) 
        {
            if(mode == DiceView.CUSTOM) 
            {
                midlet.showScreen(3);
            } else {
                midlet.showScreen(2);
            }
        }
    }

    public static int screenHeight() {
        return screenHeight;
    }

    public static int screenWidth() {
        return screenWidth;
    }
}
