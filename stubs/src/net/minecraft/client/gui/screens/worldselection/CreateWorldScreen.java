// Stand-in for the game's CreateWorldScreen (not the real game): the game tab's game mode, difficulty and Allow Commands buttons (210 wide, stacked) over a UI state; Create starts an integrated server and joins it.
package net.minecraft.client.gui.screens.worldselection;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class CreateWorldScreen extends Screen {
	public interface WorldStarter {
		void start(Minecraft minecraft, WorldCreationUiState state);
	}

	public static final int BUTTON_WIDTH = 210;
	private static final int TAB_HEADER = 24;
	private static final int ROW_STEP = 28;
	private static final int FOOTER_HEIGHT = 36;
	private static final List<String> DIFFICULTIES = List.of("peaceful", "easy", "normal", "hard");

	@Nullable public static WorldStarter worldStarter;

	@Nullable private final Screen lastScreen;
	private final WorldCreationUiState uiState = new WorldCreationUiState();
	private CycleButton<WorldCreationUiState.SelectedGameMode> gameModeButton;
	private CycleButton<String> difficultyButton;
	private CycleButton<Boolean> commandsButton;
	private Button createButton;
	private Button cancelButton;

	private CreateWorldScreen(@Nullable Screen lastScreen) {
		super(Component.literal("Create New World"));
		this.lastScreen = lastScreen;
		uiState.addListener(state -> syncButtons());
	}

	public static void openFresh(Minecraft minecraft, @Nullable Screen lastScreen) {
		minecraft.setScreen(new CreateWorldScreen(lastScreen));
	}

	public WorldCreationUiState getUiState() { return uiState; }

	@Override
	protected void init() {
		gameModeButton = addRenderableWidget(CycleButton.builder((WorldCreationUiState.SelectedGameMode m) -> m.displayName)
				.withValues(WorldCreationUiState.SelectedGameMode.SURVIVAL, WorldCreationUiState.SelectedGameMode.HARDCORE,
						WorldCreationUiState.SelectedGameMode.CREATIVE)
				.withInitialValue(uiState.getGameMode())
				.create(0, 0, BUTTON_WIDTH, 20, Component.literal("Game Mode"), (b, mode) -> uiState.setGameMode(mode)));
		difficultyButton = addRenderableWidget(CycleButton.builder((String d) -> Component.literal(Character.toUpperCase(d.charAt(0)) + d.substring(1)))
				.withValues(DIFFICULTIES)
				.withInitialValue(uiState.getDifficulty())
				.create(0, 0, BUTTON_WIDTH, 20, Component.literal("Difficulty"), (b, d) -> uiState.setDifficulty(d)));
		commandsButton = addRenderableWidget(CycleButton.onOffBuilder(uiState.isAllowCommands())
				.create(0, 0, BUTTON_WIDTH, 20, Component.literal("Allow Commands"), (b, on) -> uiState.setAllowCommands(on)));
		createButton = addRenderableWidget(Button.builder(Component.literal("Create New World"), b -> onCreate()).width(150).build());
		cancelButton = addRenderableWidget(Button.builder(CommonComponents.GUI_CANCEL, b -> popScreen()).width(150).build());
		repositionElements();
		syncButtons();
	}

	@Override
	protected void repositionElements() {
		if (gameModeButton == null) return;
		int x = (width - BUTTON_WIDTH) / 2;
		int y = TAB_HEADER + 52;
		gameModeButton.setPosition(x, y);
		difficultyButton.setPosition(x, y + ROW_STEP);
		commandsButton.setPosition(x, y + 2 * ROW_STEP);
		int footerY = height - FOOTER_HEIGHT + (FOOTER_HEIGHT - 20) / 2;
		createButton.setPosition(width / 2 - 155, footerY);
		cancelButton.setPosition(width / 2 + 5, footerY);
	}

	private void syncButtons() {
		if (gameModeButton == null) return;
		gameModeButton.setValue(uiState.getGameMode());
		difficultyButton.setValue(uiState.getDifficulty());
		difficultyButton.active = !uiState.isHardcore();
		commandsButton.setValue(uiState.isAllowCommands());
		commandsButton.active = !uiState.isHardcore();
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.render(graphics, mouseX, mouseY, partialTick);
		graphics.drawCenteredString(font, Component.literal("Game"), width / 2, 8, 0xFFFFFF);
		int x = (width - BUTTON_WIDTH) / 2;
		graphics.drawString(font, Component.literal("World Name"), x, TAB_HEADER + 8, 0xA0A0A0);
		graphics.drawString(font, Component.literal(uiState.getName()), x + 4, TAB_HEADER + 26, 0xE0E0E0);
		graphics.drawCenteredString(font, uiState.getGameMode().getInfo(), width / 2, gameModeButton.getY() - 10, 0xA0A0A0);
	}

	private void onCreate() {
		WorldStarter starter = worldStarter;
		if (starter != null) {
			starter.start(minecraft, uiState);
		} else {
			minecraft.startIntegratedWorld(uiState.isHardcore(), uiState.isAllowCommands(), "Player");
		}
	}

	public void popScreen() { minecraft.setScreen(lastScreen); }

	@Override
	public void onClose() { popScreen(); }
}
