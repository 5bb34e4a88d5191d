/*
 * Lazily builds one controller that loads the level list from JSON and creates or widens the saved
 * shop data, then drives play. initLevel rebuilds the board for a level and triggers tutorial,
 * item-tutorial and rate prompts keyed to UserData.levelMax. input turns two branch clicks into a
 * select-then-move. The chosen source branch is held in branchViewCurrent between clicks and
 * cleared on cancel, after a completed move, or when a level starts. nextLevel and replayLevel
 * both go through initLevel, so level setup stays in one place.
 */
package game.logic.controller;

import com.badlogic.gdx.utils.Array;

import app.core.GameUtil;
import app.core.JsonUtil;
import app.audio.sound.Sounds;
import app.ui.UiBuilder;
import game.ui.debug.TextEffects;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import game.logic.model.LevelModel;
import game.logic.model.ShopModel;
import game.logic.model.ShopModel.Animal;
import game.logic.model.ShopModel.AnimalSkin;
import game.logic.model.ShopModel.Info;
import game.logic.other.Asset;
import game.logic.other.ConfigGame;
import game.logic.other.UserData;
import game.logic.screen.GameScreen;
import game.logic.screen.RateScreen;
import game.logic.screen.TutorialItemBoomScreen;
import game.logic.screen.TutorialItemCageScreen;
import game.logic.screen.TutorialItemClockScreen;
import game.logic.screen.TutorialItemIceScreen;
import game.logic.view.AnimalView;
import game.logic.view.BranchView;
import game.logic.view.HandView;
import game.logic.view.LevelView;
import game.logic.zenUtils.ZenUtils;

public class GameController {
	private static GameController instance;
	public Array<LevelModel> listLevel;
	public LevelView levelView;
	private BranchView branchViewCurrent;

	public static GameController get() {
		if(instance == null) {
			// The value init returns is stored here, so the level list and shop setup run once per
			// created instance.
			instance = new GameController().init();
		}
		return instance;
	}

	private GameController init() {
		listLevel = JsonUtil.fromJson(Array.class, LevelModel.class, Asset.pathLevel);
		// Shop
		if (UserData.get().shop == null) {
			// With no saved shop, each slot array is sized from ConfigGame counts and filled with
			// fresh entries, so none of its slots is left null.
			ShopModel shop = new ShopModel();
			shop.animalSkins = new AnimalSkin[ConfigGame.totalAnimal];
			shop.animals = new Animal[ConfigGame.totalSkinAllAnimal];
			shop.branches = new Info[ConfigGame.totalSkinBranch];
			shop.backgrounds = new Info[ConfigGame.totalSkinBackground];

			for(int i = 0; i < shop.animalSkins.length; i++) {
				shop.animalSkins[i] = new AnimalSkin();
			}

			for(int i = 0; i < shop.animals.length; i++) {
				shop.animals[i] = new Animal();
			}

			for(int i = 0; i < shop.branches.length; i++) {
				shop.branches[i] = new Info();
			}

			for(int i = 0; i < shop.backgrounds.length; i++) {
				shop.backgrounds[i] = new Info();
			}

			UserData.get().shop = shop;
		}
		else {
			// Fix data old
			if(UserData.get().shop.animals.length < ConfigGame.totalSkinAllAnimal) {
				// An older save has fewer animal entries, so the array is rebuilt at full length:
				// a new blank entry goes where the position within each animal's group is 6 or 7,
				// and the old entries are copied in order everywhere else.
				Animal[] animals = UserData.get().shop.animals;
				UserData.get().shop.animals = new Animal[ConfigGame.totalSkinAllAnimal];

				int j = 0;
				for(int i = 0; i < ConfigGame.totalSkinAllAnimal; i++) {
					// mod is the 1-based position within a group of totalSkinAnimal entries. If
					// totalSkinAnimal were 7, indices 5 and 6 of each group get blank entries, so
					// group 0 takes old entries 0 to 4 and group 1 takes old entries 5 to 9.
					int mod = i % ConfigGame.totalSkinAnimal + 1;
					if(mod == 6 || mod == 7) {
						UserData.get().shop.animals[i] = new Animal();
					}
					else {
						UserData.get().shop.animals[i] = animals[j];
						j++;
					}
				}
			}
		}

		return this;
	}

	public String getLevelTxt(int level) {
		// Level indices are zero-based, so index 0 displays as LEVEL 1.
		return "LEVEL " + (level + 1);
	}

	public void initLevel(int level) {
		// Dropping any selection left from the previous level makes the first click of the new
		// level a select.
		branchViewCurrent = null;

		GameScreen.get().board.clearChildren();
		GameScreen.get().enableTouchable();

		// Label Level
		GameScreen.get().lbLevel.setText(getLevelTxt(level));

		Array<LevelModel> listLevel = this.listLevel;
		// The index is stored before the view is built; nextLevel and replayLevel read it back
		// from here.
		UserData.get().level = level;
		levelView = new LevelView(listLevel.get(level), GameScreen.get().board);

		GameScreen.get().activeButtonItem();

		Sounds.gameMusic.play();

		ZenUtils.trackLevelStart(level);

		// While levelMax is 0, the tutorial label is hidden, then after half a second it is typed
		// out with a hand pointing at the first branch.
		if(UserData.get().levelMax == 0) {
			UiBuilder.of(GameScreen.get().lbTutorial).visible(false);
			GameUtil.runDelayed(.5f, () -> {
				UiBuilder.of(GameScreen.get().lbTutorial).visible(true);
				TextEffects.typeText(GameScreen.get().lbTutorial, "Click left branch to select cat",1);
				HandView.get().pos(levelView.branches.get(0).image, -100).run(GameScreen.get().ui);
			});
		}

		// Tu hien tai level item
		if(get().levelView.item != null) {
			// Level 12 -> item boom
			if(UserData.get().levelMax == 11 && get().levelView.animalViewHaveItemBoom != null) {
				// An item tutorial opens only when the level has an item and levelMax matches: 11
				// for the bomb (and only if an animal carries one), 21 for the cage, 41 for the
				// clock and 61 for ice.
				TutorialItemBoomScreen.get().show();
			}
			if(UserData.get().levelMax == 21) {
				TutorialItemCageScreen.get().show();
			}
			if(UserData.get().levelMax == 41) {
				TutorialItemClockScreen.get().show();
			}
			if(UserData.get().levelMax == 61) {
				TutorialItemIceScreen.get().show();
			}
		}

		// Level 11 -> rate
		if(UserData.get().levelMax == 10 && !UserData.get().doneRate) {
			// doneRate is set through the save callback, and the guard above checks it, so later
			// starts at this levelMax skip the prompt.
			RateScreen.get().show(() -> app.ads.GameApplication.ads.rateApp());

			UserData.get().save(() -> {
				UserData.get().doneRate = true;
			});
		}
	}

	/**
	 * Walks the slots from the last index down, skipping nulls, and selects or unselects the run
	 * sharing the first met id. It stops at a different id or a locked animal and returns whether
	 * any animal was changed. For example, [A, B, B, null] marks indices 2 and 1, stops at A, and
	 * returns true.
	 */
	private boolean activeAnimals(BranchView branchView, boolean active) {
		int id = -1;
		boolean found = false;
		for(int i = branchView.animalViews.length - 1; i >= 0; i--) {
			AnimalView animalView = branchView.animalViews[i];
			if(animalView != null) {

				if(id == -1) {
					id = animalView.id;
				}

				if(id != animalView.id || animalView.isItemLock()) {
					return found;
				}

				if(active) {
					animalView.animation(AnimalView.State.select);
				}
				else {
					animalView.animation(AnimalView.State.sit_normal);
				}
				found = true;
			}
		}

		return found;
	}

	/**
	 * With nothing selected, a click tries to select. A second click on the same branch cancels. A
	 * click on another branch calls move with a callback for a completed move and one that
	 * re-highlights the source.
	 */
	public void input(BranchView branchViewClick) {
		if(branchViewCurrent == null) // First click -> Select
		{
			// In the first tutorial level the second branch cannot be the source, which keeps the
			// tutorial order.
			if(UserData.get().levelMax == 0 && branchViewClick == levelView.branches.get(1)) return;

			if(!branchViewClick.canTouch) return;
			if(!activeAnimals(branchViewClick, true))
				return;

			branchViewCurrent = branchViewClick;

			if(UserData.get().levelMax == 0) {
				// Disabling touch on the selected branch keeps a second click on it from
				// cancelling the tutorial step.
				branchViewClick.actorTouch.setTouchable(Touchable.disabled);
				GameScreen.get().lbTutorial.setText("");
				GameScreen.get().lbTutorial.clearActions();
				TextEffects.typeText(GameScreen.get().lbTutorial, "Click right branch to move the cat", 1);
				HandView.get().pos(levelView.branches.get(1).image, 150).run(GameScreen.get().ui);
			}
		}
		else // Second click -> Move if possible
		{
			// The highlight is removed before either cancelling or moving; the unmove callback
			// restores it.
			activeAnimals(branchViewCurrent, false);
			if (branchViewCurrent == branchViewClick) {
				// Cancel
				branchViewCurrent = null;
			}
			else {
				branchViewCurrent.move(branchViewClick, () -> { //Moved
					branchViewCurrent = null;

					if(UserData.get().levelMax == 0) {
						GameScreen.get().lbTutorial.setText("");
						GameScreen.get().lbTutorial.clearActions();
						GameScreen.get().lbTutorial.setVisible(false);
						HandView.get().hide();
					}

					else if(UserData.get().levelMax == 3) {
						// At levelMax 3, all branches are locked unless undo has been used or its
						// tutorial is done, and then undoFirst runs.
						if(!GameScreen.get().undo && !UserData.get().doneUndoTutorial) {
							for(BranchView branchView : get().levelView.branches) {
								branchView.actorTouch.setTouchable(Touchable.disabled);
							}
						}
						GameScreen.get().undoFirst();
					}

				}, () -> { //UnMove
					// branchViewCurrent is still set here, because only the moved callback clears
					// it.
					activeAnimals(branchViewCurrent, true);
				});
			}
		}
	}

	public void nextLevel() {
		// The index stops at the last level, so with 100 levels, nextLevel from index 99 replays
		// index 99.
		if (UserData.get().level + 1 < totalLevel()) {
			UserData.get().level++;
		}
		initLevel(UserData.get().level);
	}

	public void replayLevel() {
		initLevel(UserData.get().level);
	}

	public int totalLevel() {
		return listLevel.size;
	}
}
