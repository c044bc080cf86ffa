// Stand-in for the game's server start (not the real game/loader): loads the mod, starts a world, loads the class path's data pack (tags, recipes, global loot modifiers, reload listeners), registers commands, fires ServerStartedEvent; main() is the dedicated server reading console commands from standard input.
package net.neoforged.fml.loading;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.InactiveProfiler;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.LootModifierManager;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.standin.ClassPathResources;

public final class StandInServer {
	private static final Map<MinecraftServer, Commands> COMMANDS = new WeakHashMap<>();
	@Nullable
	private static MinecraftServer current;

	private StandInServer() {}

	public static MinecraftServer start(boolean dedicated, boolean hardcore) {
		return start(dedicated, hardcore, null, new HashMap<>());
	}

	public static synchronized MinecraftServer start(boolean dedicated, boolean hardcore, @Nullable GameProfile singleplayerOwner,
			Map<String, CompoundTag> worldFiles) {
		StandInLoader.loadMods(dedicated ? Dist.DEDICATED_SERVER : Dist.CLIENT);
		MinecraftServer server = new MinecraftServer(hardcore, singleplayerOwner, worldFiles);
		current = server;
		ResourceManager manager = new ClassPathResources(PackType.SERVER_DATA);
		loadTags(manager);
		List<RecipeHolder<?>> recipes = new ArrayList<>();
		manager.listResources("recipe", id -> id.getPath().endsWith(".json")).forEach((file, resource) ->
				RecipeManager.decode(stripFolder(file, "recipe"), readJson(resource)).ifPresent(recipes::add));
		server.getRecipeManager().replaceRecipes(recipes);
		LootModifierManager.load(manager);
		for (PreparableReloadListener listener : NeoForge.EVENT_BUS.post(new AddReloadListenerEvent()).getListeners()) {
			// Each listener runs on the calling thread: the barrier completes at once and both
			// executors run tasks inline, so every reload finishes before commands are registered,
			// unlike the game's asynchronous reload.
			listener.reload(CompletableFuture::completedFuture, manager, InactiveProfiler.INSTANCE, InactiveProfiler.INSTANCE,
					Runnable::run, Runnable::run).join();
		}
		NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands(server).getDispatcher()));
		NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
		return server;
	}

	private static void loadTags(ResourceManager manager) {
		List<Registry<?>> registries = new ArrayList<>();
		BuiltInRegistries.REGISTRY.forEach(registries::add);
		for (Registry<?> registry : registries) {
			ResourceLocation key = registry.key().location();
			String dir = "tags/" + (key.getNamespace().equals("minecraft") ? "" : key.getNamespace() + "/") + key.getPath();
			Map<ResourceLocation, List<String>> tags = new LinkedHashMap<>();
			manager.listResourceStacks(dir, id -> id.getPath().endsWith(".json")).forEach((file, stack) -> {
				List<String> values = new ArrayList<>();
				// Values from every pack's copy of a tag are appended, and unlike the game a file
				// with "replace": true does not drop the earlier ones.
				for (Resource resource : stack) {
					for (JsonElement e : readJson(resource).getAsJsonObject().getAsJsonArray("values")) {
						values.add(e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString());
					}
				}
				tags.put(stripFolder(file, dir), values);
			});
			registry.bindTagIds(tags);
		}
	}

	// data/<ns>/<folder>/<path>.json becomes ns:path
	private static ResourceLocation stripFolder(ResourceLocation file, String folder) {
		return ResourceLocation.fromNamespaceAndPath(file.getNamespace(), file.getPath().substring(folder.length() + 1, file.getPath().length() - 5));
	}

	public static JsonElement readJson(Resource resource) {
		try (Reader reader = resource.openAsReader()) {
			return JsonParser.parseReader(reader);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Nullable
	public static MinecraftServer currentServer() { return current; }

	public static synchronized Commands commands(MinecraftServer server) {
		return COMMANDS.computeIfAbsent(server, s -> new Commands());
	}

	public static void main(String[] args) throws IOException {
		MinecraftServer server = start(true, true);
		CommandSourceStack console = CommandSourceStack.console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		// A line of just stop ends the loop here before reaching the dispatcher, unlike the game,
		// where stop is a registered command.
		while ((line = in.readLine()) != null && !line.strip().equals("stop")) {
			if (!line.isBlank()) commands(server).performPrefixedCommand(console, line.strip());
		}
		server.stopServer();
		current = null;
	}
}
