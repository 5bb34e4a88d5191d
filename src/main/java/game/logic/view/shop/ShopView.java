package game.logic.view.shop;

import com.badlogic.gdx.utils.Align;

import e.b.a.y.a.k.o_2;

import app.ui.PausableGroup;
import app.ui.UiBuilder;

import game.logic.model.ShopModel;
import game.logic.screen.ShopScreen;

/**
 * One tab of the shop: the boxes of its skins in a scrolling table, three a row.
 */
public class ShopView extends PausableGroup {
    public enum Type {
        animal, branch, background
    }

    public BoxSkin[] boxSkins;
    public o_2 table;

    public void init(int count) {
        boxSkins = new BoxSkin[count];
        table = new o_2();
        e.b.a.y.a.b_2 bg = ShopScreen.get().bg;
        UiBuilder.wrapImage(table).size(bg.getWidth() - 80, bg.getHeight() - 700)
                .positionAligned(bg.getX(Align.center), bg.getY() + 60, Align.bottom).addTo(this);
    }

    public void addChildTable(int index, BoxSkin skin) {
        if (index < boxSkins.length) boxSkins[index] = skin;
        table.j(skin).g(10);
        if (table.getChildren().size % 3 == 0) table.z();
    }

    public void update(ShopModel.Info[] infos) {
        for (int i = 0; i < boxSkins.length; i++) boxSkins[i].update(infos[i].state);
    }

    public void show() {
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }
}
