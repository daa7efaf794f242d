/*
 * Presents the three main choices as an implicit list with icons and passes the chosen one to the
 * midlet as a screen number. Item 0 goes to the two-dice screen 11, item 1 to the interval form 3
 * and item 2 to the about form 4, matching the order of the appends. The exit command ends the
 * application.
 */
package com.milavik.dice;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

public class MainMenu extends List implements CommandListener
{
    Command selectCommand = new Command( "Выбор", Command.ITEM, 1 );
    Command exitCommand = new Command( "Выход", Command.EXIT, 1 );
    Image diceIcon;
    Image configIcon;
    Image helpIcon;
    DiceME midlet;

    public MainMenu(DiceME midlet)
    {
        super( "DiceME", List.IMPLICIT );
        // If one image fails to load, it and the images after it stay null, and those items are
        // appended without icons.
        try {
            diceIcon = Image.createImage( "/red_icon_dice.png" );
            configIcon = Image.createImage( "/config.png" );
            helpIcon = Image.createImage( "/help.png" );
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.midlet = midlet;
        append( "Кости 6х2 (2d6)", diceIcon );
        append( "Любые", configIcon );
        append( "Об программе", helpIcon );
        addCommand( selectCommand );
        addCommand( exitCommand );
        setCommandListener( this );
    }

    public void commandAction(Command c, Displayable d)
    {
        // SELECT_COMMAND is the command an implicit list fires when an item is chosen directly, so
        // both selection paths are handled.
        if( c == selectCommand || c == SELECT_COMMAND )
        {
            switch( getSelectedIndex() )
            {
                case 0: 
                    midlet.showScreen( 11 );
                    break;
                case 1: 
                    midlet.showScreen( 3 );
                    break;
                case 2: 
                    midlet.showScreen( 4 );
                    break;
                default:
                    break;
            }
        } else {
            if ( c == exitCommand) 
            {
                midlet.exitApp();
            }
        }
    }
}
