package com.google.android.gms.b;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;

class oTest
{
    private static final Field[] FIELDS = f.class.getDeclaredFields();

    /** A new f with every field a different value, the same values on every call. */
    private static f filled() throws IllegalAccessException {
        final f state = new f();
        for (int index = 0; index < FIELDS.length; index++) {
            FIELDS[index].setInt(state, (index + 1) * 0x9E3779B9);
        }
        return state;
    }

    private static int[] values(final f state) throws IllegalAccessException {
        final int[] values = new int[FIELDS.length];
        for (int index = 0; index < FIELDS.length; index++) {
            values[index] = FIELDS[index].getInt(state);
        }
        return values;
    }

    @Test
    void roundRewritesTheCallersState() throws Exception {
        final f state = filled();
        final h round = new o(state);
        round.ˑⁱ(new byte[0], new byte[0]);
        assertEquals(state.l & state.ˎʻ, state.h);
        assertEquals(state.h, state.l);
        assertEquals(((state.ʼʼ | state.ʼי) ^ state.ˎٴ) | state.ʿˎ, state.ᵎʻ);
        assertEquals(state.ﹳᵎ & ~state.ˑⁱ, state.f);
        assertEquals(state.f, state.n);
    }

    @Test
    void eachBitOfAResultDependsOnlyOnThatBitOfTheInputs() throws Exception {
        final int[] start = values(filled());
        final f whole = filled();
        new o(whole).ˑⁱ(null, null);
        final int[] result = values(whole);
        for (int bit = 0; bit < 32; bit++) {
            final int lane = 1 << bit;
            final f single = new f();
            for (int index = 0; index < FIELDS.length; index++) {
                FIELDS[index].setInt(single, start[index] & lane);
            }
            new o(single).ˑⁱ(null, null);
            final int[] laneResult = values(single);
            for (int index = 0; index < FIELDS.length; index++) {
                assertEquals(result[index] & lane, laneResult[index], FIELDS[index].getName() + " bit " + bit);
            }
        }
    }

    @Test
    void roundsOnOneStateShareItAndDoNotReadTheArrays() throws Exception {
        final f withNulls = filled();
        new o(withNulls).ˑⁱ(null, null);
        final f withArrays = filled();
        new o(withArrays).ˑⁱ(new byte[] {1, 2, 3}, new byte[64]);
        assertArrayEquals(values(withNulls), values(withArrays));

        // Both o are built before either runs: the second starts from what the first left.
        final f shared = filled();
        final h first = new o(shared);
        final h second = new o(shared);
        first.ˑⁱ(null, null);
        second.ˑⁱ(null, null);
        final f alone = filled();
        final h twice = new o(alone);
        twice.ˑⁱ(null, null);
        twice.ˑⁱ(null, null);
        assertArrayEquals(values(alone), values(shared));
    }

    @Test
    void aNullStateFailsOnlyWhenTheRoundRuns() {
        final h round = new o(null);
        assertThrows(NullPointerException.class, () -> round.ˑⁱ(null, null));
    }
}
