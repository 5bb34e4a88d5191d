package game.logic.screen;

import e.b.a.w.h_2;
import e.b.a.y.a.j.a;
import e.b.a.y.a.k.d_2;

import app.ads.GameApplication;
import app.assets.SkeletonView;
import app.core.BaseScreen;
import app.ui.UiBuilder;

import game.logic.controller.GameController;
import game.logic.other.Asset;
import game.logic.other.UserData;

public class MenuScreen extends BaseScreen {
    private static MenuScreen instance;
    private d_2 btPlay;
    private d_2 btLevel;
    private d_2 btRate;
    private d_2 btSetting;

    private MenuScreen() {
        super("MenuScreen", Asset.get().background());
    }

    public static MenuScreen get() {
        if (instance == null) {
            instance = new MenuScreen();
            instance.init();
        }
        return instance;
    }

    @Override
    public void init() {
        new SkeletonView("logo").addTo(main)
                .setPosition2(screenWidth / 2, screenHeight - 600)
                .startQueue().clearListeners();
        btPlay = UiBuilder.image("btPlay")
                .position(screenWidth / 2, screenHeight / 2 + 100)
                .addTo(main)
                .onClickTracked(() -> {
                    hide();
                    GameScreen.get().show();
                    // The assignment makes Play always restart from levelMax, overwriting any
                    // level picked on the level screen. The screens are switched before the level
                    // is initialised, as in LevelScreen.
                    GameController.get().initLevel(UserData.get().level = UserData.get().levelMax);
                }).get2();
        btLevel = UiBuilder.image("btLevel")
                .position(screenWidth / 2, screenHeight / 2 - 200)
                .addTo(main)
                .origin(1)
                .onClickTracked(() -> LevelScreen.get().show())
                .get2();
        btRate = UiBuilder.image("btRate")
                .positionAligned(screenWidth / 2 - 120, screenHeight / 2 - 400, 2)
                .addTo(main)
                .onClickTracked(() -> RateScreen.get().show(() -> {
                    // Runs only after the player confirms on the rate popup.
                    GameApplication.ads.rateApp();
                })).get2();
        btSetting = UiBuilder.image("btSetting")
                .positionAligned(screenWidth / 2 + 120, screenHeight / 2 - 400, 2)
                .addTo(main)
                .onClickTracked(() -> SettingScreen.get().show())
                .get2();
    }

    @Override
    public void show() {
        // Clearing first keeps repeated shows from stacking intro animations. The origin is
        // switched to 1 only after the entry part, so the looping pulse uses a different pivot.
        UiBuilder.of(btPlay).clearActions().origin(8)
                .action(a.F(a.y(0, 1), a.i(0),
                        a.o(a.A(1, 1, .5f, h_2.b), a.h(.5f)),
                        a.w(() -> btPlay.setOrigin(1)),
                        a.j(a.C(a.A(1.1f, 1.1f, .5f, h_2.b), a.A(1, 1, .5f, h_2.b)))
                ));
        // Same sequence as btPlay, with a smaller pulse of 1.05.
        UiBuilder.of(btLevel).clearActions().origin(16)
                .action(a.F(a.y(0, 1), a.i(0),
                        a.o(a.A(1, 1, .5f, h_2.b), a.h(.5f)),
                        a.w(() -> btLevel.setOrigin(1)),
                        a.j(a.C(a.A(1.05f, 1.05f, .5f, h_2.b), a.A(1, 1, .5f, h_2.b)))
                ));
        // The rate and setting buttons share one identical intro.
        UiBuilder.of(btRate).clearActions().origin(4)
                .action(a.D(a.y(1, 0), a.f(.5f), a.A(1, 1, .5f, h_2.b)));
        UiBuilder.of(btSetting).clearActions().origin(4)
                .action(a.D(a.y(1, 0), a.f(.5f), a.A(1, 1, .5f, h_2.b)));
        super.show();
    }
}
