/*
 * Gson reads the JSON keys named in SerializedName, so renaming a Java field keeps parsing intact
 * but changing a key string breaks it. Keys missing from the JSON leave their fields at 0, false
 * or null.
 */
package app.metrics.config;

import com.google.gson.annotations.SerializedName;

/**
 * Metrics configuration with serialized field names.
 */
public class MetricsConfig {
    /**
     * Three integer caps read from the object under view_limit.
     */
    public static class ViewLimit {
        @SerializedName("device")
        public int device;

        @SerializedName("wifi")
        public int wifi;

        @SerializedName("mobile")
        public int mobile;
    }

    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("aggregation_filters")
    public String[] aggregationFilters;

    @SerializedName("aggregation_time_windows")
    public int[] aggregationTimeWindows;

    @SerializedName("view_limit")
    public ViewLimit viewLimit;
}
