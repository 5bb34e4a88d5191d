/*
 * One shop tab as a scene2d group. init creates the box array and a table sized and placed from
 * ShopScreen's bg. addChildTable fills both and breaks rows, and update pushes ShopModel states
 * into the tracked boxes. init has to come first.
 */
package game.logic.view.shop;

import com.badlogic.gdx.utils.Align;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.Actor;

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
    public Table table;

    /**
     * The table is the bg's width minus 80 by its height minus 700, bottom-centred 60 units above
     * the bg's bottom.
     */
    public void init(int count) {
        boxSkins = new BoxSkin[count];
        table = new Table();
        Actor bg = ShopScreen.get().bg;
        UiBuilder.wrapImage(table).size(bg.getWidth() - 80, bg.getHeight() - 700)
                .positionAligned(bg.getX(Align.center), bg.getY() + 60, Align.bottom).addTo(this);
    }

    public void addChildTable(int index, BoxSkin skin) {
        // A box past count is still shown in the table but is not tracked, so update skips it.
        if (index < boxSkins.length) boxSkins[index] = skin;
        table.add(skin).pad(10);
        // Counts the table's children, so a row ends after the 3rd, 6th, and so on.
        if (table.getChildren().size % 3 == 0) table.row();
    }

    public void update(ShopModel.Info[] infos) {
        // Needs every slot filled and infos at least as long as boxSkins.
        for (int i = 0; i < boxSkins.length; i++) boxSkins[i].update(infos[i].state);
    }

    public void show() {
        setVisible(true);
    }

    public void hide() {
        setVisible(false);
    }
}
