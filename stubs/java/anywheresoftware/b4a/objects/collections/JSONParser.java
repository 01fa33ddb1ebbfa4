// Stand-in for the B4A JSON library's JSONParser; the parsing is Android's org.json.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class JSONParser {
    private String text;

    public void Initialize(String text) {
        this.text = text;
    }

    /** The text's object, nested objects as MyMap. */
    public Map NextObject() throws JSONException {
        Map map = new Map();
        map.setObject(toMap(new JSONObject(text)));
        return map;
    }

    private static Map.MyMap toMap(JSONObject json) throws JSONException {
        Map.MyMap map = new Map.MyMap();
        for (Iterator<String> keys = json.keys(); keys.hasNext();) {
            String key = keys.next();
            Object value = json.get(key);
            // Nested arrays stay JSONArray in this stub, unlike B4A's JSONParser, which turns them
            // into Lists.
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value) : value);
        }
        return map;
    }
}
