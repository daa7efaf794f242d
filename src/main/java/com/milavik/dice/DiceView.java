/*
 * Holds the rolled values and paints them for a roll screen. In SIX mode it shows two faces cut
 * from one image strip. In CUSTOM mode it prints leftValue as a number from the DiceRange
 * interval. It reads the screen size from the static accessors of RollCanvas, so a RollCanvas must
 * have been built before draw is called.
 */
package com.milavik.dice;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DiceView
{
    Image diceImage;
    Font font;
    int leftValue = 0;
    int rightValue = 0;
    RandomSource rng = new RandomSource();

    public static final int SIX = 0;
    public static final int CUSTOM = 1;

    int mode = SIX;

    /**
     * Dice view: draws either two six-sided dice or a single number
     * from the chosen range.
     */
    public DiceView(int mode)
    {
        this.mode = mode;
        if(mode == SIX)
        {
            try {
                diceImage = Image.createImage( "/dice_line.png" );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
        }
        roll();
    }

    public void draw(Graphics g)
    {
        g.setColor( 0x000000 );
        g.fillRect( 0, 0, RollCanvas.screenWidth(), RollCanvas.screenHeight() );
        if(mode == SIX) 
        {
            int leftX = RollCanvas.screenWidth()/2 - 55;
            int leftY = RollCanvas.screenHeight()/2 - 15;
            g.setClip(leftX, leftY, 49, 47);
            // The strip is shifted left by value times 49 so that the clip shows one face. For
            // value 3 the strip is drawn at leftX-147, which exposes strip pixels 147 to 195.
            g.drawImage( diceImage, leftX - leftValue*49, leftY, Graphics.LEFT|Graphics.TOP);

            int rightX = RollCanvas.screenWidth()/2 + 5;
            int rightY = RollCanvas.screenHeight()/2 - 30;
            g.setClip(rightX, rightY, 49, 47);
            g.drawImage( diceImage, rightX - rightValue*49, rightY, Graphics.LEFT|Graphics.TOP);
            // The clip is reset so that later drawing is not limited to the second die.
            g.setClip(0, 0, RollCanvas.screenWidth(), RollCanvas.screenHeight());

        } else 
        {
            g.setColor(0xffffff);
            g.setFont(font);
            g.drawString(""+leftValue, RollCanvas.screenWidth()/2, (RollCanvas.screenHeight()-font.getHeight())/2, Graphics.TOP|Graphics.HCENTER);
        }
    }

    public void roll()
    {
        if( mode == SIX) 
        {
            // Values 0 to 5 index the six faces in the strip.
            leftValue = rng.randomBetween(0,5);
            rightValue = rng.randomBetween(0,5);
        } else 
        {
            leftValue = rng.randomBetween(DiceRange.minValue, DiceRange.maxValue);
        }
    }

}
