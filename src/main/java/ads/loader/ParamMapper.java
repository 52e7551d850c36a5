/*
 * Converts a JSONObject's top-level entries into String maps. jsonToMap copies each key with its
 * optString value into a HashMap. jsonToSortedMap copies that result into a TreeMap ordered by
 * StringComparator, so iteration follows ascending key order.
 */
package ads.loader;

import androidx.annotation.NonNull;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class ParamMapper {


    @NonNull
    public static Map<String, String> jsonToSortedMap(JSONObject jsonObject) {
        Map<String, String> map = jsonToMap(jsonObject);
        Map<String, String> sortMap = new TreeMap<>(new StringComparator());
        // An empty JSON object gives an empty TreeMap rather than null, which matches the NonNull
        // return.
        if (!map.isEmpty()) {
            sortMap.putAll(map);
        }
        return sortMap;
    }


    @NonNull
    public static Map<String, String> jsonToMap(JSONObject jsonObject) {
        Map<String, String> params = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString turns non-string values into their text form; for example, the number 5
            // becomes "5" and a nested object becomes its JSON text.
            String temp = jsonObject.optString(key);
            params.put(key, temp);
        }
        return params;
    }


    public static class StringComparator implements Comparator<String> {

        public StringComparator() {
        }

        @Override
        public int compare(String o1, String o2) {
            // Plain String.compareTo orders keys by UTF-16 code units, so uppercase letters sort
            // first; for example, "Z" comes before "a".
            return o1.compareTo(o2);
        }
    }
}
