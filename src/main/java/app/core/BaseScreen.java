/*
 * Gives each screen a group on the UI layer and keeps shown screens on a static stack,
 * `listScreen`, whose top is `current()`. A screen is built hidden. `show()` pushes it through
 * `actionShow()` and fades `main` and the dimming overlay in. Each `hide` variant removes the
 * screen from the stack through `actionHide()` and fades it out. Particle effects register with
 * the screen on top of the stack. `hide()` stops them, and `hideRemove()` detaches them.
 */
package app.core;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.ui.NamedAsset;
import app.ui.PausableGroup;
import app.ui.UiBuilder;

import game.logic.model.Player;
import game.logic.screen.LoadingScreen;
import game.logic.screen.PopupScreen;
import game.logic.zenUtils.ZenUtils;

import hooks.ScreenHooks;

public class BaseScreen extends PausableGroup {
    /**
     * Copied once when the class is initialized, so these match ScreenManager's size only if the
     * stage was set up before BaseScreen is first used.
     */
    public static int screenWidth = ScreenManager.screenWidth;
    public static int screenHeight = ScreenManager.screenHeight;
    /**
     * Screens are pushed by `actionShow` and removed by `actionHide`; the last entry is the screen
     * the user sees.
     */
    public static Array<BaseScreen> listScreen = new Array<>();
    /**
     * Full-screen background images from every screen; entries are only added here.
     */
    public static Array<Image> listBackground = new Array<>();
    /**
     * Holds the screen's content; show and hide animations run on this group, while the overlay
     * sits directly on the screen outside it.
     */
    public PausableGroup main = new PausableGroup();
    public Image bg;
    public Image overlay;
    public Array<EffectActor> listEffect = new Array<>();
    /**
     * Alpha the overlay fades up to on `show()`.
     */
    public float alphaOverlay = .85f;

    public BaseScreen() {
    }

    // Images named "bg..." fill the screen; others get a dimming overlay
    public BaseScreen(String name, String image) {
        // A null image means no background and no overlay.
        if (image != null) {
            if (!image.startsWith("bg")) {
                // The overlay is added to this screen before `init` attaches `main`, so it draws
                // beneath the content.
                overlay();
                bg = UiBuilder.image(image).centerOnStage().addTo(main).get();
            } else {
                bg = UiBuilder.image(image).size(screenWidth, screenHeight).centerOnStage().addTo(main).get();
                listBackground.add(bg);
            }
        }
        init(name);
    }

    public BaseScreen(String name, NamedAsset namedAsset) {
        // `namedAsset` itself must be non-null; only a null name skips the background.
        if (namedAsset.name != null) {
            if (!namedAsset.name.startsWith("bg")) {
                overlay();
                bg = UiBuilder.image(namedAsset.name).centerOnStage().addTo(main).get();
            } else {
                bg = UiBuilder.image(namedAsset.name).size(screenWidth, screenHeight).centerOnStage().addTo(main).get();
                listBackground.add(bg);
            }
        }
        init(name);
    }

    public BaseScreen(String name) {
        init(name);
    }

    /**
     * Needs a screen on the stack; with none, `current()` returns null and this call throws.
     */
    public static void addPar(EffectActor effect) {
        current().listEffect.add(effect);
    }

    public static BaseScreen current() {
        return listScreen.isEmpty() ? null : listScreen.peek();
    }

    private void init(String name) {
        setName(name);
        ScreenManager.layer(LayerType.ui).addActor(this);
        setVisible(false);
        // Center origin makes scale actions on `main` pivot around the middle of the screen.
        UiBuilder.of(main).fullScreen().centerOnStage().origin(Align.center).addTo(this);
    }

    /**
     * Only reports when the top screen is a PopupScreen, passing the screen beneath it; with a
     * popup alone on the stack, index -1 throws and the catch swallows it.
     */
    public static void trackScreen() {
        try {
            final BaseScreen current = current();
            if (current instanceof PopupScreen) {
                ZenUtils.trackScreen(listScreen.get(listScreen.size - 2), current);
            }
        } catch (Exception ignored) {
        }
    }

    public Action actionHide() {
        // Any non-loading screen always updates the stack; a LoadingScreen does so only while some
        // screen is already shown.
        if (!(this instanceof LoadingScreen) || current() != null) {
            listScreen.removeValue(this, true);
            Player.get().activeBoxInfo();
        }
        return animationHide();
    }

    public Action actionShow() {
        if (!(this instanceof LoadingScreen) || current() != null) {
            // Prevents a screen from being pushed twice when `show()` is called again.
            if (!listScreen.contains(this, true)) {
                listScreen.add(this);
            }
            Player.get().activeBoxInfo();
        }
        return animationShow();
    }

    /**
     * Subclasses may override these to animate differently; the 0.4 s fade matches the overlay's
     * timing.
     */
    public Action animationHide() {
        return Actions.fadeOut(.4f);
    }

    public Action animationShow() {
        return Actions.fadeIn(.4f);
    }

    /**
     * Leaves the screen attached but invisible; its effects are stopped but stay in the list.
     */
    public void hide() {
        hide(() -> setVisible(false));
        for (EffectActor effect : listEffect) {
            effect.stop();
        }
    }

    public void hideRemove() {
        hide(() -> remove());
        try {
            // Iterates backwards while detaching each effect actor, then empties the list.
            for (int i = listEffect.size - 1; i >= 0; i--) {
                listEffect.get(i).remove();
            }
            listEffect.clear();
        } catch (Exception ignored) {
        }
    }

    public void init() {
    }

    public String name() {
        return this.getClass().getSimpleName();
    }

    public Image overlay() {
        // Created at most once, so repeated calls return the same overlay box.
        if (overlay == null) {
            overlay = UiBuilder.addCenteredBox(this).get();
        }
        return overlay;
    }

    // Keeps the first child of main and rebuilds the rest
    public void reload() {
        // Counts down to index 1 so removals don't shift the indices still to visit. Child 0, the
        // background when one was given, survives, and `init()` then rebuilds the rest.
        for (int i = main.getChildren().size - 1; i >= 1; i--) {
            main.getChild(i).remove();
        }
        init();
    }

    public void show() {
        // Reattaches a screen that `hideRemove()` detached.
        if (getParent() == null)
            ScreenManager.layer(LayerType.ui).addActor(this);
        UiBuilder.of(this).visible(true).enabled(true);
        UiBuilder.of(main).clearActions().action(actionShow());
        // Runs after `actionShow()` has pushed this screen, so `current()` is this screen.
        trackScreen();
        if (overlay != null) {
            // Restarts the overlay at alpha 0 and fades it to `alphaOverlay` over 0.4 s.
            UiBuilder.of(overlay).clearActions().alpha(0).action(Actions.alpha(alphaOverlay, .4f));
        }
        ScreenHooks.onShow(this);
        // Called last so this screen draws above its siblings in the UI layer.
        toFront();
    }

    private void hide(Runnable afterAnimation) {
        // Blocks input at once, so the screen can't be tapped while it fades.
        setTouchable(Touchable.disabled);
        // `actionHide()` is called while the sequence is built, so the stack changes immediately;
        // `afterAnimation` runs only when the fade ends.
        UiBuilder.of(main).clearActions().action(Actions.sequence(actionHide(), Actions.run(afterAnimation)));
        if (overlay != null) {
            overlay.addAction(Actions.fadeOut(.4f));
        }
        ScreenHooks.onHide(this);
    }
}
