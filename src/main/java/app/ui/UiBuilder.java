package app.ui;

import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;

import e.b.a.u.s.o_2;
import e.b.a.w.p;
import e.b.a.y.a.a;
import e.b.a.y.a.b_2;
import e.b.a.y.a.e_2;
import e.b.a.y.a.f_2;
import e.b.a.y.a.i_2;
import e.b.a.y.a.k.g_2;
import e.b.a.y.a.k.j_2;
import e.b.a.y.a.k.r;
import e.b.a.y.a.l.l_2;

import app.assets.registry.AssetRegistry;
import app.audio.sound.Sounds;
import app.core.Callbacks;
import app.core.ScreenManager;
import app.ui.fonts.Fonts;

import game.logic.other.Asset;
import game.logic.zenUtils.ZenUtils;

public class UiBuilder {

    public b_2 actor;

    public static UiBuilder of(b_2 actor) {
        return instance.setActor(actor);
    }

    public static UiBuilder image(String path) {
        b_2 actor = new e.b.a.y.a.k.d_2(AssetRegistry.getTexture(path));
        actor.setName(path);
        namesByActor.put(of(actor).actor, path);
        return wrapCentered(actor);
    }

    public static UiBuilder fromDrawable(o_2 drawable) {
        return wrapCentered(new e.b.a.y.a.k.d_2(drawable));
    }

    public static UiBuilder label(Object text) {
        return labelWithFont(text.toString(), Fonts.whiteFont);
    }

    public static UiBuilder textLabel() {
        return label("text");
    }

    public static UiBuilder createBox(int width, int height) {
        return wrapCentered(new e.b.a.y.a.k.d_2(Asset.get().white)).size(
                width,
                height
        );
    }

    public static UiBuilder addCenteredBox(e_2 parent) {
        return createBox(ScreenManager.screenWidth, ScreenManager.screenHeight)
                .scale(1.5f)
                .color(e.b.a.u.b_2.e)
                .alpha(0.7f)
                .centerOnStage()
                .addTo(parent);
    }

    public static UiBuilder fromRegion(l_2 region) {
        return wrapCentered(new e.b.a.y.a.k.d_2(region));
    }

    public static UiBuilder labelWithFont(Object text, e.b.a.u.s.b_2 font) {
        g_2 label = new g_2(text.toString(), new g_2.a(font, e.b.a.u.b_2.a)) {

            @Override
            public void t(CharSequence newText) {
                super.t(newText);
                // a ratio stored under the empty key enables fitting the text
                Float ratio = (Float) getData(this, "");
                if (ratio != null) {
                    fitText(
                            this,
                            m(),
                            ratio
                    );
                }
            }

            @Override
            public void q(float fontScale) {
                super.q(fontScale * font.K());
            }
        };

        label.o(Align.center);
        label.setTouchable(i_2.disabled);
        return wrapCentered(label).text(text);
    }

    public static UiBuilder wrapCentered(b_2 actor) {
        return instance.setActor(actor).center();
    }

    public static UiBuilder wrapImage(e.b.a.y.a.k.o_2 drawable) {
        return wrapCentered(new j_2(drawable));
    }

    public UiBuilder setActor(b_2 actor) {
        this.actor = actor;
        return this;
    }

    public static UiBuilder instance = new UiBuilder();

    public UiBuilder() {
    }

    public UiBuilder zIndex(int zIndex) {
        actor.setZIndex(zIndex);
        return this;
    }

    public g_2 asLabel() {
        return (g_2) actor;
    }

    public UiBuilder center() {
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

    public UiBuilder addTo(e_2 parent) {
        if (parent != null) parent.addActor(actor);
        return this;
    }

    public UiBuilder centerOnStage() {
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

    public UiBuilder positionAt(p pos) {
        return positionAtAligned(
                pos,
                Align.center
        );
    }

    public UiBuilder positionAtAligned(p pos, int align) {
        return positionAligned(pos.e, pos.f, align);
    }

    public UiBuilder alignTo(b_2 other) {
        return position(
                other.getX(Align.center),
                other.getY(Align.center)
        );
    }

    public UiBuilder alignToAligned(b_2 other, int otherAlign, int align) {
        return positionAligned(
                other.getX(otherAlign),
                other.getY(otherAlign),
                align
        );
    }


    public UiBuilder matchSize(b_2 other) {
        sizeOf(other);
        other.setPosition(0, 0);
        return this;
    }

    public UiBuilder rotation(float val) {
        actor.setRotation(val);
        return this;
    }

    public UiBuilder action(a action) {
        actor.addAction(action);
        return this;
    }

    public UiBuilder scale(float val) {
        actor.setScale(val);
        return this;
    }

    public UiBuilder align(int align) {
        if (actor instanceof g_2) {
            ((g_2) actor).o(align);
        } else if (actor instanceof r) {
            ((r) actor).x(align);
        } else if (actor instanceof e.b.a.y.a.k.p) {
            ((e.b.a.y.a.k.p) actor).x(align);
        }
        return this;
    }

    public UiBuilder scaleX(float val) {
        actor.setScaleX(val);
        return this;
    }

    public UiBuilder alpha(float alpha) {
        actor.getColor().M = alpha;
        return this;
    }

    public static UiBuilder dualButton(String first, String second) {
        return
                wrapCentered(
                        new DualButton(
                                (e.b.a.y.a.k.d_2) image(first).get2(),
                                (e.b.a.y.a.k.d_2) image(second).get2()
                        )
                );
    }

    public UiBuilder sizeOf(b_2 other) {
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
        return scaleBy(scale, scale);
    }

    public UiBuilder scaleBy(float x, float y) {
        return sizeRelativeTo(
                actor,
                x,
                y
        );
    }

    public UiBuilder sizeRelativeTo(b_2 other, float x, float y) {
        return size(other.getWidth() * x, other.getHeight() * y);
    }

    public UiBuilder color(e.b.a.u.b_2 color) {
        actor.setColor(color);
        return this;
    }

    public UiBuilder setDrawable(l_2 region) {
        ((e.b.a.y.a.k.d_2) actor).j(region);
        return this;
    }

    public UiBuilder enabled(boolean enabled) {
        actor.setTouchable(enabled ? i_2.enabled : i_2.disabled);
        return this;
    }

    public static ObjectMap<b_2, String> namesByActor = new ObjectMap<>();

    public UiBuilder onClickTracked(Runnable callback) {
        return trackedClick(actor.getName(), callback);
    }

    public UiBuilder trackedClick(String name, Runnable callback) {
        return addClickListener(
                true,
                true,
                true,
                () -> {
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
        return addClickListener(
                true,
                false,
                true,
                onClick
        );
    }

    public static l_2 regionOf(o_2 drawable) {
        return new l_2(drawable);
    }

    public static l_2 regionOfPath(String path) {
        return regionOf(AssetRegistry.getTexture(path));
    }

    public static Object getData(b_2 actor, String name) {
        Object object = actor.getUserObject();
        if (object == null || !(object instanceof ObjectMap)) {
            return null;
        }
        return ((ObjectMap<String, Object>) object).get(name);
    }

    public static void setData(b_2 actor, String name, Object data) {
        ObjectMap<String, Object> mapData;

        Object object = actor.getUserObject();

        if (object == null || !(object instanceof ObjectMap)) {
            mapData = new ObjectMap<>();
            actor.setUserObject(mapData);
        } else {
            mapData = (ObjectMap<String, Object>) object;
        }

        mapData.put(name, data);
    }

    public static UiBuilder group() {
        return wrapCentered(new e.b.a.y.a.k.o_2().A());
    }

    public UiBuilder addClickListener(boolean playSound, boolean animate, boolean animateColor, Runnable onClick) {
        b_2 target = actor;

        target.setOrigin(Align.center);
        target.addListener(
                new e.b.a.y.a.l.d_2() {
                    @Override
                    public void l(f_2 event, float x, float y) {
                        if (event.q() != 0) return;

                        if (playSound) {
                            Sounds.click.play();
                        }
                        if (animate) {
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
                    public void b(f_2 event, float x, float y, int pointer, b_2 fromActor) {
                        if (pointer == 0) {
                            if (animateColor) {
                                target.getColor().M = 0.7f;
                            }
                        }
                    }

                    @Override
                    public void c(f_2 event, float x, float y, int pointer, b_2 toActor) {
                        if (pointer == 0) {
                            if (animateColor) {
                                target.getColor().M = 1f;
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
        if (actor instanceof g_2) {
            asLabel().t(text);
        } else if (actor instanceof r) {
            ((r) actor).y(text);
        } else if (actor instanceof e.b.a.y.a.k.p) {
            ((e.b.a.y.a.k.p) actor).y(text);
        }
        return this;
    }

    // shrinks the font scale until the text fits the label's height (when wrapping) or width
    public static g_2 fitText(g_2 label, boolean disableWrap, float wrapWidth) {
        boolean wrapping = disableWrap && label.getHeight() != 0;

        if (wrapping) {
            if (label.e() <= label.getHeight()) {
                return label;
            }
            float scale = label.k();
            for (int n = 10; n > 0; n--) {
                label.q((n * 0.1f) * scale);
                if (label.e() <= label.getHeight()) {
                    break;
                }
            }
        } else {
            if (label.c() <= label.getWidth()) {
                return label;
            }
            label.q(label.k() * label.getWidth() / label.c());
        }

        return label;
    }

    public UiBuilder setProgress(float progress, boolean disableWrap) {
        if (actor instanceof g_2) {
            setData(
                    actor,
                    "",
                    progress
            );

            if (disableWrap) {
                setWrapping(true);
            }

            g_2 label = asLabel();
            label.t(
                    label.l()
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
        if (actor instanceof g_2) {
            asLabel().v(val);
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

    public static p localToStage(b_2 actor, float x, float y) {
        return actor.localToStageCoordinates(new p(x, y));
    }

    public static p centerInStage(b_2 actor) {
        return localToStage(
                actor,
                actor.getWidth() / 2,
                actor.getHeight() / 2
        );
    }

    public static void bounce(b_2 actor, float scale, float offsetScale, float duration) {
        bounceTo(
                actor,
                scale,
                offsetScale,
                duration
        );
    }

    public static void bounceTo(b_2 actor, float scale, float offsetScale, float duration) {
        float scale2 = scale - offsetScale;
        actor.addAction(
                e.b.a.y.a.j.a.C(
                        e.b.a.y.a.j.a.z(
                                scale2,
                                scale2,
                                duration
                        ),
                        e.b.a.y.a.j.a.z(
                                scale,
                                scale,
                                duration
                        )
                )
        );
    }

    public UiBuilder setFontScale(float val) {
        if (actor instanceof g_2) {
            ((g_2) actor).q(val);
        }
        return this;
    }

    public <T> T get2() {
        return (T) actor;
    }
}
