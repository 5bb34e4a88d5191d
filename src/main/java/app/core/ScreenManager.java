package app.core;

import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.Gdx;

import game.logic.other.ConfigGame;

import app.ui.PausableGroup;

public class ScreenManager {

    public static Stage stage;
    public static int screenWidth;
    public static int screenHeight;

    /**
     * initStage must run first because addLayers adds to the stage it creates.
     */
    public ScreenManager() {
        initStage();
        addLayers();
    }

    public static void actStage() {
        stage.act(GameUtil.frameDelta());
    }

    public static void disposeStage() {
        stage.dispose();
    }

    public static PausableGroup layer(LayerType layerType) {
        // Relies on root child i being layer i, so addLayers must run before anything else is
        // added to the root.
        return (PausableGroup) stage.getActors().get(layerType.ordinal());
    }

    // One group per layer, in enum order
    public static void addLayers() {
        for (int i = 0; i < LayerType.values().length; i++) {
            stage.addActor(new PausableGroup());
        }
    }

    // Scales the design size to the device aspect ratio
    public static void initStage() {
        // Design size is 1080x1920, or 1404x2496 when the common-aspect factor 1.3 applies.
        final Vector2 config = new Vector2(1080f, 1920f).scl(ScreenInfo.isCommonAspect() ? 1.3f : 1f);
        float scale;
        final Vector2 configScreen = new Vector2(config.x, config.y);
        float width = ScreenInfo.screenWidth;
        float height = ScreenInfo.screenHeight;
        float configHeight = configScreen.y;
        float configWidth = configScreen.x;
        // Example: a 1080x1920 screen gives 0.5625, not above 0.5625, so scale is 1080/1080 and the
        // world is 1080x1920; a wider screen is scaled by height, so the world keeps the design height.
        if (width / height > configWidth / configHeight) {
            scale = configHeight / height;
        } else {
            scale = configWidth / width;
        }
        screenWidth = (int) (width * scale);
        screenHeight = (int) (height * scale);
        ExtendViewport viewport = new ExtendViewport(screenWidth, screenHeight);
        // 8191 is the most sprites one SpriteBatch takes in libGDX 1.12.
        stage = new Stage(viewport, new SpriteBatch(8191));
        Gdx.input.setInputProcessor(stage);
        // catch the back key
        Gdx.input.setCatchKey(4, true);
    }

    public static void clearLayers() {
        for (LayerType layerType : LayerType.values()) {
            layer(layerType).clearChildren();
        }
    }

    public static void renderStage() {
        if (ConfigGame.tool) {
            getStage().draw();
        } else if (stage.getRoot().clipBegin(0, 0, screenWidth, screenHeight)) {
            stage.draw();
            getStage().getRoot().clipEnd();
        }
    }

    public static void resize(int width, int height) {
        stage.getViewport().update(width, height);
    }

    public static Stage getStage() {
        return stage;
    }

}
