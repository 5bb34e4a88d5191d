package com.game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import app.ads.DesktopBridge;
import app.ads.GameApplication;

/**
 * The desktop start: a portrait window running the game, with assets read from the working
 * directory.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Cat Sort");
        config.setWindowedMode(540, 960);
        new Lwjgl3Application(new GameApplication(new DesktopBridge()), config);
    }
}
