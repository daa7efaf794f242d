/*
 * Checks that randomBetween keeps its result inside both ends.
 */
package com.milavik.dice;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RandomSourceTest
{
    @Test
    public void randomBetweenStaysInsideBothEnds()
    {
        RandomSource source = new RandomSource();
        boolean low = false;
        boolean high = false;
        // 1000 draws from 2 to 4 must each stay in range and must hit both ends at least once.
        for (int i = 0; i < 1000; i++) {
            int value = source.randomBetween(2, 4);
            assertTrue(value >= 2 && value <= 4);
            low |= value == 2;
            high |= value == 4;
        }
        assertTrue(low && high);
        // The one int whose absolute value is still negative.
        source.random = DiceMETest.draws(Integer.MIN_VALUE);
        // Even this draw must map inside 0 to 5.
        int value = source.randomBetween(0, 5);
        assertTrue("got " + value, value >= 0 && value <= 5);
    }
}
