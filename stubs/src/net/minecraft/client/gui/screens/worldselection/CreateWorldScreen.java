// Stand-in for the game's CreateWorldScreen (not the real game): the game tab's Game Mode and Allow Commands buttons (210 wide) over a UI state; Create starts an integrated server and joins it.
package net.minecraft.client.gui.screens.worldselection;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CreateWorldScreen extends Screen {
	private static final int BUTTON_WIDTH = 210;

	private final WorldCreationUiState uiState = new WorldCreationUiState();
	private CycleButton<WorldCreationUiState.SelectedGameMode> gameModeButton;
	private CycleButton<Boolean> commandsButton;
	private Button createButton;

	private CreateWorldScreen() { super(Component.literal("Create New World")); }

	/**
	 * lastScreen is ignored here; the game returns to it when world creation is cancelled.
	 */
	public static void openFresh(Minecraft minecraft, @Nullable Screen lastScreen) { minecraft.setScreen(new CreateWorldScreen()); }

	public WorldCreationUiState getUiState() { return uiState; }

	@Override
	protected void init() {
		gameModeButton = addRenderableWidget(CycleButton.builder((WorldCreationUiState.SelectedGameMode mode) -> mode.displayName)
				.withValues(List.of(WorldCreationUiState.SelectedGameMode.values()))
				.withInitialValue(uiState.getGameMode())
				.create(0, 0, BUTTON_WIDTH, 20, Component.literal("Game Mode"), (button, mode) -> {
					uiState.setGameMode(mode);
					syncCommands();
				}));
		commandsButton = addRenderableWidget(CycleButton.onOffBuilder(uiState.isAllowCommands())
				.create(0, 0, BUTTON_WIDTH, 20, Component.literal("Allow Commands"), (button, on) -> uiState.setAllowCommands(on)));
		createButton = addRenderableWidget(Button.builder(Component.literal("Create New World"),
				button -> minecraft.startIntegratedWorld(uiState.isHardcore(), uiState.isAllowCommands(), "Player")).build());
		repositionElements();
		syncCommands();
	}

	// Rows as in the game's tab: Game Mode at 76, Allow Commands two rows (of 28) below, buttons in the footer.
	@Override
	protected void repositionElements() {
		int x = (width - BUTTON_WIDTH) / 2;
		gameModeButton.setPosition(x, 76);
		commandsButton.setPosition(x, 132);
		createButton.setPosition(width / 2 - 155, height - 28);
	}

	private void syncCommands() {
		commandsButton.setValue(uiState.isAllowCommands());
		commandsButton.active = !uiState.isHardcore();
	}
}
