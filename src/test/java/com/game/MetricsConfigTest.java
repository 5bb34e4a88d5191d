/*
 * Parses a JSON sample with Gson into MetricsConfig and checks that each field arrives under its
 * snake_case key, so a Java field that loses its serialized name fails here. The nested view_limit
 * object fills the device, wifi and mobile counts.
 */
package com.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

import app.metrics.config.MetricsConfig;

public class MetricsConfigTest {

    @Test
    public void readsItsJsonByTheSerializedNames() {
        MetricsConfig config = new Gson().fromJson("{\"enabled\":true,\"aggregation_filters\":[\"a\",\"b\"],"
                + "\"aggregation_time_windows\":[60,3600],\"view_limit\":{\"device\":5,\"wifi\":10,\"mobile\":2}}", MetricsConfig.class);
        assertTrue(config.enabled);
        assertArrayEquals(new String[]{"a", "b"}, config.aggregationFilters);
        assertArrayEquals(new int[]{60, 3600}, config.aggregationTimeWindows);
        assertEquals(5, config.viewLimit.device);
        assertEquals(10, config.viewLimit.wifi);
        assertEquals(2, config.viewLimit.mobile);
    }
}
