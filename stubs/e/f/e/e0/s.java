// Stand-in for Firebase Remote Config's settings and their builder, under the shortened names the
// code uses (Firebase can't be had here).
package e.f.e.e0;

public class s {
    public final long minimumFetchIntervalSeconds;

    s(long minimumFetchIntervalSeconds) {
        this.minimumFetchIntervalSeconds = minimumFetchIntervalSeconds;
    }

    public static class b_2 {
        private long interval;

        /** The shortest time between fetches, in seconds. */
        public b_2 d(long seconds) {
            interval = seconds;
            return this;
        }

        public s c() {
            return new s(interval);
        }
    }
}
