package app.ads;

import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.math.Vector2;

import app.core.BaseScreen;
import platform.PlatformBridge;
import app.core.ScreenManager;
import game.logic.controller.GameController;
import game.logic.other.ConfigGame;
import game.logic.other.UserData;
import game.logic.screen.GameScreen;
import game.logic.screen.MenuScreen;
import game.logic.view.AnimalView;
import game.logic.view.BranchView;

/**
 * Runs GameApplication with the desktop bridge on libGDX's headless backend, at a 1080x1920
 * screen (or the screenWidth and screenHeight properties) and with a GL that draws nothing, and
 * lets a test act on the game's thread.
 */
public class HeadlessGame {
    public static final HeadlessGame instance = new HeadlessGame();
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile Throwable failure;
    public volatile int frames;
    /** The names of the bridge's methods the game has called, in order; logEvent with its event. */
    public final ConcurrentLinkedQueue<String> bridgeCalls = new ConcurrentLinkedQueue<>();
    /** While false, the bridge answers that no video is ready. */
    public volatile boolean videoReady = true;

    private HeadlessGame() {
        try {
            System.setProperty("user.home", Files.createTempDirectory("home").toString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        int width = Integer.getInteger("screenWidth", 1080), height = Integer.getInteger("screenHeight", 1920);
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = 120;
        DesktopBridge desktop = new DesktopBridge();
        GameApplication game = new GameApplication((PlatformBridge) Proxy.newProxyInstance(PlatformBridge.class.getClassLoader(),
                new Class<?>[]{PlatformBridge.class}, (proxy, method, args) -> {
                    bridgeCalls.add(method.getName().equals("logEvent") ? "logEvent " + args[0] : method.getName());
                    if (method.getName().equals("isAdReady") && !videoReady) return false;
                    return method.invoke(desktop, args);
                }));
        new HeadlessApplication(new ApplicationAdapter() {
            @Override
            public void create() {
                Gdx.gl = Gdx.gl20 = gl();
                Gdx.graphics = new MockGraphics() {
                    @Override
                    public int getWidth() {
                        return width;
                    }

                    @Override
                    public int getHeight() {
                        return height;
                    }

                    @Override
                    public float getDeltaTime() {
                        return 1 / 60f;
                    }

                    @Override
                    public GL20 getGL20() {
                        return Gdx.gl;
                    }

                    @Override
                    public void setGL20(GL20 gl) {
                        Gdx.gl = Gdx.gl20 = gl;
                    }
                };
                // A test that needs the draw-call overlay asks for it before the game starts.
                if (Boolean.getBoolean("drawCall")) run(() -> ConfigGame.drawCall = true);
                run(game::create);
                run(() -> game.resize(width, height));
            }

            @Override
            public void render() {
                frames++;
                run(game::render);
                for (Runnable task; (task = tasks.poll()) != null; ) task.run();
            }
        }, config);
    }

    private void run(Runnable step) {
        if (failure != null) return;
        try {
            step.run();
        } catch (Throwable t) {
            failure = t;
        }
    }

    /** Runs the call on the game's thread after a frame and answers its result. */
    public <T> T call(Callable<T> call) throws Exception {
        CompletableFuture<T> result = new CompletableFuture<>();
        tasks.add(() -> {
            try {
                result.complete(call.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        return result.get(120, TimeUnit.SECONDS);
    }

    /** Closes every screen and opens the menu, as its Menu buttons do. */
    public void menu() throws Exception {
        await(() -> !BaseScreen.listScreen.isEmpty());
        call(() -> {
            for (BaseScreen screen : new Array<>(BaseScreen.listScreen)) screen.hide();
            MenuScreen.get().show();
            return null;
        });
        settle(1);
    }

    /** Closes every screen and opens the level as the menu's Play does, with levelMax set first. */
    public void play(int levelMax, int level) throws Exception {
        await(() -> !BaseScreen.listScreen.isEmpty());
        call(() -> {
            for (BaseScreen screen : new Array<>(BaseScreen.listScreen)) screen.hide();
            UserData.get().levelMax = levelMax;
            UserData.get().level = level;
            GameScreen.get().show();
            GameController.get().initLevel(level);
            return null;
        });
        settle(1);
    }

    /** Every actor of that type inside the group, in drawing order. */
    public static <T> Array<T> all(Group group, Class<T> type) {
        Array<T> found = new Array<>();
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Group) found.addAll(all((Group) child, type));
        }
        return found;
    }

    /** The animals' ids, branch by branch, 0 for an empty slot. */
    public static String board() {
        StringBuilder board = new StringBuilder();
        for (BranchView branch : GameController.get().levelView.branches) {
            for (AnimalView animal : branch.animalViews) board.append(animal == null ? 0 : animal.id);
            board.append(' ');
        }
        return board.toString().trim();
    }

    /** Lets that much game time pass, so that actors sliding in have arrived. */
    public void settle(float seconds) throws Exception {
        int end = frames + (int) (seconds * 60);
        while (frames < end) {
            if (failure != null) throw new AssertionError("the game failed", failure);
            Thread.sleep(10);
        }
    }

    /** Waits, frame by frame, until the condition holds on the game's thread: a minute of game time at most. */
    public void await(Callable<Boolean> condition) throws Exception {
        int end = frames + 3600;
        while (!call(condition)) {
            if (failure != null) throw new AssertionError("the game failed", failure);
            if (frames > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** Taps the middle of the actor through the stage, as a finger would. Call on the game's thread. */
    public static void tap(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        ScreenManager.stage.stageToScreenCoordinates(point);
        ScreenManager.stage.touchDown((int) point.x, (int) point.y, 0, 0);
        ScreenManager.stage.touchUp((int) point.x, (int) point.y, 0, 0);
    }

    /** Taps the topmost visible actor of that name. Call on the game's thread. */
    public static void tap(String name) {
        tap(find(ScreenManager.stage.getRoot(), name));
    }

    private static Actor find(Group group, String name) {
        Actor found = null;
        for (Actor child : group.getChildren()) {
            if (!child.isVisible()) continue;
            if (name.equals(child.getName())) found = child;
            else if (child instanceof Group) {
                Actor inner = find((Group) child, name);
                if (inner != null) found = inner;
            }
        }
        return found;
    }

    /** A GL that draws nothing: shaders compile and link, and every query answers plainly. */
    private static GL20 gl() {
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
            String name = method.getName();
            Class<?> type = method.getReturnType();
            if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer)
                ((IntBuffer) args[2]).put(0, ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS) ? 1 : 0);
            if (type == String.class) return "";
            if (type == int.class) return name.equals("glGetError") ? 0 : 1;
            if (type == boolean.class) return false;
            if (type == float.class) return 0f;
            return null;
        });
    }
}
