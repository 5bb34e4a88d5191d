package app.metrics.config;

import e.f.f.z.c_2;

/**
 * Metrics configuration with serialized field names.
 */
public class MetricsConfig {
    public static class ViewLimit {
        @c_2("device")
        public int device;

        @c_2("wifi")
        public int wifi;

        @c_2("mobile")
        public int mobile;
    }

    /**
     * Nothing here initializes the fields. Unset ones keep Java defaults: false, zero, and null
     * for both arrays and viewLimit.
     */
    @c_2("enabled")
    public boolean enabled;

    @c_2("aggregation_filters")
    public String[] aggregationFilters;

    @c_2("aggregation_time_windows")
    public int[] aggregationTimeWindows;

    @c_2("view_limit")
    public ViewLimit viewLimit;
}
