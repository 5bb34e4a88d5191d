/*
 * Shows one animal on a branch as a group that wraps its skeleton animation and remembers its
 * current State. A per-frame action plays a special sitting animation at random times while the
 * animal idles. An item can lock the animal, which makes it sleep and ignore animation requests
 * until setDoneItem clears the item. move() jumps it to a new point, flipping its horizontal scale
 * through the shared scaleLeft/scaleRight values. done and doneSkipLevel hide it behind smoke and
 * send a coin effect flying to the player's coin icon.
 */
package game.logic.view;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.scenes.scene2d.Action;

import app.core.Callbacks;
import app.core.EffectActor;
import app.core.GameUtil;
import app.core.LayerType;
import app.core.ScreenManager;
import app.audio.sound.Sounds;
import app.assets.SkeletonView;
import app.ui.PausableGroup;
import app.ui.UiBuilder;

import game.logic.controller.GameController;
import game.logic.model.Item;
import game.logic.model.Player;
import game.logic.other.UserData;
import game.logic.other.moveCoin.ActionMoveUtils;

public class AnimalView extends PausableGroup {
    public ItemView itemView;
    public boolean doneItemBoom;
    /**
     * Parallel lists filled by addIndex: entry k of each list holds a branch index and a position
     * within that branch.
     */
    public IntArray listIndexBranch = new IntArray(), listIndexInBranch = new IntArray();

    public int indexBranch;
    public int id;

    private Vector2 pos;
    private SkeletonView spine;
    private State state;

    /**
     * scale is applied as scaleX; id picks the skeleton "animal"+id and, minus one, the animal's
     * entry in the shop's skin list.
     */
    public AnimalView(BranchView branch, int id, Vector2 pos, int scale, PausableGroup parent) {
        this.pos = pos;
        this.indexBranch = branch.index;
        Object renderer = SkeletonView.renderer;
        this.id = id;
        // @off
        spine = new SkeletonView("animal" + id)
                .addTo(this)
                .removeDefaultSkin()
                .useDefaultMix();
        spine.getActor().setTouchable(Touchable.disabled);
        UiBuilder.of(this).enabled(false)
                .addTo(parent)
                .positionAtAligned(pos, Align.bottom).origin(Align.center).scaleX(scale);
        animation(State.sit_normal);
        // @on

        // Plays the special sitting animation at random intervals while idle
        addAction(new Action() {
            public float timer = 5f;

            @Override
            public boolean act(float delta) {
                if ((state != State.sit_normal) && (state != State.sit_special)) return false;

                timer -= delta;
                if (timer <= 0 && state == State.sit_normal) {
                    if ((state != State.sit_normal) && (state != State.sit_special)) return false;
                    animation(State.sit_special);
                    timer = GameUtil.randomFloat(5, 10);
                }

                return false;
            }
        });

        changeSkin(UserData.get().shop.animalSkins[id - 1].skin);
    }

    /**
     * index is 1-based: 1 picks skinNames[0], and any index past the end falls back to the last
     * skin name. The skeleton is reset to its setup pose so the new skin starts from setup values.
     */
    public void changeSkin(int index) {
        String name;
        String a = spine.skinNames.peek();

        --index;

        name = index < spine.skinNames.size ? spine.skinNames.get(index) : a;
        spine.setSkin(name);
        spine.getActor().getSkeleton().setToSetupPose();
    }


    public boolean isItemLock() {
        return itemView == null ? false : itemView.lock();
    }

    /**
     * A locked item puts the animal to sleep at once; animal is kept as the partner passed to the
     * clock, hammer and cage actions.
     */
    public void setItemView(Item.Name name, AnimalView animal) {
        itemView = new ItemView(name, this);
        if (isItemLock()) sleep();
        this.animalItemLock = animal;
    }

    /**
     * The level's item has a single type, so at most one item action runs; the boom action does
     * not use the stored partner.
     */
    public void actionDoneItem() {
        if (itemView == null) return;
        if (GameController.get().levelView.item.type == Item.Type.clock) {
            itemView.actionClock(animalItemLock);
        }
        if (GameController.get().levelView.item.type == Item.Type.hammer) {
            itemView.actionIce(animalItemLock);
        }
        if (GameController.get().levelView.item.type == Item.Type.cage) {
            itemView.actionCage(animalItemLock);
        } else if (GameController.get().levelView.item.type == Item.Type.boom) {
            itemView.actionBoom();
        }


    }


    private AnimalView animalItemLock;

    public void addIndex(int branch, int inBranch) {
        listIndexBranch.add(branch);
        listIndexInBranch.add(inBranch);
    }

    public void vibrate() {
        // Bobs 4 px down and back twice, 0.8 s in total.
        this.addAction(Actions.repeat(2, Actions.sequence(Actions.moveBy(0, -4f, 0.2f), Actions.moveBy(0, +4f, 0.2f))));
    }

    public void moveItemBoom(boolean isLeft) {
        // Flies to 300 px beyond the left or right screen edge, 300 px below the top, in 0.5 s.
        Vector2 pLeft = new Vector2(isLeft ? -300f : ScreenManager.screenWidth + 300, ScreenManager.screenHeight - 300);
        addAction(Actions.moveToAligned(pLeft.x, pLeft.y, Align.center, 0.5f, Interpolation.fastSlow));
    }

    public void setDoneItem() {
        // itemView is cleared first because animation returns early while the item is locked,
        // which would otherwise skip the wakeup.
        this.itemView = null;
        animation(State.wakeup);
    }

    public void animation(State state) {
        // While locked, requests are ignored and the sleep loop keeps playing.
        if (isItemLock()) {
            return;
        }

        spine.getActor().clearActions();
        this.state = state;
        switch (state) {
            // One-shot states play once and then loop sit_normal, setting state back so the idle
            // action can fire again; every other state loops.
            case sit_special:
            case wakeup:
            case land: {
                spine.playThenRun(state.name(), State.sit_normal.name(), () -> {
                    this.state = State.sit_normal;
                });
                break;
            }
            default: {
                spine.loop(state.name());
                break;
            }
        }
    }

    /**
     * Runs callBack after the fade-in phase, which lasts max(0.3, 0.07*index) s, plus 0.6 + (3 -
     * index)*0.05 s: 1.05 s for index 0 and 0.9 s for index 3. The coin sounds are staggered by
     * 0.07 s per index.
     */
    public void done(int index, boolean doneLeft, Runnable callBack) {
        spine.getActor().setVisible(false);
        Vector2 pFly = UiBuilder.centerInStage(spine.getActor()).add(0, 40);
        Vector2 pCoin = UiBuilder.centerInStage(Player.get().boxInfo.icon);
        CoinEffect effectFlyCoin = new CoinEffect();

        UiBuilder.of(effectFlyCoin).addTo(ScreenManager.layer(LayerType.other)).positionAt(pFly).alpha(0)
                .action(Actions.sequence(Actions.parallel(Actions.fadeIn(0.3f), Actions.delay(0.07f * index, Actions.run(() -> Sounds.coin.play()))), Actions.delay(0.6f + (3 - index) * 0.05f), Actions.run(callBack)))
                .get();
        new EffectActor("smoke").addToGroup(this).setCenterXY(spine.getActor().getX() + 60, spine.getActor().getY() + 60).seek(4).start();

        // The coin effect's flight is delayed 0.3 + (3 - index)*0.05 s, which is 0.45 s for index
        // 0 and 0.3 s for index 3.
        ActionMoveUtils.move(effectFlyCoin, pCoin, (3F - index) * 0.05f + 0.3f, (doneLeft ? +1 : -1) * 0.5f, 0.8f,
                    () -> Sounds.coin4.play());

    }

    /**
     * Works like done, except that next runs where the coin sound would play and playMusic
     * replaces the sound at the end of the flight.
     */
    public void doneSkipLevel(int index, boolean doneLeft, Runnable callBack, Runnable next, Runnable playMusic) {
        spine.getActor().setVisible(false);
        Vector2 pFly = UiBuilder.centerInStage(spine.getActor()).add(0, 40);
        Vector2 pCoin = UiBuilder.centerInStage(Player.get().boxInfo.icon);
        CoinEffect effectFlyCoin = new CoinEffect();

        UiBuilder.of(effectFlyCoin).addTo(ScreenManager.layer(LayerType.other)).positionAt(pFly).alpha(0)
                .action(Actions.sequence(Actions.parallel(Actions.fadeIn(0.3f), Actions.delay(0.07f * index, Actions.run(next))), Actions.delay(0.6f + (3 - index) * 0.05f), Actions.run(callBack)))
                .get();
        new EffectActor("smoke").addToGroup(this).setCenterXY(spine.getActor().getX() + 60, spine.getActor().getY() + 60).seek(4).start();

        ActionMoveUtils.move(effectFlyCoin, pCoin, (3F - index) * 0.05f + 0.3f, (doneLeft ? +1 : -1) * 0.5f, 0.8f, playMusic);

    }


    public void move(Vector2 toPoint, int lastSuccessIndex, Runnable runnable) {
        // Brought to the front so the jumping animal draws above its neighbours.
        toFront();
        // oldScale is -1 when the target lies right of the current centre, else 1; newScale is 1
        // when landing on the right half of the screen, else -1.
        int oldScale = getX(Align.center) < toPoint.x ? scaleLeft : scaleRight;
        int newScale = toPoint.x > ScreenManager.screenWidth / 2 ? scaleRight : scaleLeft;
        Vector2 oneP = this.pos;
        // Each lastSuccessIndex step adds 0.1 s, staggering animals that move together.
        float delay = lastSuccessIndex * 0.1f;
        ActionMoveUtils.move(this, oneP, toPoint, oldScale * 0.3f, delay, 0.5f);
        animation(State.jump);
        // pos is updated at once so any later move starts from the new point.
        this.pos = toPoint;
        // Sets oldScale instantly, waits delay + 0.5 s, switches to newScale, then plays land and,
        // 0.1 s later, slides the animal's bottom onto toPoint over 0.3 s before running the
        // callback.
        this.addAction(Actions.sequence(Actions.scaleTo(oldScale, 1), Actions.delay(delay + 0.5f), Actions.scaleTo(newScale, 1),
                                Actions.parallel(Actions.run(() -> animation(State.land)), Actions.sequence(Actions.delay(0.1f, Actions.moveToAligned(toPoint.x, toPoint.y,
                                        Align.bottom, 0.3f, Interpolation.slowFast)), Actions.run(() -> Callbacks.wrapCallback(runnable)))))

        );
    }

    public void sleep() {
        spine.getActor().clearActions();
        state = State.sleep;

        spine.loop(state.name());
    }

    public static int scaleLeft;
    /**
     * scaleLeft is assigned -1 inside this initializer, so scaleRight becomes 1.
     */
    public static int scaleRight = -(scaleLeft = -1);

    /**
     * The state names double as skeleton animation names passed to loop and playThenRun.
     */
    public enum State {
        sit_normal, sit_special, jump, select, land, sleep, wakeup, win;
    }
}
