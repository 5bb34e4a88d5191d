/*
 * Declares the game's shared music tracks and sound effects as static fields, each resolved
 * through AssetRegistry when the class initialises, so the class must not be used before the
 * registry has loaded these names.
 */
package app.audio.sound;

import com.badlogic.gdx.utils.Array;

public class Sounds extends SoundFactory {
    public static MusicTrack menuMusic = new MusicTrack("ms_menu");
    public static MusicTrack gameMusic = new MusicTrack("ms_game");

    public static SoundEffect 
    click = new SoundEffect("sfx_click"),
    fullAnimal = new SoundEffect ("sfx_full4animal"),
    coin = new SoundEffect("sfx_coin"),
    coin3 = new SoundEffect("sfx_coin3", 0.1f),

    coin4 = new SoundEffect("sfx_coin4"),
    lose = new SoundEffect("sfx_lose"),
    claim = new SoundEffect("sfx_claim"),

    bomb = new SoundEffect("sfx_bomb"),
    bombCancel = new SoundEffect("sfx_bombcancel"),

    keyOpen = new SoundEffect("sfx_keyopen"),
    ice = new SoundEffect("sfx_ice"),
    clock = new SoundEffect("sfx_clock"),
    openGift = new SoundEffect("sfx_opengift", 0.4f),
    warningBoom = new SoundEffect("sfx_warningboom"),
    warningBoom2 = new SoundEffect("sfx_warningboom2", 0.5f),

    buyBooster = new SoundEffect("sfx_buybooster");

    /**
     * Holds sfx_win0, sfx_win1 and sfx_win2, each at volume 0.3.
     */
    public static Array<SoundEffect> win = createSet("sfx_win", 3, 0.3f);
}
