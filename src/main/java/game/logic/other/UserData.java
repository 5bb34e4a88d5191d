/*
 * Singleton holding the player's progress, coins, shop state and boosters. It is loaded once from
 * a JSON string in Pref and written back whole by save().
 */
package game.logic.other;

import app.core.Callbacks;
import app.core.JsonUtil;
import app.core.Pref;

import game.logic.model.Booster;
import game.logic.model.ShopModel;
import game.logic.zenUtils.UserProperties;

//singleton
public class UserData {
    private static UserData instance;

    public UserProperties userProperties = new UserProperties();

    public boolean doneRate;
    public ShopModel shop;
    public int level;
    public int levelMax;
    public int coin;
    public int[] numItemButtonGame;
    public int countFreeSkin;
    public boolean doneUndoTutorial;

    public Booster skip, undo, hammer, cage, clock, branch, boom;

    public static UserData get() {
        if (instance == null) {
            try {
                // If parsing throws or yields null, a fresh instance with field defaults is used:
                // 0 coins, and a null shop and boosters.
                instance = JsonUtil.json.fromJson(UserData.class, Pref.getString(ConfigGame.keyUserData));
            } catch (Exception e) {

            }
            if (instance == null) {
                instance = new UserData();
            }
        }
        return instance;
    }

    public void save(Runnable rCallback) {
        Callbacks.wrapCallback(rCallback);
        save();
    }

    public void save() {
        // Serializes the whole object each time, so every field, including the nested shop and
        // boosters, is replaced under keyUserData.
        Pref.putString(ConfigGame.keyUserData, JsonUtil.toJsonString(this));
    }
}
