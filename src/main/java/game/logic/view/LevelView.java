/*
 * Builds and drives the on-screen state of one level. The constructor turns the model's id grid
 * into branch and animal views that slide in from alternating screen sides, then may place one
 * item type (cage and key pairs, clock, hammer and ice, or bomb) on randomly drawn animals. The
 * live animals list is shared state: win removes each finished animal and shows the win screen
 * once the list is empty. Moves are grouped in listUndo, which undo pops and skipLevel clears. The
 * bomb holder's countdown is advanced by updateItemBoom and ends in lose, and a frame timer
 * supplies the elapsed seconds for level tracking in both outcomes.
 */
package game.logic.view;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.audio.sound.Sounds;
import app.core.EffectActor;
import app.core.GameUtil;
import app.core.LayerType;
import app.core.ScreenManager;
import app.ui.PausableGroup;
import app.ui.UiBuilder;

import game.logic.controller.GameController;
import game.logic.model.Item;
import game.logic.model.LevelModel;
import game.logic.model.Player;
import game.logic.other.ConfigGame;
import game.logic.other.UserData;
import game.logic.screen.GameScreen;
import game.logic.screen.LoseScreen;
import game.logic.screen.WinScreen;
import game.logic.zenUtils.ZenUtils;

/**
 * Render branch, animal, item
 * items : bomb, clock, hammer, cage
 */
public class LevelView {

    /**
     * One view per row of the model's id grid, in row order; addBranchItem appends an empty one
     * later, so a branch index taken from an animal's history indexes this array.
     */
    public Array<BranchView> branches = new Array<BranchView>();
    public LevelModel    model;
    /**
     * Item settings for the level; an item method sets this to null when it cannot find a key
     * holder.
     */
    public LevelModel.Item item;
    /**
     * Number of animals created at load; it is not changed as animals leave the live list.
     */
    public int            totalCoin;
    public boolean        losing;
    private PausableGroup parent;
    /**
     * Animals not yet finished; win removes each one, and the level is won when this becomes
     * empty.
     */
    private Array<AnimalView> animals = new Array<AnimalView>();

    /**
     * Stack of move groups: each entry lists the animals moved together in one step, and undo
     * reverts the top entry.
     */
    public Array<Array<AnimalView>> listUndo = new Array<Array<AnimalView>>();
    /**
     * Seconds added up by the endless action attached to parent in the constructor, truncated to
     * int when reported.
     */
    private float timeSpentLevel;

    /**
     * Animal carrying the bomb countdown, or null when there is no bomb or it has been cleared.
     */
    public AnimalView animalViewHaveItemBoom;

    public LevelView(LevelModel model, PausableGroup parent) {
        this.model = model;
        item = model.item;
        this.parent = parent;

        // Even rows get sign 1 and start one screen width to the left, odd rows start one width to
        // the right; each then slides back over 0.5 s, so the rows come in from alternating sides.
        for (int i = 0; i < model.ids.length; i++) {
            int          sign    = i % 2 == 0 ? 1 : 0;
            BranchView   branch  = new BranchView(i, parent, model.ids.length);
            final int    signSet = branch.left ? 1 : -1; // 1 left, -1 right

            // Positions are stored for every slot, empty ones included, so animals can later be
            // moved into them. signSet mirrors the layout: on a left branch slot 0 sits
            // delXAnimalFromBranchCenter left of centre and each later slot one delAnimal.x step
            // further right; on a right branch it is the reverse.
            for (int j = 0; j < model.ids[i].length; j++) {
                // 1 = center alignment
                branch.posAnimals[j] = new Vector2(
                    branch.image.getX(Align.center)
                        - ConfigGame.delXAnimalFromBranchCenter * signSet
                        + ConfigGame.delAnimal.x * j * signSet,
                    branch.image.getY(Align.center) + ConfigGame.delAnimal.y
                );
                // Id 0 marks an empty slot: no view is made and the slot stays null in
                // animalViews.
                if (model.ids[i][j] == 0) {
                    continue;
                }
                AnimalView animal = new AnimalView(
                    branch,
                    model.ids[i][j],
                    branch.posAnimals[j],
                    -signSet, parent
                );
                branch.animalViews[j] = animal;
                animals.add(animal);
                animal.addIndex(i, j);

                animal.moveBy((sign != 0 ? -1 : 1) * ScreenManager.screenWidth, 0);
                animal.addAction(Actions.moveBy(-(sign != 0 ? -1 : 1) * ScreenManager.screenWidth, 0, 0.5f, Interpolation.fastSlow));
            }

            this.branches.add(branch);
            branch.image.moveBy((sign != 0 ? -1 : 1) * ScreenManager.screenWidth, 0);
            branch.image.addAction(Actions.moveBy(-(sign != 0 ? -1 : 1) * ScreenManager.screenWidth, 0, 0.5f, Interpolation.fastSlow));
        }
        totalCoin = this.animals.size;


        if (this.item != null) {
            // Item methods remove each drawn animal from this copy, so one animal cannot be drawn
            // twice, while animals itself is left intact.
            Array<AnimalView> animalsSetItem = new Array<AnimalView>(this.animals); // copy animal
            switch (this.item.type) {

                case cage:
                    itemCage(this.item.count, animalsSetItem);
                    break;
                case hammer:
                    itemHammer(this.item.count, animalsSetItem);
                    break;
                case clock:
                    itemClock(this.item.count, animalsSetItem);
                    break;
                case boom:
                    itemBoom(this.item.count, animalsSetItem);
                    break;
            }

            // An item method sets item to null when no animal can hold the key. This happens
            // before any item is placed, so the level runs with no item and no animal is locked.
            for (AnimalView animal : animals) {
                if (animal.isItemLock()) {
                    animal.itemView.front();
                }
            }
        }
        // clearActions drops earlier actions on parent before the timer is added; the timer's act
        // always returns false, so it never finishes and keeps counting for as long as parent is
        // acted.
        UiBuilder.of(parent)
                 .clearActions()
                 .action(new Action() {
                     @Override public boolean act(float delta) {
                         timeSpentLevel += delta;
                         return false;
                     }
                 });
    }

    /**
     * Gives one random animal the bomb, using count as its starting countdown shown through info;
     * no key animal is involved.
     */
    private void itemBoom(int count, Array<AnimalView> animalsSetItem) {
        animalViewHaveItemBoom = animalsSetItem.random();
        animalViewHaveItemBoom.setItemView(Item.Name.itemBoom, null);
        animalViewHaveItemBoom.itemView.countBoom = count;
        animalViewHaveItemBoom.itemView.info(count);
    }

    /**
     * Draws the cage animals first, then the keys: a key candidate whose id is in the cage branch
     * list is discarded and another is drawn, and running out of candidates drops the item. With
     * count 1 the colour of the single pair is chosen at random; any other count places one gold
     * and one silver pair, with both keys checked against the combined list from the two cage
     * branches.
     */
    private void itemCage(int count, Array<AnimalView> animalsSetItem) {
        if (count == 1) {
            AnimalView animalCage = animalsSetItem.random();
            animalsSetItem.removeValue(animalCage, false);
            IntArray listCannotUse = new IntArray();
            listIdAnimalCannotUseItem(listCannotUse, animalCage);

            AnimalView animalKey = animalsSetItem.random();
            animalsSetItem.removeValue(animalKey, false);

            while (listCannotUse.contains(animalKey.id)) {
                if (animalsSetItem.size == 0) {
                    this.item = null;
                    return;
                }
                animalKey = animalsSetItem.random();
                animalsSetItem.removeValue(animalKey, false);
            }

            boolean gold = MathUtils.randomBoolean();


            setItemForAnimal(
                animalCage,
                gold ? Item.Name.itemCageGold : Item.Name.itemCageSilver,
                animalKey,
                gold ? Item.Name.itemKeyGold : Item.Name.itemKeySilver
            );
        } else {
            AnimalView animalCageGold = animalsSetItem.random();
            animalsSetItem.removeValue(animalCageGold, false);
            AnimalView animalCageSilver = animalsSetItem.random();
            animalsSetItem.removeValue(animalCageSilver, false);
            IntArray listCannotUseCageGold = new IntArray();

            listIdAnimalCannotUseItem(listCannotUseCageGold, animalCageGold);
            listIdAnimalCannotUseItem(listCannotUseCageGold, animalCageSilver);
            /////// key gold
            AnimalView animalKeyGold = animalsSetItem.random();
            animalsSetItem.removeValue(animalKeyGold, false);

            while (listCannotUseCageGold.contains(animalKeyGold.id)) {
                if (animalsSetItem.size == 0) {
                    this.item = null;
                    return;
                }
                animalKeyGold = animalsSetItem.random();
                animalsSetItem.removeValue(animalKeyGold, false);
            }
            //// key silver
            AnimalView animalKeySilver = animalsSetItem.random();
            animalsSetItem.removeValue(animalKeySilver, false);
            while (listCannotUseCageGold.contains(animalKeySilver.id)) {
                if (animalsSetItem.size == 0) {
                    this.item = null;
                    return;
                }
                animalKeySilver = animalsSetItem.random();
                animalsSetItem.removeValue(animalKeySilver, false);
            }


            setItemForAnimal(
                animalCageGold,
                Item.Name.itemCageGold,
                animalKeyGold,
                Item.Name.itemKeyGold
            );
            setItemForAnimal(
                animalCageSilver,
                Item.Name.itemCageSilver,
                animalKeySilver,
                Item.Name.itemKeySilver
            );
        }
    }

    /**
     * Same draw as a single cage, but the cage side gets a gold cage view that is hidden at once
     * and the key side gets a clock; a count other than 1 places nothing.
     */
    private void itemClock(int count, Array<AnimalView> animalsSetItem) {
        if (count == 1) {
            AnimalView animalCage = animalsSetItem.random();
            animalsSetItem.removeValue(animalCage, false);
            IntArray listCannotUse = new IntArray();
            listIdAnimalCannotUseItem(listCannotUse, animalCage);

            AnimalView animalKey = animalsSetItem.random();
            animalsSetItem.removeValue(animalKey, false);
            while (listCannotUse.contains(animalKey.id)) {
                if (animalsSetItem.size == 0) {
                    this.item = null;
                    return;
                }
                animalKey = animalsSetItem.random();
                animalsSetItem.removeValue(animalKey, false);
            }
            setItemForAnimal(animalCage, Item.Name.itemCageGold, animalKey, Item.Name.itemClock);
            animalCage.itemView.hide();
        }
    }

    /**
     * The drawn cage animals get an ice view, and each key animal gets the Item.Name constant
     * whose ordinal equals that cage animal's id, so a cage animal with id 4 gives its key
     * values()[4]. Count 1 places one pair; any other count places two pairs, both keys checked
     * against the ids from both cage branches.
     */
    private void itemHammer(int count, Array<AnimalView> animalsSetItem) {
        if (count == 1) {
            AnimalView animalCage = animalsSetItem.random();
            animalsSetItem.removeValue(animalCage, false);
            IntArray listCannotUse = new IntArray();
            listIdAnimalCannotUseItem(listCannotUse, animalCage);

            AnimalView animalKey = animalsSetItem.random();
            animalsSetItem.removeValue(animalKey, false);
            while (listCannotUse.contains(animalKey.id)) {
                if (animalsSetItem.size == 0) {
                    this.item = null;
                    return;
                }
                animalKey = animalsSetItem.random();
                animalsSetItem.removeValue(animalKey, false);
            }
            setItemForAnimal(animalCage, Item.Name.itemIce, animalKey, Item.Name.values()[animalCage.id]);
        } else {
            AnimalView animalCageGold = animalsSetItem.random();
            animalsSetItem.removeValue(animalCageGold, false);
            AnimalView animalCageSilver = animalsSetItem.random();
            animalsSetItem.removeValue(animalCageSilver, false);
            IntArray listCannotUse = new IntArray();

            listIdAnimalCannotUseItem(listCannotUse, animalCageGold);
            listIdAnimalCannotUseItem(listCannotUse, animalCageSilver);
            AnimalView animalKeyGold = animalsSetItem.random();
            animalsSetItem.removeValue(animalKeyGold, false);
            while (listCannotUse.contains(animalKeyGold.id)) {
                if (animalsSetItem.size == 0) {
                    this.item = null;
                    return;
                }
                animalKeyGold = animalsSetItem.random();
                animalsSetItem.removeValue(animalKeyGold, false);
            }
            AnimalView animalKeySilver = animalsSetItem.random();
            animalsSetItem.removeValue(animalKeySilver, false);
            while (listCannotUse.contains(animalKeySilver.id)) {
                if (animalsSetItem.size == 0) {
                    this.item = null;
                    return;
                }
                animalKeySilver = animalsSetItem.random();
                animalsSetItem.removeValue(animalKeySilver, false);
            }
            setItemForAnimal(animalCageGold, Item.Name.itemIce, animalKeyGold, Item.Name.values()[animalCageGold.id]);
            setItemForAnimal(animalCageSilver, Item.Name.itemIce, animalKeySilver, Item.Name.values()[animalCageSilver.id]);
        }
    }

    /**
     * Adds the ids of the animal's branch from slot 0 up to and including the animal itself, then
     * stops. Example: branch ids 3, 5, 2 with the animal in slot 1 adds 3 and 5, so later key
     * draws reject animals with id 3 or 5. The list is filled in place and also returned.
     */
    private IntArray listIdAnimalCannotUseItem(IntArray listCannotUse, AnimalView animal) {
        for (AnimalView other : branches.get(animal.indexBranch).animalViews) {
            listCannotUse.add(other.id);
            if (other == animal) {
                break;
            }
        }
        return listCannotUse;
    }

    /**
     * The holder's view gets no link, while the key's view is given the holder animal as its
     * target.
     */
    private void setItemForAnimal(AnimalView animalSetItem, Item.Name nameItem, AnimalView animalKey, Item.Name nameKey) {
        animalSetItem.setItemView(nameItem, null);
        animalKey.setItemView(nameKey, animalSetItem);
    }

    /**
     * Appends an empty branch at the next index, told that the branch count is now index + 1, with
     * positions for totalAnimalInBranch slots but no animals; it slides in from the same side as
     * rows of the same parity in the constructor.
     */
    public void addBranchItem() {
        int    indexBranch = branches.size;
        int                sign        = indexBranch % 2 != 0 ? 0 : 1;
        BranchView         branch      = new BranchView(indexBranch, parent, indexBranch + 1);
        final int          signSet     = branch.left ? 1 : -1; // 1 left, -1 right
        for (int j = 0; j < ConfigGame.totalAnimalInBranch; j++) {
            // 1 = center alignment
            branch.posAnimals[j] = new Vector2(
                branch.image.getX(Align.center)
                    - ConfigGame.delXAnimalFromBranchCenter * signSet
                    + ConfigGame.delAnimal.x * j * signSet,
                branch.image.getY(Align.center) + ConfigGame.delAnimal.y
            );
        }
        this.branches.add(branch);
        branch.image.moveBy((sign != 0 ? -1 : 1) * ScreenManager.screenWidth, 0);
        // Same distance as the offset above with the sign reversed, so the branch ends at its
        // laid-out place.
        branch.image.addAction(Actions.moveBy(-(sign == 0 ? 1 : -1) * ScreenManager.screenWidth, 0, 0.5f, Interpolation.fastSlow));

        //update pos branch old
        for (int i = 0; i < branches.size - 1; i++) {
            if ((sign != 0 && i % 2 == 0)
                || (sign == 0 && i % 2 != 0)) {
                branches.get(i).updatePos(branches.size);
            }
        }

        // Touch is enabled on every branch, including any disabled earlier.
        for (BranchView branchS : branches) {
            branchS.actorTouch.setTouchable(Touchable.enabled);
        }
    }

    /**
     * handing animal have item bomb is started
     */
    public void lose(final AnimalView animalBomb) {
        // Touch is cut at once; the blast runs after 1 s and the lose screen after a further 1.5
        // s, 2.5 s from the call, because a sequence runs its delays in turn. The failure is
        // tracked immediately, not when the screen appears.
        final GameScreen       gameScreen  = GameScreen.get();
        gameScreen.disTouchable();
        //animal anim bomb
        animalBomb.addAction(Actions.sequence(
            Actions.delay(1.0f, Actions.run(new Runnable() {
                @Override public void run() {
                    Sounds.bomb.play();
                    new EffectActor("boom")
                        .addToGroup(ScreenManager.layer(LayerType.other))
                        .setCenterAt(UiBuilder.centerInStage(animalBomb.itemView.item))
                        .seek(4f)
                        .start();
                    // Every branch stops taking touches and every animal still in a slot is sent
                    // off toward its branch's side.
                    for (BranchView branch : branches) {
                        branch.canTouch = false;
                        for (AnimalView animal : branch.animalViews) {
                            if (animal != null) {
                                animal.moveItemBoom(branch.left);
                            }
                        }
                    }
                }
            })),
            Actions.delay(1.5f, Actions.run(new Runnable() {
                @Override public void run() {
                    LoseScreen.get().show();
                }
            }))
        ));

        ZenUtils.trackLevelFailed(UserData.get().level, (int) timeSpentLevel);
    }

    /**
     * Clears the bomb only when the given animal is the current holder; any other animal is
     * ignored.
     */
    public void setDoneItemBoom(AnimalView animalView) {
        if (animalViewHaveItemBoom != null && animalViewHaveItemBoom == animalView) {
            animalViewHaveItemBoom.itemView = null;
            animalViewHaveItemBoom = null;
        }
    }

    /**
     * Needs a current holder: it plays the holder's blast action and then drops both references.
     */
    public void setRemoveItemBoom() {
        animalViewHaveItemBoom.itemView.actionBoom();
        animalViewHaveItemBoom.itemView = null;
        animalViewHaveItemBoom = null;
    }

    /**
     * Items whose lock() returns false are finished and detached; locked ones stay in place.
     */
    public void setRemoveItemCage() {
        for (AnimalView animal : animals) {
            if (animal.itemView != null && !animal.itemView.lock()) {
                animal.actionDoneItem();
                animal.itemView = null;
            }
        }
    }

    /**
     * Empties every slot, hides items, plays the win animation and, 1 s later, hands each animal
     * to doneSkipLevel with its slot index and side. Its first callback is win, so the win screen
     * appears once the last animal reports back.
     */
    public void skipLevel() {
        final Array<Object> listCoin = new Array<Object>();
        final Array<Object> listCoin4 = new Array<Object>();

        for (final BranchView branch : branches) {
            branch.canTouch = false;
            for (int i = 0; i < branch.animalViews.length; i++) {
                final AnimalView animal = branch.animalViews[i];
                if (animal != null) {
                    branch.animalViews[i] = null;
                    if (animal.itemView != null) {
                        animal.itemView.hide();
                    }
                    final int j = i;
                    animal.toFront();
                    animal.animation(AnimalView.State.win);
                    animal.addAction(
                        Actions.delay(1f, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                animal.doneSkipLevel(
                                    j, branch.left,
                                    () -> win(animal),
                                    () -> {
                                        // listCoin and listCoin4 serve only as counters: each coin
                                        // sound plays at most 4 times, however many animals call
                                        // back.
                                        if (listCoin.size < 4) {
                                            Sounds.coin.play();
                                            listCoin.add(Sounds.coin);
                                        }
                                    },
                                    () -> {
                                        if (listCoin4.size < 4) {
                                            Sounds.coin4.play();
                                            listCoin4.add(Sounds.coin4);
                                        }
                                    }
                                );
                            }
                        }))
                    );
                }
            }
        }
        // The coin update with 4 runs 1.5 s later as an action on the board.
        GameUtil.addRunnableAction(
            GameScreen.get().board,
            1.5f,
            () -> {
                Player.get().isUpdateCoinAndSave(4);
            }
        );
        // The slots have been emptied, so stored moves no longer match the board and are dropped.
        listUndo.clear();
    }

    /**
     * Returns false when nothing is stored. For each animal in the last group, the top entry of
     * its index lists is its current slot: that slot is cleared, the entry popped, and the new top
     * names the slot it returns to. This needs at least two entries per animal, since both lists
     * are peeked again after the pop.
     */
    public boolean undo() {
        if (listUndo.isEmpty()) {
            return false;
        }
        final Array<AnimalView> listExit = listUndo.peek();
        for (AnimalView animal : listExit) {
            int indexBranch = animal.listIndexBranch.peek();
            int indexAnimalInBranch = animal.listIndexInBranch.peek();
            branches.get(indexBranch).animalViews[indexAnimalInBranch] = null;
            animal.listIndexBranch.removeIndex(animal.listIndexBranch.size - 1);
            animal.listIndexInBranch.removeIndex(animal.listIndexInBranch.size - 1);
            indexBranch = animal.listIndexBranch.peek();
            indexAnimalInBranch = animal.listIndexInBranch.peek();
            branches.get(indexBranch).animalViews[indexAnimalInBranch] = animal;
            animal.move(branches.get(indexBranch).posAnimals[indexAnimalInBranch], indexAnimalInBranch, null);
        }
        // Removes by identity the group just reverted.
        listUndo.removeValue(listExit, true);
        return true;
    }

    /**
     * noContain true sets doneItemBoom on the holder, and while that flag is set every call
     * returns at once. Otherwise each call lowers the countdown by one: at 3 a repeating grey and
     * white flash starts, and the call that takes it from 1 to 0 starts lose. From 4, calls show 3
     * (flash begins), 2, 1, then 0 together with lose.
     */
    public void updateItemBoom(boolean noContain) {
        if (animalViewHaveItemBoom != null) {
            if (noContain) {
                animalViewHaveItemBoom.doneItemBoom = true;
            }

            if (animalViewHaveItemBoom.doneItemBoom) {
                return;
            }

            if (animalViewHaveItemBoom.itemView.countBoom - 1 == 0) {
                lose(animalViewHaveItemBoom);
            }

            animalViewHaveItemBoom.itemView.lbInfo
                .setText(--animalViewHaveItemBoom.itemView.countBoom);
            if (animalViewHaveItemBoom.itemView.countBoom == 3) {
                Sounds.warningBoom2.play();
                animalViewHaveItemBoom.itemView.item.addAction(Actions.forever(Actions.sequence(
                    Actions.color(Color.LIGHT_GRAY, 0.5f),
                    Actions.color(Color.WHITE, 0.5f))));
            }
            // warningBoom plays on every counting call, including the one that starts lose.
            Sounds.warningBoom.play();
        }
    }

    /**
     * levelMax is read before saving, so the win screen receives the value from before any
     * increment. save is called only when levelMax is not ahead of the current level, and the
     * callback it gets raises levelMax only while levelMax + 1 stays below the level total, which
     * keeps it below the total.
     */
    public void win(AnimalView animalView) {
        animals.removeValue(animalView, true);
        if (animals.isEmpty()) {
            GameScreen.get().disTouchable();
            int level = UserData.get().levelMax;
            if (UserData.get().levelMax <= UserData.get().level) {
                UserData.get().save(() -> {
                    if (UserData.get().levelMax + 1 < GameController.get().totalLevel()) {
                        UserData.get().levelMax++;
                    }
                });
            }
            WinScreen.get().show(level);

            // Tracked with the elapsed time cut to whole seconds.
            ZenUtils.trackLevelCompleted(UserData.get().level, (int) timeSpentLevel);
        }
    }
}
