/*
 * A mutable record of a version, a URL and a timestamp; the no-argument constructor leaves all
 * fields at their defaults.
 */
package com.bellavia;

import java.net.URL;

public final class UrlRecord {

  public int version;
  public Object url;
  public long timestamp;

  public UrlRecord(
    int version,
    URL url,
    long timestamp
  ) {
    this.version = version;
    this.url = url;
    this.timestamp = timestamp;
  }

  public UrlRecord() {}
}
