/*
 * Describes an IFD entry whose value is an int array, and formats that value as text. If reading
 * the value fails, it returns the exception message instead.
 */
package com.cytania.reader.tiff;

import java.io.IOException;

final class ArrayEntryMeta extends IFDEntryMeta {

  private static String separator = "".intern();

  ArrayEntryMeta(String name, int tag, int type, int count) {
    super(name, tag, type, count);
  }

  public String toString(IFDEntry entry) {
    int[] intArray = new int[0];
    try {
      intArray = (int[]) entry.getValue();
    } catch (IOException e) {
      e.printStackTrace();
      return e.getMessage();
    }
    // The value must be an int array of at least six elements. Only the first six are printed,
    // inside square brackets.
    return new StringBuffer("[").append(intArray[0])
        .append(separator).append(intArray[1])
        .append(separator).append(intArray[2])
        .append(separator).append(intArray[3])
        .append(separator).append(intArray[4])
        .append(separator).append(intArray[5])
        .append("]").toString();
  }

}
