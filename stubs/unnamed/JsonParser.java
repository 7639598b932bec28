/*
 * Stand-in for the ad SDK's JSON parser: hands on to org.json.
 */
package unnamed;

import org.json.JSONObject;

public class JsonParser {

    private String text;

    public JsonParser(String text) {
        this.text = text;
    }

    public JsonObject parse() {
        return new JsonObject(new JSONObject(text));
    }
}
