package com.google.android.gms.b;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * The library's start. Reads lines NAME=VALUE (UTF-8) from standard input into a new f, runs one
 * round through o held as an h, and prints every field of f afterwards as NAME=VALUE. A NAME that
 * is no field of f ends the run with NoSuchFieldException naming it.
 */
final class Example
{
    public static void main(final String[] args) throws Exception {
        final f state = new f();
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            final int equals = line.indexOf('=');
            f.class.getDeclaredField(line.substring(0, equals)).setInt(state, Integer.parseInt(line.substring(equals + 1)));
        }
        final h round = new o(state);
        // The round does not read the arrays.
        round.ˑⁱ(new byte[0], new byte[0]);
        final PrintStream out = new PrintStream(System.out, true, "UTF-8");
        for (final Field field : f.class.getDeclaredFields()) {
            out.println(field.getName() + "=" + field.getInt(state));
        }
    }
}
