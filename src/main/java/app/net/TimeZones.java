package app.net;

import java.util.TimeZone;

/**
 * Holds a shared UTC TimeZone constant.
 */
public final class TimeZones {
  /**
   * The UTC time zone.
   */
  public static final TimeZone UTC = TimeZone.getTimeZone("UTC");
}
