/*
 * Lets the user enter a lower and an upper bound, stores them in DiceRange on start, and opens the
 * custom-range roll screen. Input is accepted only when both fields parse, the lower bound is at
 * least 0, the upper bound is at least 1, and the upper bound is not below the lower one.
 * Otherwise the offending field is cleared, the title shows an error and the form stays open.
 */
package com.milavik.dice;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public class IntervalForm extends Form implements CommandListener
{
    Command startCommand = new Command( "Пуск", Command.ITEM, 1);
    Command backCommand = new Command( "Назад", Command.BACK, 1 );
    DiceME midlet;
    TextField minField;
    TextField maxField;

    public IntervalForm( DiceME midlet )
    {
        super( "Выберите интервал" );
        this.midlet = midlet;
        // These are numeric fields of up to three characters, and they default to the interval 0
        // to 10.
        minField = new TextField("С", "0", 3, TextField.NUMERIC);
        maxField = new TextField("до", "10", 3, TextField.NUMERIC);
        append(minField);
        append(maxField);
        addCommand( startCommand );
        addCommand( backCommand );
        setCommandListener(this);
    }

    public void commandAction(Command c, Displayable d)
    {
        if( c == startCommand )        {
            boolean valid = true;
            try {
                DiceRange.minValue = Integer.parseInt(minField.getString());
                DiceRange.maxValue = Integer.parseInt(maxField.getString());
            } catch (NumberFormatException e) {
                valid = false;
            }
            if( DiceRange.minValue < 0) {
                minField.setString("");
                valid = false;
            }
            if( DiceRange.maxValue < 1) {
                maxField.setString("");
                valid = false;
            }
            // For example, 5 to 3 passes the first two checks, so only the upper field is cleared.
            if( DiceRange.maxValue < DiceRange.minValue) {
                maxField.setString("");
                valid = false;
            }
            if ( valid  ) {
                // Screen 12 builds a RollCanvas in CUSTOM mode, which reads the stored DiceRange.
                midlet.showScreen( 12 );
            } else {
                setTitle("Неправильный интервал!");
            }

        } else if( c == backCommand )
        {
            midlet.showScreen(2);
        }
    }
}
