package com.almedor.hardcoreplus.player;

import com.mojang.serialization.Codec;

/**
 * Marker component for the Hardcore Chronicle item: it carries only a schema version. Live stats
 * are read from the {@link PlayerHardcoreStats} attachment when the summary is built for display.
 */
public record StatsBookMarker(int version) {
    /**
     * Compares against nothing here; a missing version decodes as this value.
     */
    public static final int CURRENT_VERSION = 1;

    /**
     * Encoded as a map with a single optional version field, not as a bare integer.
     */
    public static final Codec<StatsBookMarker> CODEC = Codec.INT
            .optionalFieldOf("version", CURRENT_VERSION)
            .xmap(StatsBookMarker::new, StatsBookMarker::version)
            .codec();

    public static final StatsBookMarker INSTANCE = new StatsBookMarker(CURRENT_VERSION);
}
