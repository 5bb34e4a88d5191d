/*
 * Wraps the image of an item attached to an animal or used on one. The item is either a lock (ice,
 * gold cage or silver cage) or a bomb, and its scale and offset depend on the type. A bomb also
 * gets a looping effect that follows its image every frame, plus a counter label from info() that
 * tracks it. actionBoom fades the bomb out. actionCage, actionClock and actionIce fly this item's
 * image onto a target animal's lock, fade both images, then mark the animal's item done and
 * re-check its branch so the branch can complete.
 */
package game.logic.view;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.audio.sound.Sounds;
import app.core.EffectActor;
import app.core.LayerType;
import app.core.ScreenManager;
import app.ui.PausableGroup;
import app.ui.UiBuilder;

import game.logic.controller.GameController;
import game.logic.model.Item;
import game.logic.screen.GameScreen;

public class ItemView {
    public Image item;
    public Label lbInfo;
    public int countBoom;
    public Item.Name name;
    /**
     * effBoom is created only for itemBoom and is null for every other type.
     */
    private EffectActor effBoom;

    public ItemView(Item.Name name, PausableGroup parent) {
        this.name = name;
        // Locks are drawn at 0.85 with offset (0,-15). Other items use 0.75 with offset (30,-40).
        // The bomb overrides the scale to 0.5 but keeps the non-lock offset.
        float scale = lock() ? 0.85f : 0.75f;
        if (name == Item.Name.itemBoom) scale = 0.5f;
        item = UiBuilder.image(name.name()).scaleUniform(scale)
                .positionAligned(lock() ? 0 : 30, lock() ? -15 : -40, Align.bottom)
                .addTo(parent)
                .get();
        item.setTouchable(Touchable.disabled);
        if (name == Item.Name.itemBoom) {
            effBoom = new EffectActor("itemBoom")
                    .addToGroup(parent)
                    .seek(-0.8f)
                    .setLooping(true)
                    .start();
            // An action returning false never finishes, so the effect is re-centred on the item
            // every frame until clearActions runs (as in hide) or the item is removed.
            item.addAction(new Action() {
                @Override
                public boolean act(float delta) {
                    effBoom.setCenterOn(item).moveBy(-10, 25);
                    return false;
                }
            });
        }
    }

    /**
     * Hides the third button icon, plays the cancel sound and spawns smoke near the counter label.
     * The image and the label then fade for 0.5 s and remove themselves. This needs effBoom and
     * lbInfo to be set, which holds only for a bomb after info() has run.
     */
    public void actionBoom() {
        GameScreen.get().buttonIcons[2].setVisible(false);
        Sounds.bombCancel.play();
        new EffectActor("smoke")
                .addToGroup(ScreenManager.layer(LayerType.other))
                .seek(5)
                .setCenterOn(lbInfo)
                .start()
                .moveBy(100, 0);
        item.addAction(Actions.sequence(
                Actions.fadeOut(0.5f),
                Actions.removeActor())
        );
        lbInfo.addAction(Actions.sequence(
                Actions.fadeOut(0.5f),
                Actions.removeActor())
        );
        effBoom.remove();
    }

    /**
     * Hides the second button icon. Both images are moved onto the board at their current stage
     * centres so they can animate in one space. This item slides to 30 px below the lock's bottom
     * in 0.5 s, plays the key sound and fades. The lock then rises 20 px while fading. At the end
     * setDoneItem runs, then the branch found through listIndexBranch.peek() re-checks completion.
     */
    public void actionCage(AnimalView animalView) {
        GameScreen.get().buttonIcons[1].setVisible(false);
        Vector2 p = UiBuilder.centerInStage(animalView.itemView.item);
        UiBuilder.of(animalView.itemView.item)
                .addTo(GameScreen.get().board)
                .positionAt(p);
        p = UiBuilder.centerInStage(this.item);
        UiBuilder.of(this.item)
                .addTo(GameScreen.get().board)
                .positionAt(p)
                .action(Actions.sequence(Actions.moveToAligned(animalView.itemView.item.getX(Align.center),
                        animalView.itemView.item.getY(Align.bottom) - 30, Align.bottom, 0.5f),
                        Actions.run(() -> Sounds.keyOpen.play()),
                        Actions.fadeOut(0.5f),
                        Actions.run(() -> animalView.itemView.item.addAction(Actions.parallel(
                                Actions.moveBy(0, 20, 0.25f),
                                Actions.sequence(Actions.fadeOut(0.5f),
                                        Actions.run(() -> {
                                            animalView.setDoneItem();
                                            GameController.get().levelView.branches.get(animalView.listIndexBranch.peek()).doneMoveAnimal();
                                        })))))));
        // Each frame this lifts the tool image above the board's other children, for as long as
        // the item keeps its actions.
        this.item.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                item.toFront();
                return false;
            }
        });
    }

    /**
     * Follows the same flow as actionCage, except the tool lands on the lock's bottom. On arrival
     * it plays the clock sound and spawns smoke at the lock. No button icon is hidden.
     */
    public void actionClock(AnimalView animalView) {
        Vector2 p = UiBuilder.centerInStage(animalView.itemView.item);
        UiBuilder.of(animalView.itemView.item)
                .addTo(GameScreen.get().board)
                .positionAt(p);
        p = UiBuilder.centerInStage(this.item);
        UiBuilder.of(this.item)
                .addTo(GameScreen.get().board)
                .positionAt(p)
                .action(Actions.sequence(Actions.moveToAligned(animalView.itemView.item.getX(Align.center),
                        animalView.itemView.item.getY(Align.bottom), Align.bottom, 0.5f),
                        Actions.run(() -> {
                            Sounds.clock.play();
                            new EffectActor("smoke")
                                    .addToGroup(ScreenManager.layer(LayerType.other))
                                    .seek(3)
                                    .setCenterAt(UiBuilder.centerInStage(animalView.itemView.item))
                                    .start()
                                    .moveBy(100, 0);
                        }),
                        Actions.fadeOut(0.5f),
                        Actions.run(() -> animalView.itemView.item.addAction(Actions.parallel(
                                Actions.moveBy(0, 20, 0.25f),
                                Actions.sequence(Actions.fadeOut(0.5f),
                                        Actions.run(() -> {
                                            animalView.setDoneItem();
                                            GameController.get().levelView.branches.get(animalView.listIndexBranch.peek()).doneMoveAnimal();
                                        })))))));
        this.item.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                item.toFront();
                return false;
            }
        });
    }

    /**
     * Follows the same flow as actionClock, but plays the ice sound and spawns no smoke.
     */
    public void actionIce(AnimalView animalView) {
        Vector2 p = UiBuilder.centerInStage(animalView.itemView.item);
        UiBuilder.of(animalView.itemView.item)
                .addTo(GameScreen.get().board)
                .positionAt(p);
        p = UiBuilder.centerInStage(this.item);
        UiBuilder.of(this.item)
                .addTo(GameScreen.get().board)
                .positionAt(p)
                .action(Actions.sequence(Actions.moveToAligned(animalView.itemView.item.getX(Align.center),
                        animalView.itemView.item.getY(Align.bottom), Align.bottom, 0.5f),
                        Actions.run(() -> Sounds.ice.play()),
                        Actions.fadeOut(0.5f),
                        Actions.run(() -> animalView.itemView.item.addAction(Actions.parallel(
                                Actions.moveBy(0, 20, 0.25f),
                                Actions.sequence(Actions.fadeOut(0.5f),
                                        Actions.run(() -> {
                                            animalView.setDoneItem();
                                            GameController.get().levelView.branches.get(animalView.listIndexBranch.peek()).doneMoveAnimal();
                                        })))))));
        this.item.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                item.toFront();
                return false;
            }
        });
    }

    public void front() {
        item.toFront();
    }

    /**
     * clearActions also drops the never-ending follow and front actions. The bomb effect is only
     * hidden, not removed.
     */
    public void hide() {
        if (lbInfo != null) {
            lbInfo.setVisible(false);
            lbInfo.clearActions();
        }
        if (effBoom != null) effBoom.setVisible(false);
        item.setVisible(false);
        item.clearActions();
    }

    /**
     * layerItemBoom is cleared first, so it holds a single counter label at a time. Each frame the
     * label is re-centred 18 px below the item's stage centre.
     */
    public ItemView info(int num) {
        GameScreen.get().layerItemBoom.clearChildren();
        lbInfo = UiBuilder.label(num).setFontScale(0.6f).addTo(GameScreen.get().layerItemBoom)
                .action(new Action() {
                    @Override
                    public boolean act(float delta) {
                        Vector2 p = UiBuilder.centerInStage(item);
                        lbInfo.setPosition(p.x, p.y - 18, Align.center);
                        return false;
                    }
                })
                .get();
        return this;
    }

    public boolean lock() {
        return name == Item.Name.itemIce || name == Item.Name.itemCageGold || name == Item.Name.itemCageSilver;
    }
}
