// Replacement of the B4A JSON library for this project (stubs/, not the library's code), done
// by org.json.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class JSONParser {
    private String text;

    public void Initialize(String text) {
        this.text = text;
    }

    public Map NextObject() throws JSONException {
        JSONObject json = new JSONObject(text);
        Map map = new Map();
        map.Initialize();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Nested objects and arrays stay org.json values in this stub, unlike B4A, which gives
            // Maps and Lists.
            map.Put(key, json.get(key));
        }
        return map;
    }

    public static class JSONGenerator {
        private JSONObject json;

        public void Initialize(Map map) {
            json = new JSONObject(map.getObject());
        }

        public String ToString() {
            return json.toString();
        }
    }
}
