/*
 * Holds the custom interval that the interval form writes and the dice view reads.
 */
package com.milavik.dice;

public class DiceRange {
    public static int minValue = 0;
    public static int maxValue = 9;
}
