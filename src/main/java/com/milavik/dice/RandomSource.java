package com.milavik.dice;

import java.util.Random;

public class RandomSource
{
    Random random = new Random();

    /**
     * The source of random values, the Random class is used to generate numbers.
     */
    public RandomSource()
    {
        random.nextInt(); // discard the first value
    }

    public int randomBetween(int from, int to)
    {
        // Both ends are included. For 0 and 5 the modulus is 6, giving 0..5.
        return from + Math.abs(random.nextInt() % (1 + to - from));
    }
}
