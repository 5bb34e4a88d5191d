/*
 * A scene2d group for one skin tile. The second constructor adds the box, sizes the group to it,
 * then adds the picture and a hidden tick. The shop constructor also adds one buy button: a video
 * button when the skin's number is in the tab's video list, a coin button otherwise. Shop tiles
 * follow ShopModel states through update(State); owned-list tiles use update(boolean) and
 * clickOwned to keep one tick among siblings.
 */
package game.logic.view.shop;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.IntArray;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.core.ActionUtils;
import app.ui.PausableGroup;
import app.ui.UiBuilder;

import game.logic.model.ShopModel;
import game.logic.other.ConfigGame;
import game.logic.view.ButtonBuy;
import game.logic.view.ButtonVideo;

/**
 * A skin's box: its picture, a tick when it is owned (in the shop) or worn (in the owned list),
 * and in the shop the button that gets it, for coins or for a video.
 */
public class BoxSkin extends PausableGroup {
    /**
     * Only one of btBuy and btVideo is set, and only by the shop constructor; both stay null in
     * the owned list.
     */
    public ButtonBuy btBuy;
    public ButtonVideo btVideo;
    /**
     * The constructors set only id; index and idSkin are left to callers.
     */
    public int id, index, idSkin;
    private Image box, tick;

    public BoxSkin(ShopView.Type type, int num, String image, float scale, float dy) {
        this(image, num, scale, dy);
        // The video list is chosen by tab; any type other than animal or branch uses the
        // background list.
        int[] video = type == ShopView.Type.animal ? ConfigGame.skinVideoAnimal
                : type == ShopView.Type.branch ? ConfigGame.skinVideoBranch : ConfigGame.skinVideoBackground;
        // IntArray wraps the plain array so contains can be used.
        PausableGroup button = new IntArray(video).contains(num) ? (btVideo = new ButtonVideo())
                : (btBuy = new ButtonBuy(ConfigGame.coinBuyShop));
        // The button is scaled to 80%, aligned bottom to the box's bottom, and raised 8 units.
        UiBuilder.of(button).scaleUniform(0.8f).alignToAligned(box, Align.bottom, Align.bottom).moveY(8).addTo(this);
    }

    public BoxSkin(String image, int id, float scale, float dy) {
        this.id = id;
        box = UiBuilder.image("boxIconItem").addTo(this).get();
        // The box is added first, so the group takes its size before the picture and tick are laid
        // out against it.
        UiBuilder.of(this).matchSize(box);
        UiBuilder.image(image).scaleUniform(scale).alignTo(box).moveY(dy).addTo(this);
        // The tick's centre sits on the box's top-right corner, and it starts hidden.
        tick = UiBuilder.image("tick").alignToAligned(box, Align.topRight, Align.center).visible(false).addTo(this).get();
    }

    public void update(ShopModel.State state) {
        // Only the claim state counts as owned. Owning hides whichever button exists and shows the
        // tick.
        boolean owned = state == ShopModel.State.claim;
        if (btBuy != null) btBuy.setVisible(!owned);
        if (btVideo != null) btVideo.setVisible(!owned);
        tick.setVisible(owned);
    }

    public void update(boolean selected) {
        tick.setVisible(selected);
    }

    public void clickOwned(Runnable onClick) {
        // Clears the tick on every BoxSkin in the same parent, then ticks this one, so one tick
        // shows among siblings; onClick runs after that.
        ActionUtils.onClick(this, () -> {
            for (Actor sibling : getParent().getChildren())
                if (sibling instanceof BoxSkin) ((BoxSkin) sibling).update(false);
            update(true);
            onClick.run();
        });
    }
}
