// Stand-in for the game's WorldCreationUiState (not the real game): the Create World choices (game mode, commands).
package net.minecraft.client.gui.screens.worldselection;

import net.minecraft.network.chat.Component;

public class WorldCreationUiState {
	private SelectedGameMode gameMode = SelectedGameMode.SURVIVAL;
	private boolean allowCommands;

	public SelectedGameMode getGameMode() { return gameMode; }
	public void setGameMode(SelectedGameMode gameMode) { this.gameMode = gameMode; }

	public boolean isHardcore() { return gameMode == SelectedGameMode.HARDCORE; }

	public boolean isAllowCommands() { return !isHardcore() && allowCommands; }
	public void setAllowCommands(boolean allowCommands) { this.allowCommands = allowCommands; }

	public enum SelectedGameMode {
		SURVIVAL("Survival"),
		HARDCORE("Hardcore"),
		CREATIVE("Creative");

		public final Component displayName;

		/**
		 * Names are literal English text, while the game's modes use translatable names and
		 * include a DEBUG mode.
		 */
		SelectedGameMode(String displayName) { this.displayName = Component.literal(displayName); }
	}
}
