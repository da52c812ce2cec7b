/*
 * Gives a fresh random UUID in its hyphenated string form.
 */
package com.pelletro.quick_desktop.Utils;

import java.util.UUID;

public class IdGenerate {
    public static String generateUniqueID() {
        return UUID.randomUUID().toString();
    }
}
