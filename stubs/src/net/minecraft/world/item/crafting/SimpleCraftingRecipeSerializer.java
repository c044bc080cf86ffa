// Stand-in for net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer (not the real game/loader): a serializer for recipes that hold only a category.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * In this stub the network form is an int length followed by the category's UTF-8 name, with MISC
 * for an unknown name, unlike Minecraft, which sends the category by its numeric id.
 */
public class SimpleCraftingRecipeSerializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
	private final MapCodec<T> codec;
	private final StreamCodec<RegistryFriendlyByteBuf, T> streamCodec;

	public SimpleCraftingRecipeSerializer(Factory<T> factory) {
		this.codec = CraftingBookCategory.CODEC.optionalFieldOf("category", CraftingBookCategory.MISC)
				.xmap(factory::create, CraftingRecipe::category);
		this.streamCodec = new StreamCodec<>() {
			@Override public T decode(RegistryFriendlyByteBuf buf) {
				int length = ((ByteBuf) buf).readInt();
				String name = ((ByteBuf) buf).readCharSequence(length, StandardCharsets.UTF_8).toString();
				for (CraftingBookCategory c : CraftingBookCategory.values()) if (c.getSerializedName().equals(name)) return factory.create(c);
				return factory.create(CraftingBookCategory.MISC);
			}
			@Override public void encode(RegistryFriendlyByteBuf buf, T recipe) {
				byte[] bytes = recipe.category().getSerializedName().getBytes(StandardCharsets.UTF_8);
				((ByteBuf) buf).writeInt(bytes.length);
				((ByteBuf) buf).writeBytes(bytes);
			}
		};
	}

	@Override public MapCodec<T> codec() { return codec; }
	@Override public StreamCodec<RegistryFriendlyByteBuf, T> streamCodec() { return streamCodec; }

	@FunctionalInterface
	public interface Factory<T extends CraftingRecipe> {
		T create(CraftingBookCategory category);
	}
}
