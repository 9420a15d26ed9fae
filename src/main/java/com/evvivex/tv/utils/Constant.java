package com.evvivex.tv.utils;

/**
 * How the live lists are laid out: "GRIDLAYOUT" or "LINEARLAYOUT".
 */
public class Constant {

    public static String SWITCHMODE;

    private Constant() {
    }
}
