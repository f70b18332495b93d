/*
 * Runs Example.main end to end, with standard input and output swapped for in-memory streams. It
 * compares the printout with the fields of an f that went through one o round directly, after the
 * same two fields were set.
 */
package com.google.android.gms.b;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import org.junit.jupiter.api.Test;

class ExampleTest
{
    private static String run(final String input) throws Exception {
        final InputStream in = System.in;
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            Example.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return new String(printed.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    void printsEveryFieldAfterOneRoundAndRejectsAnUnknownName() throws Exception {
        final f state = new f();
        state.ˊᵔ = 12;
        state.ʻˉ = -10;
        new o(state).ˑⁱ(null, null);
        final StringBuilder expected = new StringBuilder();
        for (final Field field : f.class.getDeclaredFields()) {
            // println ends each line with System.lineSeparator, so the expected text matches on
            // any platform.
            expected.append(field.getName()).append('=').append(field.getInt(state)).append(System.lineSeparator());
        }
        assertEquals(expected.toString(), run("ˊᵔ=12\nʻˉ=-10\n"));

        // The first line is set without error, and the second fails in getDeclaredField, whose
        // message is the missing name.
        final NoSuchFieldException unknown = assertThrows(NoSuchFieldException.class, () -> run("ˊᵔ=1\nzz=1\n"));
        assertEquals("zz", unknown.getMessage());
    }
}
