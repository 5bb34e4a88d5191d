/*
 * Models one branch holding ConfigGame.totalAnimalInBranch animal slots, along with its image and
 * an invisible touch area that forwards clicks to GameController.input. Selection scans from the
 * highest slot index down, and empty slots are filled from the lowest index up. move() shifts the
 * selected run onto another branch's empty slots, records the run in listUndo and triggers the
 * target's doneMoveAnimal. When the branch is complete, doneMoveAnimal clears it with win
 * animations. canTouch is cleared on the target while a move or clear plays out and set back
 * afterwards.
 */
package game.logic.view;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import app.audio.sound.Sounds;
import app.core.Callbacks;
import app.core.ScreenManager;
import app.ui.UiBuilder;

import game.logic.controller.GameController;
import game.logic.model.Player;
import game.logic.other.ConfigGame;
import game.logic.other.UserData;
import game.logic.screen.GameScreen;

public class BranchView {
    public int index;
    public Actor actorTouch;
    public Image image;
    /**
     * Entries start null. updatePos and move dereference them, so every entry must be assigned
     * before either runs.
     */
    public Vector2[] posAnimals = new Vector2[ConfigGame.totalAnimalInBranch];
    /**
     * left is true for even indices. It mirrors the image scale, the touch area width and the
     * rocking direction in vibrate.
     */
    public boolean left, canTouch = true;
    /**
     * A null entry marks an empty slot. The animals are moved between these arrays synchronously,
     * while their views are still animating.
     */
    public AnimalView[] animalViews = new AnimalView[ConfigGame.totalAnimalInBranch];

    public BranchView(int index, Group parent, int level) {
        this.index = index;
        left = index % 2 == 0;
        // The image starts as branch1 and is swapped to the shop's selected branch by changeBranch
        // at the end of the constructor. A -1 x scale flips right-hand branches.
        image = UiBuilder.image("branch" + 1).
                addTo(parent).
                scaleBy(left ? 1 : -1, 1).
                origin(Align.topLeft).
                toBack().
                enabled(false).
                get();
        // The base height falls in bands as the level rises: up to 4 uses screenHeight/2.2, up to
        // 6 uses /2.6, up to 8 uses /3, up to 10 uses /3.6, and above that /4.7. For example, with
        // screenHeight 1920 level 5 gives about 738, and branch index 2 then adds 2*delBranch.y.
        float y, bot = ScreenManager.screenHeight / 4.7f;
        if (level <= 4) y = ScreenManager.screenHeight / 2.2f;
        else if (level <= 6) y = ScreenManager.screenHeight / 2.6f;
        else if (level <= 8) y = ScreenManager.screenHeight / 3f;
        else if (level <= 10) y = ScreenManager.screenHeight / 3.6f;
        else y = bot;
        // On even levels, right-hand branches drop by one delBranch.y step so they alternate with
        // the left ones.
        image.setPosition(left ? image.getWidth() / 2 - ConfigGame.delBranch.x : ScreenManager.screenWidth +
                image.getWidth() / 2 + ConfigGame.delBranch.x, y + index * ConfigGame.delBranch.y +
                (level % 2 == 0 && !left ? -ConfigGame.delBranch.y : 0), Align.center);
        // The touch area is 200 high and takes the image's width, negated on right branches to
        // match the mirrored image. A click passes this branch to GameController.input.
        UiBuilder.of(actorTouch = new Actor()).
                addTo(parent).
                toBack().
                size(image.getWidth() * (left ? 1 : -1), 200).
                alignToAligned(image, Align.center, Align.bottom).
                onClick(() -> GameController.get().input(this));
        changeBranch(UserData.get().shop.idBranch);
    }


    /**
     * Both selections are taken from the current slot arrays. A full target or one with no empty
     * slot refuses. An empty target accepts any source. Otherwise the first source index (its top
     * animal) must share an id with the target's top animal, which is included even when locked.
     * Example: source slots [A,B,B] and target [B,null,null] give indexFrom [2,1] and indexTo [0],
     * so B matches B and the move is allowed.
     */
    private boolean canMove(BranchView to) {
        IntArray indexFrom = getIndexAnimalsSelect(false);
        IntArray indexTo = to.getIndexAnimalsSelect(true);
        if (to.getIndexAnimalsCanMoveTo().isEmpty()) return false;
        if (indexTo.size == ConfigGame.totalAnimalInBranch) return false;
        if (indexTo.isEmpty()) return true;
        // A source whose top is locked, or which is empty, cannot move onto an occupied target.
        if (indexFrom.isEmpty()) return false;

        return animalViews[indexFrom.first()].id == to.animalViews[indexTo.first()].id;
    }

    /**
     * The target rocks first, then re-checks completion once the rocking ends.
     */
    private void doneMoveAnimalVibrate() {
        vibrate(0, () -> doneMoveAnimal());
    }

    /**
     * Indices come out ascending, so moved animals take the lowest free slots first.
     */
    private IntArray getIndexAnimalsCanMoveTo() {
        IntArray integerArray = new IntArray();
        for (int i = 0; i < animalViews.length; i++)
            if (animalViews[i] == null) integerArray.add(i);
        return integerArray;
    }

    // Collects the topmost run of animals with the same id, stopping at a locked one.
    private IntArray getIndexAnimalsSelect(boolean itemAnimalIce) {
        IntArray integerArray = new IntArray();
        // id 0 means no id chosen yet. An animal whose own id is 0 would leave it unset, letting
        // the next animal of any id join the run.
        int id = 0;
        for (int i = animalViews.length - 1; i >= 0; i--)
            if (animalViews[i] != null)
                if (animalViews[i].isItemLock()) {
                    // With itemAnimalIce the locked animal is included and ends the run; without
                    // it the run ends before the lock. Example: slots [A, lockedB, C, C] give
                    // [3,2] for false and [3,2,1] for true.
                    if (itemAnimalIce) {
                        integerArray.add(i);
                        return integerArray;
                    } else return integerArray;
                } else if (id == 0 || id == animalViews[i].id) {
                    id = animalViews[i].id;
                    integerArray.add(i);
                } else return integerArray;
        return integerArray;
    }

    /**
     * Returns false as soon as a slot is empty, differs in id from slot 0, or is locked. The null
     * test comes first, so an empty slot 0 never reaches the id comparison.
     */
    private boolean isDone() {
        for (AnimalView animalView : animalViews) {
            if (animalView == null) return false;
            if (animalViews[0].id != animalView.id) return false;
            if (animalView.isItemLock()) return false;
        }
        return true;
    }

    /**
     * clearActions restarts any rocking in progress. The image tilts ±0.8 degrees over 0.4 s and
     * settles back to 0 in 0.1 s. The runnable is then passed to Callbacks.wrapCallback, and move
     * passes null here.
     */
    private void vibrate(float delay, Runnable runnable) {
        UiBuilder.of(image).clearActions()
                .action(Actions.sequence(Actions.delay(delay),
                        Actions.rotateTo(left ? -0.8f : 0.8f, 0.2f),
                        Actions.rotateTo(left ? 0.8f : -0.8f, 0.2f),
                        Actions.rotateTo(0, 0.1f),
                        Actions.run(() -> Callbacks.wrapCallback(runnable))));
    }

    //****************************************************************** PUBLIC ************************************//
    public void changeBranch(int idBranch) {
        UiBuilder.of(image).setImage("branch" + idBranch);
    }

    /**
     * On completion every slot is nulled at once, so the model is empty while the views play their
     * win animation. After 1 s each view runs done() with its slot and side, then reports to
     * levelView.win. listUndo is cleared, so earlier moves can no longer be undone. The board
     * sequence plays the sound at 1 s, updates coins at 2 s and restores canTouch at 5 s.
     */
    public void doneMoveAnimal() {
        if (isDone()) {
            canTouch = false;
            for (int i = 0; i < animalViews.length; i++) {
                AnimalView animalView = animalViews[i];
                animalViews[i] = null;
                animalView.toFront();
                animalView.actionDoneItem();
                animalView.animation(AnimalView.State.win);
                // The slot index is copied into a final local so the delayed lambda can capture
                // it.
                final int slot = i;
                animalView.addAction(Actions.delay(1.00f, Actions.run(() -> {
                    animalView.done(slot, left, () -> {
                        GameController.get().levelView.win(animalView);
                    });
                })));
                GameController.get().levelView.setDoneItemBoom(animalView);
                GameController.get().levelView.listUndo.clear();
            }
            GameScreen.get().board.addAction(Actions.sequence(Actions.delay(1, Actions.run(() -> Sounds.fullAnimal.play())),
                    Actions.delay(1, Actions.run(() -> Player.get().isUpdateCoinAndSave(4))),
                    Actions.delay(3, Actions.run(() -> canTouch = true)))
            );
        } else
            canTouch = true;
    }

    /**
     * The i-th selected source index (top first) is paired with the i-th empty target index
     * (lowest first). len caps the move at the number of free slots. For example, two selected
     * animals onto a target with one free slot: len is 1, the first pass drops it to 0 and moves
     * the top animal, and the second pass drops it to -1 and breaks.
     */
    public void move(BranchView to, Runnable vibrateOnDone, Runnable vibrateOnErr) {
        if (canMove(to)) {
            boolean canBoom = false;
            // The target is locked against touches until its doneMoveAnimal runs, which is
            // triggered by the arrival of the first animal only (finalI == 0).
            to.canTouch = false;
            Array<AnimalView> animalsMoveSide = new Array<>();
            IntArray indexFrom = getIndexAnimalsSelect(false);
            IntArray indexTo = to.getIndexAnimalsCanMoveTo();
            int len = indexTo.size;
            for (int i = 0; i < indexFrom.size; i++) {
                if (--len < 0) break;
                int from = indexFrom.get(i), to2 = indexTo.get(i);
                AnimalView animalView = animalViews[from];
                animalView.addIndex(to.index, to2);
                int finalI = i;
                animalView.move(to.posAnimals[to2], i, () -> {
                    animalView.vibrate();
                    if (finalI == 0) {
                        to.doneMoveAnimalVibrate();
                    }
                });
                animalViews[from] = null;
                to.animalViews[to2] = animalView;
                animalsMoveSide.add(animalView);
                // Checked on the last animal that moves, the last selected one or the one that fills
                // the target. canBoom is set when the target is now complete and holds the animal
                // carrying the bomb item.
                if ((i == indexFrom.size - 1 || len == 0) && to.isDone())
                    if (GameController.get().levelView.animalViewHaveItemBoom != null) {
                        for (AnimalView toAnimal : to.animalViews)
                            if (toAnimal == GameController.get().levelView.animalViewHaveItemBoom) canBoom = true;
                    }

            }
            // updateItemBoom is called on every successful move. canBoom stays false unless the
            // completed target holds the bomb-carrying animal.
            GameController.get().levelView.updateItemBoom(canBoom);
            // The whole moved run is stored as one undo entry.
            GameController.get().levelView.listUndo.add(animalsMoveSide);
            vibrateOnDone.run();
            // The source branch rocks 0.3 s after the move starts, with no follow-up callback.
            vibrate(0.3f, null);
        } else vibrateOnErr.run();
    }

    /**
     * Uses the same height bands and even-level offset as the constructor. The touch area snaps to
     * the new height, while the image and the occupied slots glide there over 0.5 s. Only the y of
     * each posAnimals entry changes; x stays as it was.
     */
    public void updatePos(int levelHard) {
        float y, bot = ScreenManager.screenHeight / 4.7f;
        if (levelHard <= 4) y = ScreenManager.screenHeight / 2.2f;
        else if (levelHard <= 6) y = ScreenManager.screenHeight / 2.6f;
        else if (levelHard <= 8) y = ScreenManager.screenHeight / 3f;
        else if (levelHard <= 10) y = ScreenManager.screenHeight / 3.6f;
        else y = bot;
        y += index * ConfigGame.delBranch.y + (levelHard % 2 == 0 && !left ? -ConfigGame.delBranch.y : 0);
        actorTouch.setY(y, Align.bottom);
        image.addAction(Actions.moveToAligned(image.getX(Align.center), y, Align.center, 0.5f));
        for (int i = 0; i < posAnimals.length; i++) {
            posAnimals[i].y = y + ConfigGame.delAnimal.y;
            if (animalViews[i] != null) {
                animalViews[i].addAction(Actions.moveToAligned(posAnimals[i].x, posAnimals[i].y, Align.center, 0.5f));
            }
        }
    }
}
