/*
 * Tracks play time across rounds in preferences: `startRound` stamps the start and counts rounds,
 * and `saveTotalTime` adds the elapsed time to a stored total.
 */
package app.core;

public class GameTimer {

    public static long startTime;
    public static int roundCount = Pref.getInt("countTimer", 0);

    public static void saveTotalTime() {
        long now = System.currentTimeMillis();
        // Assumes `startRound` ran first; otherwise `startTime` is 0.
        long nowFinalTime = now - startTime;
        nowFinalTime += Pref.getLong("finalTime");
        Pref.putLong("finalTime", nowFinalTime);
        if (roundCount >= 10) {
            // After ten rounds, logs the stored total divided by ten.
            GameUtil.logMessage(nowFinalTime / 10);
        }
        GameUtil.logMessage("countTimer " + roundCount);
    }

    public static void startRound() {
        startTime = System.currentTimeMillis();
        roundCount++;
        Pref.putInt("countTimer", roundCount);
    }
}
