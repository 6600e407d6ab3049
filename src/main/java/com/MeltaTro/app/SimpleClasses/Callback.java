package com.MeltaTro.app.SimpleClasses;

/**
 * Receives the text of a server answer, or of the error when the call failed.
 */
public interface Callback {
    void Responce(String resp);
}
