package game.logic.view;

import e.b.a.w.h_2;
import e.b.a.y.a.b_2;
import e.b.a.y.a.i_2;
import e.b.a.y.a.j.a;
import e.b.a.y.a.k.d_2;
import e.b.a.y.a.l.l_2;

import app.assets.registry.AssetRegistry;
import app.ui.PausableGroup;
import app.ui.UiBuilder;

/**
 * Shared tap hint. The hand1 and hand2 textures are loaded at field initialisation, so they must
 * be registered before the first get().
 */
public class HandView extends PausableGroup {
    private static HandView instance;
    private l_2 ttHand1 = new l_2(AssetRegistry.getTexture("hand1"));
    private l_2 ttHand2 = new l_2(AssetRegistry.getTexture("hand2"));
    private d_2 hand, circle;

    private HandView() {
        // Set in the constructor, so get() builds the instance only once.
        instance = this;
        hand = (d_2) UiBuilder.fromRegion(ttHand1).enabled(false).
                scaleUniform(0.7f).
                addTo(this).
                position(0, 0).
                get2();
        circle = (d_2) UiBuilder.image("circle2").enabled(false).scaleUniform(0.5f).
                alignToAligned(hand, 12, 1)
                .visible(false).addTo(this).toBack().get2();
        // Touch is off for the whole group, so the hint does not take input meant for the actor it
        // points at.
        setTouchable(i_2.disabled);
    }

    public static HandView get() {
        if (instance == null) new HandView();
        return instance;
    }

    /**
     * Clearing both actors' actions stops the tap animation. run() must be called to start it
     * again.
     */
    public void hide() {
        setVisible(false);
        hand.clearActions();
        circle.clearActions();
        circle.setVisible(false);
    }

    public HandView pos(b_2 actor) {
        UiBuilder.of(this).alignToAligned(actor, 18, 1).moveBy(10, 15);
        return this;
    }

    public HandView pos(b_2 actor, float delX) {
        // Same as pos(actor), but with an extra horizontal shift of delX.
        UiBuilder.of(this).alignToAligned(actor, 18, 1).moveBy(delX + 10, 15);
        return this;
    }

    public void run(PausableGroup parent) {
        // Adding to a new parent moves the single instance there.
        parent.addActor(this);
        setVisible(true);
        UiBuilder.of(hand).clearActions().alpha(0)
                .origin(16)
                .action(a.j(a.E(a.h(0.5f),
                        a.r(3, a.E(
                                a.u(10, 0.5f),
                                a.w(() -> {
                                    // The origin is applied again after each texture swap.
                                    UiBuilder.of(hand).setDrawable(ttHand2).origin(16);
                                    UiBuilder.of(circle).clearActions().visible(true).alpha(0).origin(1)
                                            .scale(0)
                                            .action(a.p(
                                                    a.h(0.5f),
                                                    a.z(1, 1, 0.5f),
                                                    a.g(0.35f, a.C(a.i(0.5f), a.H(false)))
                                            ));
                                }),
                                a.f(0.2f),
                                a.o(a.v(-10, 0.5f, h_2.b),
                                        a.w(() -> UiBuilder.of(hand).setDrawable(ttHand1).origin(16))))
                        ),
                        a.i(0.5f),
                        a.f(2f))));
    }
}
