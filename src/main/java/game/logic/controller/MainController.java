/*
 * Starts menu music, creates the player and game controllers, shows the menu and, in test mode,
 * Test; update reloads the current screen while ConfigGame.reload is set.
 */
package game.logic.controller;

import app.core.BaseScreen;
import app.audio.sound.Sounds;

import game.logic.model.Player;
import game.logic.other.ConfigGame;
import game.logic.other.Test;
import game.logic.screen.MenuScreen;

public class MainController {
	private static MainController instance;

	public MainController() {
		instance = this;

		Sounds.menuMusic.play();

		Player.get();
		GameController.get();
		MenuScreen.get().show();

		if(ConfigGame.test) Test.get();
	}

	public static void update() {
		// update does nothing until the constructor has run.
		if (instance == null) {
			return;
		}
		if (ConfigGame.reload) {
			BaseScreen.current().reload();
		}
	}
}
