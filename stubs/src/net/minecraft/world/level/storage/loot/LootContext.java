// Stand-in for Minecraft's loot context (not the real game): the level, random, parameters and queried table of one loot roll, as global loot modifiers read them.
package net.minecraft.world.level.storage.loot;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

public class LootContext {
	private final LootParams params;
	private final RandomSource random;
	@Nullable
	private ResourceLocation queriedLootTableId;

	public LootContext(LootParams params, RandomSource random, @Nullable ResourceLocation queriedLootTableId) {
		this.params = params;
		this.random = random;
		this.queriedLootTableId = queriedLootTableId;
	}

	public ServerLevel getLevel() { return params.getLevel(); }

	public RandomSource getRandom() { return random; }

	public float getLuck() { return params.getLuck(); }

	public boolean hasParam(LootContextParam<?> param) { return params.hasParam(param); }

	@Nullable
	public <T> T getParamOrNull(LootContextParam<T> param) { return params.getParamOrNull(param); }

	public <T> T getParam(LootContextParam<T> param) {
		T value = params.getParamOrNull(param);
		if (value == null) throw new java.util.NoSuchElementException(param.toString());
		return value;
	}

	public ResourceLocation getQueriedLootTableId() {
		return queriedLootTableId == null ? ResourceLocation.withDefaultNamespace("empty") : queriedLootTableId;
	}

	public void setQueriedLootTableId(@Nullable ResourceLocation id) {
		if (queriedLootTableId == null && id != null) queriedLootTableId = id;
	}

	public static class Builder {
		private final LootParams params;
		@Nullable
		private RandomSource random;
		@Nullable
		private ResourceLocation queriedLootTableId;

		public Builder(LootParams params) {
			this.params = params;
		}

		public Builder withOptionalRandomSeed(long seed) {
			if (seed != 0L) this.random = RandomSource.create(seed);
			return this;
		}

		public Builder withQueriedLootTableId(ResourceLocation id) {
			this.queriedLootTableId = id;
			return this;
		}

		public ServerLevel getLevel() { return params.getLevel(); }

		public LootContext create(Optional<ResourceLocation> randomSequence) {
			RandomSource rnd = random != null ? random : params.getLevel().getRandom();
			return new LootContext(params, rnd, queriedLootTableId);
		}
	}
}
