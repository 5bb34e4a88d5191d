// Stand-in for Firebase Remote Config, under the shortened name the code uses (Firebase can't be
// had here). No server: it answers from the defaults resource it is given.
package e.f.e.e0;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class n_2 {
    private static n_2 instance;
    private final Map<String, String> values = new HashMap<>();

    /** The instance for the running application. */
    public static n_2 d() {
        if (instance == null) instance = new n_2();
        return instance;
    }

    /** Reads the defaults, a defaultsMap of entry/key/value, from an XML resource. */
    public Task<Void> t(int resourceId) {
        try (XmlResourceParser xml = application().getResources().getXml(resourceId)) {
            String tag = null, key = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) tag = xml.getName();
                else if (event == XmlPullParser.END_TAG) tag = null;
                else if (event == XmlPullParser.TEXT && "key".equals(tag)) key = xml.getText();
                else if (event == XmlPullParser.TEXT && "value".equals(tag)) values.put(key, xml.getText());
            }
            return new Task<>(true, null);
        } catch (Exception e) {
            return new Task<>(false, null);
        }
    }

    public Task<Void> r(s settings) {
        return new Task<>(true, null);
    }

    /** Fetch and activate: with no server nothing new is activated. */
    public Task<Boolean> c() {
        return new Task<>(true, false);
    }

    /** The value for the key, or "" when it has none. */
    public String f(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    private static Context application() throws Exception {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
