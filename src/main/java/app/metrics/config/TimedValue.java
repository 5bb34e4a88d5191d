/*
 * Mutable record of a name, a count and a long timestamp, all set by the constructor.
 */
package app.metrics.config;

public class TimedValue {
    public String name;
    public int count;
    public long timestamp;

    public TimedValue(String name, int count, long timestamp) {
        this.name = name;
        this.count = count;
        this.timestamp = timestamp;
    }
}
