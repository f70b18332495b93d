package com.google.android.gms.b;

/**
 * One mixing round over a state the implementation holds; o runs it over the fields of an f.
 */
interface h
{
    void ˑⁱ(final byte[] first, final byte[] second);
}
