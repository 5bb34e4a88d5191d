/*
 * Shop popup with three item tabs (animals, branches, backgrounds) and a SHOP/OWNED mode switch.
 * TabInfo holds the selected tab index and isOwned holds the mode, and the tab buttons and the
 * mode labels each read the other's state to decide which panel to open. In SHOP mode a panel
 * opens through show(), in OWNED mode through rebuild(), and every switch first hides the shop
 * panels. All six panels are singletons added to main in init(). hide() drops the instance, so the
 * next get() builds a new popup and TabInfo from scratch.
 */
package game.logic.screen;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import app.core.BaseScreen;
import app.ui.fonts.TitleFont;
import app.ui.PausableGroup;
import app.ui.UiBuilder;

import game.logic.model.ShopModel;
import game.logic.other.ConfigGame;
import game.logic.other.UserData;
import game.logic.view.shop.AnimalOwnedView;
import game.logic.view.shop.AnimalShop;
import game.logic.view.shop.BackgroundOwnedView;
import game.logic.view.shop.BackgroundShop;
import game.logic.view.shop.BranchOwnedView;
import game.logic.view.shop.BranchShop;

public class ShopScreen extends PopupScreen {
    private static ShopScreen instance;
    /**
     * True while OWNED mode is active; TabInfo.selectTab reads it to choose between owned views
     * and shop panels, and show() resets it to false.
     */
    private boolean isOwned;

    private TabInfo tabInfo;

    private ShopScreen() {
        super("ShopScreen", "popupShop");
    }

    /**
     * instance is assigned before init() runs, so code reached from init() that calls get(), such
     * as the TabInfo constructor, receives this same object instead of creating another.
     */
    public static ShopScreen get() {
        if (instance == null) {
            instance = new ShopScreen();
            instance.init();
        }
        return instance;
    }

    /**
     * Builds the SHOP and OWNED mode labels on a shared boxTab strip, with one tabYellow highlight
     * marking the active mode.
     */
    private void shopOrOwned() {
        var bgTab = (Image) UiBuilder.image("boxTab")
                .alignTo(bg)
                .moveY(190)
                .addTo(main)
                .get();

        // ----------------------- SELECT SHOP------------
        var bgShop = (Image) UiBuilder.image("tabYellow")
                .alignToAligned(bgTab, Align.center, Align.right)
                .moveY(5)
                .addTo(main)
                .get();

        // -------------- owned ----------------
        var bgLock = (Image) UiBuilder.image("tabYellow")
                .origin(Align.center)
                .scaleX(-1)
                .alignToAligned(bgTab, Align.center, Align.left)
                .moveY(5)
                .addTo(main)
                .get();

        // The OWNED highlight reuses tabYellow mirrored about its center by scaleX(-1). It starts
        // hidden so SHOP appears active, matching isOwned being false.
        bgLock.setVisible(false);
        UiBuilder.labelWithFont("SHOP", TitleFont.titleFont)
                .enabled(true)
                .sizeOf(bgShop)
                .alignTo(bgShop)
                .moveY(-5)
                .setFontScale(0.65f)
                .addTo(main)
                .onClick(() -> {
                    bgShop.setVisible(true);
                    // Keeps the two highlights exclusive: bgLock always takes the opposite of
                    // bgShop.
                    bgLock.setVisible(!bgShop.isVisible());
                    isOwned = false;
                    // All three owned views are hidden here, so leaving OWNED mode clears them
                    // before the selected shop panel opens.
                    AnimalOwnedView.get().setVisible(false);
                    BranchOwnedView.get().setVisible(false);
                    BackgroundOwnedView.get().setVisible(false);

                    AnimalShop.get().hide();
                    BranchShop.get().hide();
                    BackgroundShop.get().hide();

                    // The int index from TabInfo is compared with enum ordinals; for example, a
                    // selected index of 2 equals tabBackground.ordinal(), so only BackgroundShop
                    // is shown.
                    if (TabInfo.getSelectedTab(tabInfo) == TabInfo.TabType.tabAnimal.ordinal()) {
                        AnimalShop.get().show();
                    } else if (TabInfo.getSelectedTab(tabInfo) == TabInfo.TabType.tabBranch.ordinal()) {
                        BranchShop.get().show();
                    } else if (TabInfo.getSelectedTab(tabInfo) == TabInfo.TabType.tabBackground.ordinal()) {
                        BackgroundShop.get().show();
                    }
                });

        UiBuilder.labelWithFont("OWNED", TitleFont.titleFont)
                .enabled(true)
                .sizeOf(bgLock)
                .alignTo(bgLock)
                .moveY(-5)
                .setFontScale(0.65f)
                .addTo(main)
                .onClick(() -> {

                    // OWNED mode hides the shop panels and opens the selected tab's owned view
                    // through rebuild() rather than show().
                    bgLock.setVisible(true);
                    bgShop.setVisible(!bgLock.isVisible());
                    // Set so that later tab clicks in selectTab rebuild owned views instead of
                    // showing shop panels.
                    isOwned = true;
                    AnimalShop.get().hide();
                    BranchShop.get().hide();
                    BackgroundShop.get().hide();

                    if (TabInfo.getSelectedTab(tabInfo) == TabInfo.TabType.tabAnimal.ordinal()) {
                        AnimalOwnedView.get().rebuild();
                    } else if (TabInfo.getSelectedTab(tabInfo) == TabInfo.TabType.tabBranch.ordinal()) {
                        BranchOwnedView.get().rebuild();
                    } else if (TabInfo.getSelectedTab(tabInfo) == TabInfo.TabType.tabBackground.ordinal()) {
                        BackgroundOwnedView.get().rebuild();
                    }


                });

    }

    public Actor getBG() {
        return bg;
    }

    @Override
    public void hide() {
        // Clearing instance after hideRemove() means the next get() runs the constructor and
        // init() again, creating new tab buttons and re-adding the singleton panels to the new
        // main.
        super.hideRemove();
        instance = null;
    }

    @Override
    public void init() {
        super.initNoBoxTitle();

        UiBuilder.of(lbTitle).setText("SHOP").moveY(25);

        // TabInfo is built after super.initNoBoxTitle() and positions itself from bg's vertical
        // center, which it reads through ShopScreen.get().
        tabInfo = new TabInfo(main);

        shopOrOwned();


        // The panels are added after the tabs, so they are drawn above them; their visibility
        // decides which one is on screen.
        this.main.addActor(AnimalShop.get());
        this.main.addActor(BranchShop.get());
        this.main.addActor(BackgroundShop.get());

        this.main.addActor(AnimalOwnedView.get());
        this.main.addActor(BranchOwnedView.get());
        this.main.addActor(BackgroundOwnedView.get());


    }

    /**
     * Returns the user's shop animals whose skin is listed in ConfigGame.skinVideoAnimal and whose
     * state is buy. For example, with listed skins 3 and 5, an animal of skin 5 in state buy is
     * included and one of skin 4 is not. The result is empty when no animal matches.
     */
    public Array<ShopModel.Animal> listAnimalVideo() {
        var listSkin = new IntArray(ConfigGame.skinVideoAnimal);

        Array<ShopModel.Animal> result = new Array<>();
        for (var animal : UserData.get().shop.animals) {
            if (listSkin.contains(animal.skin)) {
                if (animal.state == ShopModel.State.buy) {
                    result.add(animal);
                }
            }
        }

        return result;
    }

    @Override
    public void show() {
        // Every opening resets to SHOP mode with the animal panel showing and the selected index
        // at 0, whatever state the popup was in when it was last closed.
        this.isOwned = false;
        AnimalOwnedView.get().setVisible(false);
        BranchOwnedView.get().setVisible(false);
        BackgroundOwnedView.get().setVisible(false);
        BranchShop.get().hide();
        BackgroundShop.get().hide();
        AnimalShop.get().show();
        TabInfo.setSelectedTab(tabInfo, 0);

        super.show();
    }

    /**
     * Row of tab buttons, one per TabType, plus the selected index; each button's image name comes
     * from tabButtonName.
     */
    public static class TabInfo {
        /**
         * Index into tabButtons and TabType.values(). It starts at 0, so the animal tab is
         * selected first.
         */
        public int selectedTab;

        public enum TabType {
            tabAnimal, tabBranch, tabBackground;
        }

        public Image[] tabButtons = new Image[TabType.values().length];

        public TabInfo(PausableGroup parent) {
            // A 560 by 100 table centered on the screen width, 312 above bg's vertical center.
            var buttonGroup = (Table) UiBuilder.group()
                    .size(560, 100)
                    .position(BaseScreen.screenWidth / 2, ShopScreen.get().bg.getY(Align.center) + 312)
                    .addTo(parent)
                    .get();

            for (int i = 0; i < tabButtons.length; i++) {
                // Only the button whose index equals selectedTab, which is 0 at construction, gets
                // its "On" image.
                var isSelected = selectedTab == i;
                // Copied into an effectively final local so the click lambda captures this loop's
                // index.
                int finalI = i;
                tabButtons[i] = UiBuilder.image(tabButtonName(i, isSelected))
                        .onClick(() -> selectTab(finalI))
                        .get();
                buttonGroup.add(tabButtons[i]).pad(20);
            }
        }

        /**
         * Static accessors that take the instance as a parameter; setSelectedTab returns the value
         * it stored.
         */
        public static int setSelectedTab(TabInfo instance, int value) {
            instance.selectedTab = value;
            return value;
        }

        public static int getSelectedTab(TabInfo instance) {
            return instance.selectedTab;
        }

        /**
         * Does nothing when the clicked tab is already selected. Otherwise it swaps the On/Off
         * images, hides all six panels and then opens the new tab's panel in the current mode.
         */
        private void selectTab(int index) {
            if (selectedTab != index) {
                // The old button must be switched off before selectedTab is overwritten, because
                // its index is read from selectedTab.
                var oldButton = UiBuilder.of(tabButtons[selectedTab]);
                oldButton.setImage(tabButtonName(selectedTab, false));

                selectedTab = index;
                var newButton = UiBuilder.of(tabButtons[index]);
                newButton.setImage(tabButtonName(selectedTab, true));

                AnimalShop.get().hide();
                BranchShop.get().hide();
                BackgroundShop.get().hide();

                AnimalOwnedView.get().setVisible(false);
                BranchOwnedView.get().setVisible(false);
                BackgroundOwnedView.get().setVisible(false);

                // The mode comes from the screen's isOwned, which the SHOP and OWNED labels set.
                if (ShopScreen.get().isOwned) {
                    if (index == TabType.tabAnimal.ordinal()) {
                        AnimalOwnedView.get().rebuild();
                    } else if (index == TabType.tabBranch.ordinal()) {
                        BranchOwnedView.get().rebuild();
                    } else if (index == TabType.tabBackground.ordinal()) {
                        BackgroundOwnedView.get().rebuild();
                    }
                } else {
                    if (index == TabType.tabAnimal.ordinal()) {
                        AnimalShop.get().show();
                    } else if (index == TabType.tabBranch.ordinal()) {
                        BranchShop.get().show();
                    } else if (index == TabType.tabBackground.ordinal()) {
                        BackgroundShop.get().show();
                    }
                }
            }
        }

        // Image name of a tab button: the tab type's name followed by "On" or "Off"
        public final String tabButtonName(int tab, boolean selected) {
            // Example: tab 1 with selected true gives "tabBranchOn". An index outside 0 to 2
            // throws ArrayIndexOutOfBoundsException.
            return TabType.values()[tab].name() + (selected ? "On" : "Off");
        }
    }
}
