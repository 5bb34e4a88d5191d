/*
 * Wraps one shared libGDX Json and JsonReader for loading bundled files and saving JSON to local
 * storage.
 */
package app.core;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.Gdx;

public class JsonUtil {
    public static JsonReader reader = new JsonReader();
    public static Json json = new Json();

    static {
        // Without prototypes, fields equal to their default values are still written, and unknown
        // fields in input are skipped rather than failing.
        json.setUsePrototypes(false);
        json.setIgnoreUnknownFields(true);
    }

    public static <T> T fromJson(Class<T> type, Class elementType, String fileName) {
        return json.fromJson(type, elementType, Gdx.files.internal(fileName));
    }

    public static JsonValue parseJson(FileHandle file) {
        return passThrough(reader.parse(file));
    }

    /**
     * Takes a path and parses the internal file there.
     */
    public static JsonValue parseJsonString(String fileName) {
        return parseJson(Gdx.files.internal(fileName));
    }

    public static void saveJson(final String fileName, JsonValue jsonValue) {
        // Overwrites the local file; a write error is logged rather than thrown.
        SafeRunner.runWithError(() -> Gdx.files.local(fileName).writeString(jsonValue.toJson(JsonWriter.OutputType.json), false), "Save Json");
    }

    public static String toJsonString(Object object) {
        return json.toJson(object);
    }

    public static JsonValue passThrough(JsonValue value) {
        return value;
    }

}
