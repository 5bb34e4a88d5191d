/*
 * A fluent helper that creates scene2d actors and sets their position, size, look, text and click
 * behaviour. Every factory and of() retarget one shared static instance, so a builder returned
 * earlier points at whichever actor was set last. Finish a chain, or keep the actor with get(),
 * before starting another. Factories center each new actor on its parent's origin. Labels from
 * labelWithFont refit their text on each setText once setProgress has stored a value in the
 * actor's user-object map, which getData and setData manage.
 */
package app.ui;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.assets.registry.AssetRegistry;
import app.audio.sound.Sounds;
import app.core.Callbacks;
import app.core.ScreenManager;
import app.ui.fonts.Fonts;

import game.logic.other.Asset;
import game.logic.zenUtils.ZenUtils;

public class UiBuilder {

    /**
     * The current target of every instance method; a null target makes them throw
     * NullPointerException.
     */
    public Actor actor;

    public static UiBuilder of(Actor actor) {
        // Returns the shared instance, not a new builder.
        return instance.setActor(actor);
    }

    public static UiBuilder image(String path) {
        Actor actor = new Image(AssetRegistry.getTexture(path));
        actor.setName(path);
        // Records the path for each image; the path is also set as the actor's name, which
        // onClickTracked reports.
        namesByActor.put(of(actor).actor, path);
        return wrapCentered(actor);
    }

    public static UiBuilder fromDrawable(TextureRegion drawable) {
        return wrapCentered(new Image(drawable));
    }

    public static UiBuilder label(Object text) {
        return labelWithFont(text.toString(), Fonts.whiteFont);
    }

    public static UiBuilder textLabel() {
        return label("text");
    }

    public static UiBuilder createBox(int width, int height) {
        // A white image tinted with color() serves as a solid box of the given size.
        return wrapCentered(new Image(Asset.get().white)).size(
                width,
                height
        );
    }

    public static UiBuilder addCenteredBox(Group parent) {
        // A black overlay at 70% opacity, scaled 1.5 about its center so its edges lie past the
        // screen. For example, a 1280x720 box covers 1920x1080 centered on the stage.
        return createBox(ScreenManager.screenWidth, ScreenManager.screenHeight)
                .scale(1.5f)
                .color(Color.BLACK)
                .alpha(0.7f)
                .centerOnStage()
                .addTo(parent);
    }

    public static UiBuilder fromRegion(TextureRegionDrawable region) {
        return wrapCentered(new Image(region));
    }

    public static UiBuilder labelWithFont(Object text, BitmapFont font) {
        // Subclassed so that text changes can refit and so that font scale is relative to the
        // font's own scale.
        Label label = new Label(text.toString(), new Label.LabelStyle(font, Color.WHITE)) {

            @Override
            public void setText(CharSequence newText) {
                super.setText(newText);
                // a ratio stored under the empty key enables fitting the text
                Float ratio = (Float) getData(this, "");
                if (ratio != null) {
                    fitText(
                            this,
                            getWrap(),
                            ratio
                    );
                }
            }

            @Override
            public void setFontScale(float fontScale) {
                // Multiplies by the font's scale, so a font scaled 2 with setFontScale(0.5) draws
                // at 1. fitText also goes through this, so its numbers match the plain scale only
                // when the font scale is 1.
                super.setFontScale(fontScale * font.getScaleX());
            }
        };

        label.setAlignment(Align.center);
        label.setTouchable(Touchable.disabled);
        return wrapCentered(label).text(text);
    }

    public static UiBuilder wrapCentered(Actor actor) {
        return instance.setActor(actor).center();
    }

    public static UiBuilder wrapImage(Table drawable) {
        return wrapCentered(new ScrollPane(drawable));
    }

    public UiBuilder setActor(Actor actor) {
        this.actor = actor;
        return this;
    }

    /**
     * A single shared builder, reused by every factory and of() call.
     */
    public static UiBuilder instance = new UiBuilder();

    public UiBuilder() {
    }

    public UiBuilder zIndex(int zIndex) {
        actor.setZIndex(zIndex);
        return this;
    }

    public Label asLabel() {
        return (Label) actor;
    }

    public UiBuilder center() {
        // For example, a 100x40 actor goes to (-50, -20). The centered origin makes scale and
        // rotation pivot about the middle.
        actor.setPosition(0, 0, Align.center);
        actor.setOrigin(Align.center);
        return this;
    }

    public UiBuilder moveBy(float x, float y) {
        actor.moveBy(x, y);
        return this;
    }

    public UiBuilder moveX(float x) {
        return moveBy(x, 0);
    }

    public UiBuilder moveY(float y) {
        return moveBy(0, y);
    }

    public UiBuilder origin(int align) {
        actor.setOrigin(align);
        return this;
    }

    public UiBuilder addTo(Group parent) {
        // A null parent leaves the actor unparented.
        if (parent != null) parent.addActor(actor);
        return this;
    }

    public UiBuilder centerOnStage() {
        // Integer halves of the screen size, e.g. a width of 1281 gives 640. This centers on the
        // stage only when the parent sits at the stage origin.
        return position(
                ScreenManager.screenWidth / 2,
                ScreenManager.screenHeight / 2
        );
    }

    public UiBuilder position(float x, float y) {
        return positionAligned(x, y, Align.center);
    }

    public UiBuilder positionAligned(float x, float y, int align) {
        actor.setPosition(
                x,
                y,
                align
        );
        return this;
    }

    public UiBuilder positionAt(Vector2 pos) {
        return positionAtAligned(
                pos,
                Align.center
        );
    }

    public UiBuilder positionAtAligned(Vector2 pos, int align) {
        return positionAligned(pos.x, pos.y, align);
    }

    public UiBuilder alignTo(Actor other) {
        // Reads the other actor's center in that actor's parent space, so the result lines up only
        // when both actors share a parent.
        return position(
                other.getX(Align.center),
                other.getY(Align.center)
        );
    }

    public UiBuilder alignToAligned(Actor other, int otherAlign, int align) {
        return positionAligned(
                other.getX(otherAlign),
                other.getY(otherAlign),
                align
        );
    }


    public UiBuilder matchSize(Actor other) {
        // Also moves other to (0, 0), so when other is a child of the target it fills the target
        // exactly; DualButton and PausableGroup rely on this.
        sizeOf(other);
        other.setPosition(0, 0);
        return this;
    }

    public UiBuilder rotation(float val) {
        actor.setRotation(val);
        return this;
    }

    public UiBuilder action(Action action) {
        actor.addAction(action);
        return this;
    }

    public UiBuilder scale(float val) {
        // On a PausableGroup, any value other than 1 turns its transform on.
        actor.setScale(val);
        return this;
    }

    public UiBuilder align(int align) {
        // Only Label, TextField and TextArea take an alignment; other actors are left unchanged.
        if (actor instanceof Label) {
            ((Label) actor).setAlignment(align);
        } else if (actor instanceof TextField) {
            ((TextField) actor).setAlignment(align);
        } else if (actor instanceof TextArea) {
            ((TextArea) actor).setAlignment(align);
        }
        return this;
    }

    public UiBuilder scaleX(float val) {
        actor.setScaleX(val);
        return this;
    }

    public UiBuilder alpha(float alpha) {
        actor.getColor().a = alpha;
        return this;
    }

    public static UiBuilder dualButton(String first, String second) {
        // Each image() call retargets the shared builder, so get() must run before the next call.
        // The DualButton constructor retargets it again before wrapCentered points it at the new
        // button.
        return
                wrapCentered(
                        new DualButton(
                                (Image) image(first).get(),
                                (Image) image(second).get()
                        )
                );
    }

    public UiBuilder sizeOf(Actor other) {
        return size(
                other.getWidth(),
                other.getHeight()
        );
    }

    public UiBuilder size(float width, float height) {
        actor.setSize(
                width,
                height
        );
        return this;
    }

    public UiBuilder fullScreen() {
        return size(
                ScreenManager.screenWidth,
                ScreenManager.screenHeight
        );
    }

    public UiBuilder scaleUniform(float scale) {
        // Changes size, not scale: scaleUniform(2) on a 40x20 actor makes it 80x40 and leaves
        // getScaleX at 1.
        return scaleBy(scale, scale);
    }

    public UiBuilder scaleBy(float x, float y) {
        return sizeRelativeTo(
                actor,
                x,
                y
        );
    }

    public UiBuilder sizeRelativeTo(Actor other, float x, float y) {
        return size(other.getWidth() * x, other.getHeight() * y);
    }

    public UiBuilder color(Color color) {
        actor.setColor(color);
        return this;
    }

    public UiBuilder setDrawable(TextureRegionDrawable region) {
        ((Image) actor).setDrawable(region);
        return this;
    }

    public UiBuilder enabled(boolean enabled) {
        actor.setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
        return this;
    }

    /**
     * Filled by image() with each image's texture path; the keys hold references to those actors.
     */
    public static ObjectMap<Actor, String> namesByActor = new ObjectMap<>();

    public UiBuilder onClickTracked(Runnable callback) {
        // Uses the actor's name, which image() sets to the texture path; an unnamed actor passes
        // null to the tracker.
        return trackedClick(actor.getName(), callback);
    }

    public UiBuilder trackedClick(String name, Runnable callback) {
        return addClickListener(
                true,
                true,
                true,
                () -> {
                    // Tracking runs before the callback, on the same click.
                    ZenUtils.trackButton(name);
                    Callbacks.wrapCallback(callback);
                }
        );
    }

    public UiBuilder onClick(Runnable onClick) {
        return addClickListener(
                true,
                true,
                true,
                onClick
        );
    }

    public UiBuilder onClickNoAnim(Runnable onClick) {
        // Keeps the sound and the hover dimming but skips the bounce.
        return addClickListener(
                true,
                false,
                true,
                onClick
        );
    }

    public static TextureRegionDrawable regionOf(TextureRegion drawable) {
        return new TextureRegionDrawable(drawable);
    }

    public static TextureRegionDrawable regionOfPath(String path) {
        return regionOf(AssetRegistry.getTexture(path));
    }

    public static Object getData(Actor actor, String name) {
        Object object = actor.getUserObject();
        // Any user object that is not a map counts as no data.
        if (object == null || !(object instanceof ObjectMap)) {
            return null;
        }
        return ((ObjectMap<String, Object>) object).get(name);
    }

    public static void setData(Actor actor, String name, Object data) {
        ObjectMap<String, Object> mapData;

        Object object = actor.getUserObject();

        // A user object that is not a map is replaced by the new map and is lost.
        if (object == null || !(object instanceof ObjectMap)) {
            mapData = new ObjectMap<>();
            actor.setUserObject(mapData);
        } else {
            mapData = (ObjectMap<String, Object>) object;
        }

        mapData.put(name, data);
    }

    public static UiBuilder group() {
        // A table aligned to the top, so its rows stack from its top edge.
        return wrapCentered(new Table().top());
    }

    public UiBuilder addClickListener(boolean playSound, boolean animate, boolean animateColor, Runnable onClick) {
        Actor target = actor;

        // A centered origin makes the bounce scale about the middle.
        target.setOrigin(Align.center);
        target.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Only button 0, the primary mouse button or a touch, triggers the click.
                        if (event.getButton() != 0) return;

                        if (playSound) {
                            Sounds.click.play();
                        }
                        if (animate) {
                            // Scales to 0.98 and back to 1 over 0.1 s each, so the click always
                            // ends at scale 1 whatever the scale was before.
                            bounce(
                                    target,
                                    1,
                                    0.02f,
                                    0.1f
                            );
                        }
                        Callbacks.wrapCallback(onClick);
                    }

                    @Override
                    public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                        // Responds only to pointer 0, so extra touches don't dim the actor. Enter
                        // sets alpha to 0.7 and exit sets it to 1, overwriting any alpha set
                        // earlier with alpha().
                        if (pointer == 0) {
                            if (animateColor) {
                                target.getColor().a = 0.7f;
                            }
                        }
                    }

                    @Override
                    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
                        if (pointer == 0) {
                            if (animateColor) {
                                target.getColor().a = 1f;
                            }
                        }
                    }
                }
        );
        return this;
    }


    public UiBuilder text(Object text) {
        return setText(text.toString());
    }

    public UiBuilder setText(String text) {
        if (actor instanceof Label) {
            asLabel().setText(text);
        } else if (actor instanceof TextField) {
            ((TextField) actor).setText(text);
        } else if (actor instanceof TextArea) {
            ((TextArea) actor).setText(text);
        }
        return this;
    }

    // shrinks the font scale until the text fits the label's height (when wrapping) or width
    public static Label fitText(Label label, boolean disableWrap, float wrapWidth) {
        // A true disableWrap with a nonzero height selects height fitting; otherwise the label is
        // fitted by width.
        boolean wrapping = disableWrap && label.getHeight() != 0;

        if (wrapping) {
            if (label.getPrefHeight() <= label.getHeight()) {
                return label;
            }
            float scale = label.getFontScaleX();
            // Tries 100%, 90%, down to 10% of the starting scale and keeps the first that fits,
            // staying at 10% if none does. If the preferred height scales linearly, 50 at full
            // scale in a box 30 high stops at 0.6.
            for (int n = 10; n > 0; n--) {
                label.setFontScale((n * 0.1f) * scale);
                if (label.getPrefHeight() <= label.getHeight()) {
                    break;
                }
            }
        } else {
            if (label.getPrefWidth() <= label.getWidth()) {
                return label;
            }
            // Shrinks proportionally in one step: a width of 100 with a preferred width of 200 at
            // scale 1 gives 0.5.
            label.setFontScale(label.getFontScaleX() * label.getWidth() / label.getPrefWidth());
        }

        return label;
    }

    public UiBuilder setProgress(float progress, boolean disableWrap) {
        if (actor instanceof Label) {
            // Stores the value under the key that the setText override checks. Labels not made by
            // labelWithFont keep the value but never refit.
            setData(
                    actor,
                    "",
                    progress
            );

            if (disableWrap) {
                // A true value turns wrapping on, so fitText then fits by height; false leaves
                // wrapping as it was.
                setWrapping(true);
            }

            Label label = asLabel();
            // Setting the same text again runs the override, which refits now.
            label.setText(
                    label.getText()
            );
        }
        return this;
    }

    public UiBuilder setProgressNoWrap(float progress) {
        return setProgress(progress, false);
    }

    public UiBuilder setProgressWithWrap(float progress) {
        return setProgress(progress, true);
    }

    public UiBuilder setWrapping(boolean val) {
        if (actor instanceof Label) {
            asLabel().setWrap(val);
        }
        return this;
    }

    public UiBuilder visible(boolean val) {
        actor.setVisible(val);
        return this;
    }

    public UiBuilder setImage(String path) {
        return setDrawable(
                regionOfPath(path)
        );
    }

    public UiBuilder toBack() {
        actor.toBack();
        return this;
    }

    public UiBuilder toFront() {
        actor.toFront();
        return this;
    }

    public UiBuilder clearActions() {
        actor.clearActions();
        return this;
    }

    public static Vector2 localToStage(Actor actor, float x, float y) {
        // Walks up the parent chain, so for an actor not on a stage the result is relative to its
        // topmost ancestor.
        return actor.localToStageCoordinates(new Vector2(x, y));
    }

    public static Vector2 centerInStage(Actor actor) {
        return localToStage(
                actor,
                actor.getWidth() / 2,
                actor.getHeight() / 2
        );
    }

    public static void bounce(Actor actor, float scale, float offsetScale, float duration) {
        bounceTo(
                actor,
                scale,
                offsetScale,
                duration
        );
    }

    public static void bounceTo(Actor actor, float scale, float offsetScale, float duration) {
        // Dips to scale minus offsetScale, then returns to scale, each over duration. For example,
        // 1, 0.02 and 0.1 give 0.98, then 1, over 0.2 s in total.
        float scale2 = scale - offsetScale;
        actor.addAction(
                Actions.sequence(
                        Actions.scaleTo(
                                scale2,
                                scale2,
                                duration
                        ),
                        Actions.scaleTo(
                                scale,
                                scale,
                                duration
                        )
                )
        );
    }

    public UiBuilder setFontScale(float val) {
        // For labels from labelWithFont, the value is multiplied by the font's own scale.
        if (actor instanceof Label) {
            ((Label) actor).setFontScale(val);
        }
        return this;
    }

    public <T> T get() {
        // An unchecked cast: a wrong type fails with ClassCastException where the result is
        // assigned, not here.
        return (T) actor;
    }
}
