/*
 * Pairs a preset id and display name with a full WorldRules set, and provides a codec that reads
 * and writes these under the keys id, display_name and rules.
 */
package com.almedor.hardcoreplus.config;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record PresetDefinition(String id, String displayName, WorldRules rules) {
	public static final Codec<PresetDefinition> CODEC = RecordCodecBuilder.create(inst -> inst.group(
			Codec.STRING.fieldOf("id").forGetter(PresetDefinition::id),
			Codec.STRING.fieldOf("display_name").forGetter(PresetDefinition::displayName),
			WorldRules.CODEC.fieldOf("rules").forGetter(PresetDefinition::rules)
	).apply(inst, PresetDefinition::new));
}
