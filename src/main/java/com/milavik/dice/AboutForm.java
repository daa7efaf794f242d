/*
 * Shows a static text screen with one back command; choosing it asks the midlet for screen 2, the
 * main menu, which replaces this form.
 */
package com.milavik.dice;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

public class AboutForm extends Form implements CommandListener
{
    Command backCommand = new Command( "Назад", Command.BACK, 1 );
    DiceME midlet;

    public AboutForm(DiceME midlet) 
    {
        super("Об программе");
        this.midlet = midlet;
        append(new StringItem("", "DiceME 1.1 - это простой имитатор игровых костей. Используйте его для FRPG или в других целях. Перевод - J. Doe" ));
        addCommand( backCommand );
        setCommandListener( this );
    }

    public void commandAction(Command c, Displayable d)
    {
        // Only the back command is registered here, so any other command is ignored.
        if( c == backCommand )
        {
            midlet.showScreen(2);
        }
    }
}
