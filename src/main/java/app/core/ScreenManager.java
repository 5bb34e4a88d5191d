package app.core;

import com.badlogic.gdx.utils.viewport.ExtendViewport;

import game.logic.other.ConfigGame;

import app.ui.PausableGroup;

public class ScreenManager {

    public static e.b.a.y.a.h_2 stage;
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
        stage.S(GameUtil.frameDelta());
    }

    public static void disposeStage() {
        stage.dispose();
    }

    public static PausableGroup layer(LayerType layerType) {
        // Relies on root child i being layer i, so addLayers must run before anything else is
        // added to the root.
        return (PausableGroup) stage.f0().get(layerType.ordinal());
    }

    // One group per layer, in enum order
    public static void addLayers() {
        for (int i = 0; i < LayerType.values().length; i++) {
            stage.T(new PausableGroup());
        }
    }

    // Scales the design size to the device aspect ratio
    public static void initStage() {
        // Design size is 1080x1920, or 1404x2496 when the common-aspect factor 1.3 applies.
        final e.b.a.w.p config = new e.b.a.w.p(1080f, 1920f).a(ScreenInfo.isCommonAspect() ? 1.3f : 1f);
        float scale;
        final e.b.a.w.p configScreen = new e.b.a.w.p(config.e, config.f);
        float width = ScreenInfo.screenWidth;
        float height = ScreenInfo.screenHeight;
        float configHeight = configScreen.f;
        float configWidth = configScreen.e;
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
        stage = new e.b.a.y.a.h_2(viewport, new e.b.a.u.s.k_2(8191));
        e.b.a.i_2.d.d(stage);
        // catch the back key
        e.b.a.i_2.d.f(4, true);
    }

    public static void clearLayers() {
        for (LayerType layerType : LayerType.values()) {
            layer(layerType).clearChildren();
        }
    }

    public static void renderStage() {
        if (ConfigGame.tool) {
            getStage().b0();
        } else if (stage.j0().clipBegin(0, 0, screenWidth, screenHeight)) {
            stage.b0();
            getStage().j0().clipEnd();
        }
    }

    public static void resize(int width, int height) {
        stage.l0().update(width, height);
    }

    public static e.b.a.y.a.h_2 getStage() {
        return stage;
    }

}
