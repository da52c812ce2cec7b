package com.pelletro.quick_desktop.Utils;

public class FinalData {
    /**
     * True while the torch is off.
     */
    public static boolean lightStatus = true;
}
