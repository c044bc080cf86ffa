// Stand-in for the game's WorldCreationUiState (not the real game): the Create World choices (name, game mode, difficulty, commands) with change listeners.
package net.minecraft.client.gui.screens.worldselection;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class WorldCreationUiState {
	private final List<Consumer<WorldCreationUiState>> listeners = new ArrayList<>();
	private String name = "New World";
	private SelectedGameMode gameMode = SelectedGameMode.SURVIVAL;
	private String difficulty = "normal";
	private boolean allowCommands;

	public void addListener(Consumer<WorldCreationUiState> listener) { listeners.add(listener); }

	public void onChanged() { for (Consumer<WorldCreationUiState> l : List.copyOf(listeners)) l.accept(this); }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; onChanged(); }

	public SelectedGameMode getGameMode() { return gameMode; }
	public void setGameMode(SelectedGameMode gameMode) { this.gameMode = gameMode; onChanged(); }

	public boolean isHardcore() { return gameMode == SelectedGameMode.HARDCORE; }

	public String getDifficulty() { return isHardcore() ? "hard" : difficulty; }
	public void setDifficulty(String difficulty) { this.difficulty = difficulty; onChanged(); }

	public boolean isAllowCommands() { return !isHardcore() && (gameMode == SelectedGameMode.DEBUG || allowCommands); }
	public void setAllowCommands(boolean allowCommands) { this.allowCommands = allowCommands; onChanged(); }

	public enum SelectedGameMode {
		SURVIVAL("survival", "Survival"),
		HARDCORE("hardcore", "Hardcore"),
		CREATIVE("creative", "Creative"),
		DEBUG("spectator", "Debug Mode");

		public final String id;
		public final Component displayName;

		SelectedGameMode(String id, String displayName) {
			this.id = id;
			this.displayName = Component.literal(displayName);
		}

		public Component getInfo() { return Component.literal(displayName.getString() + " mode"); }
	}
}
