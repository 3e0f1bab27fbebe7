/*
 * Holds the TIFF field type codes that IFDEntry.getValue switches on to pick how to read a value.
 */
package com.cytania.reader.tiff;

/**
 * the TIFF field types
 */
interface TiffConstants {

    int BYTE = 1;
    int ASCII = 2;
    int SHORT = 3;
    int LONG = 4;
    int RATIONAL = 5;
    int SBYTE = 6;
    int UNDEFINED = 7;
    int SSHORT = 8;
    int SLONG = 9;
    int SRATIONAL = 10;
    int IFD = 13;
}
