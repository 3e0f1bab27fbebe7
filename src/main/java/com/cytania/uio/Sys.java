package com.cytania.uio;

import java.io.PrintStream;

/**
 * where the readers print their diagnostics
 */
public class Sys {

    public static PrintStream out = System.out;
}
