/*
 * Runtime exception whose message appends the parcel's current data position and total data size
 * to the caller's text.
 */
package parcel;

import android.os.Parcel;

public final class ParcelException extends RuntimeException {

  private static String describe(String message, Parcel parcel) {
    int dataPosition = parcel.dataPosition();
    int dataSize = parcel.dataSize();
    int length = String.valueOf(message).length();
    int length2 = String.valueOf(dataPosition).length();
    int length3 = String.valueOf(dataSize).length();
    StringBuilder sb =
      new StringBuilder(length + 13 + length2 + 6 + length3);
    sb.append(message);
    sb.append(" Parcel: pos=");
    sb.append(dataPosition);
    sb.append(" size=");
    sb.append(dataSize);
    return sb.toString();
  }

  public ParcelException(String message, Parcel parcel) {
    super(describe(message, parcel));
  }
}
