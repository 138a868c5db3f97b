/*
 * Mutable holder for one ad event's type, timestamp and string value.
 */
package ad.core;

public class AdEventRecord {
    public String type;
    public long timestamp;
    public String value;
}
