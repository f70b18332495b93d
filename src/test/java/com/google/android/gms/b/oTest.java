/*
 * Checks o's round, called through h, over the fields of an f. The checks cover the exact values
 * it leaves for a fixed start, and that each result bit comes only from the same bit position of
 * the inputs. They also cover that both array arguments are ignored, that o objects built on one f
 * all work on that object, and that a null f fails only when the round runs. filled and values
 * share the single FIELDS array, so an index names the same field in both and in the expected
 * array.
 */
package com.google.android.gms.b;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;

class oTest
{
    /**
     * Fetched once, so every test walks the fields in one fixed order.
     */
    private static final Field[] FIELDS = f.class.getDeclaredFields();

    /** A new f with every field a different value, the same values on every call. */
    private static f filled() throws IllegalAccessException {
        final f state = new f();
        for (int index = 0; index < FIELDS.length; index++) {
            // The product wraps in int arithmetic. Because the constant is odd, distinct index + 1
            // give distinct values: index 0 gives the constant itself and index 1 gives
            // 0x3C6EF372.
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
        // Every field after the round, in f's field order, as the round's statements give them
        // for filled().
        final int[] expected = {
            0x8527C0D1, 0xB6F3416E, 0x22124855, 0x1DCCCDEB, 0xF4FFFBFF, 0xB64D5B5C, 0xAA66DE1A, 0x4200818D,
            0xB94BCBF3, 0x72C8332A, 0x2E609804, 0x396F76E8, 0xDCEA57FC, 0xA84D3B4E, 0xEA48A9ED, 0xA5058000,
            0x02002322, 0x32C0232A, 0xD2BEF6E2, 0xE8A4AD6E, 0x7A42678C, 0xC5840C80, 0x2840010C, 0xD5336958,
            0x9336F389, 0x3E78FCA4, 0x79C540F8, 0x4218C00D, 0x5E10E432, 0x40108430, 0xC02F0B3E, 0xFE15FF3E,
            0x4A183C24, 0xFBFFFFFF, 0x2840010C, 0xB5E7C0D9, 0x05A2DFDD, 0x40108420, 0xB2452022, 0x2840010C,
            0x56E27EA1, 0x41D16E3C, 0x3400C000, 0xE808A908, 0x3400C000, 0x76205009, 0xB534433E, 0xAA66D2B0,
            0x7E58E676, 0xE6D5C622, 0xFBFDBDFF, 0x37E2FFFF, 0x482A133A, 0x804D1958, 0x81003100, 0xE0AB851E,
            0x7658C674, 0xE92F8C95, 0x55D710D9, 0xD9B96F83, 0xB3380115, 0x516F7ACE, 0x504F42CC, 0x8DDE6E40,
            0x36484244, 0x08482052, 0x20C0012A, 0x0226C6D4, 0xE9AF8D9F, 0x35553452, 0x52026680, 0x2840010C,
            0xBE4D7B5E, 0x20400108, 0xC62BABFE, 0xA44213C7, 0x1A5BE25D, 0x02340004, 0x52EA71F9, 0x8D5B3590,
            0x3E006206, 0x50B0A0C2, 0x98430361, 0x70EA52DB, 0x613CFC96, 0xC50D9202, 0x02088400, 0x6311D798,
            0xEB1DF10D, 0x80051918, 0x2EE2981C, 0x41661CD1, 0xD7CDB128, 0x73B206C2, 0xB6962BA7, 0x54CDA560,
            0x9DFE6E52, 0x913C98D2, 0x6858A666, 0xCDAB8C44, 0x95E58F36, 0x4BD8A808, 0xDE15FD2A, 0x46897328,
            0xA44F5A28, 0x4ABE46AB, 0x72C83128, 0x0A006016, 0x8C137B17, 0x4858A462, 0x9A0DC737, 0x384540F0,
            0xB7E7E3FB, 0x08002002, 0x40588460, 0x12F8C67C, 0xA9871EA5, 0xA0430020, 0x4B686836, 0x30088A53,
            0x22B39222, 0x3E006216, 0x04A77BE3, 0xA9053100, 0xBE4D7B4E, 0x2BDEDD98, 0xB481C008, 0x98430361,
            0x00004000, 0xA705A120, 0x116078C2, 0x949AC364, 0x10E240D9, 0x5658C470, 0xC82CF076, 0x5E58E472,
            0x20088812, 0x0627CEDC, 0x90270BB4, 0x0400091D, 0xF0F3A1F7, 0x97C5A32A, 0xE70DB120, 0xE72FF3F3,
            0x32E261F9, 0xF5EFD0D9, 0x40081000, 0xFFFFFCFD, 0x91C20BE6, 0xB9A53D12, 0x52B8CC1F, 0xCF6755AC,
            0x757F7EDE, 0x845A084A
        };
        assertArrayEquals(expected, values(state));
        // With the next check, h ends equal to both l & ˎʻ and l, so every set bit of l is also
        // set in ˎʻ.
        assertEquals(state.l & state.ˎʻ, state.h);
        assertEquals(state.h, state.l);
        assertEquals(((state.ʼʼ | state.ʼי) ^ state.ˎٴ) | state.ʿˎ, state.ᵎʻ);
        // Likewise f equals both n and ﹳᵎ & ~ˑⁱ, so n has no bit that ˑⁱ has.
        assertEquals(state.ﹳᵎ & ~state.ˑⁱ, state.f);
        assertEquals(state.f, state.n);
    }

    @Test
    void eachBitOfAResultDependsOnlyOnThatBitOfTheInputs() throws Exception {
        final int[] start = values(filled());
        final f whole = filled();
        new o(whole).ˑⁱ(null, null);
        final int[] result = values(whole);
        // Each pass keeps one bit position of every field and runs the round on that alone. A
        // round built only from and, or, xor and not reproduces that bit of the full result, while
        // an add or shift that carries into another position would change it.
        for (int bit = 0; bit < 32; bit++) {
            final int lane = 1 << bit;
            final f single = new f();
            for (int index = 0; index < FIELDS.length; index++) {
                // All other bits are zero, so each field starts as either 0 or lane.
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
        // Null and arrays of different lengths and contents give identical fields, so the round
        // reads neither argument.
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
        // Matching one o run twice shows both o read and write the same f, not a copy taken when
        // built.
        assertArrayEquals(values(alone), values(shared));
    }

    @Test
    void aNullStateFailsOnlyWhenTheRoundRuns() {
        // Construction with null succeeds; the NullPointerException comes only from the round
        // touching the state.
        final h round = new o(null);
        assertThrows(NullPointerException.class, () -> round.ˑⁱ(null, null));
    }
}
