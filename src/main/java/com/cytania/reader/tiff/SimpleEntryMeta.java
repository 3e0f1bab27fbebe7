/*
 * Entry metadata built from a name, tag and type only, without a count.
 */
package com.cytania.reader.tiff;

final class SimpleEntryMeta extends IFDEntryMeta {

  SimpleEntryMeta(String name, int tag, int type) {
    super(name, tag, type);
  }

}
