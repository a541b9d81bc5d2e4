/*
 * Holds a parsed JSON reply with optional code, config, body and msg fields. It is built only
 * through parse, which HttpClient calls on a 200 response. Invalid JSON throws JSONException to
 * the caller.
 */
package oaid;

import org.json.JSONException;
import org.json.JSONObject;

public class OaidResponse implements IdResult {
    public int code;
    public String body;
    public String message;
    public String config;

    /**
     * Parse OAID http response body.
     * @throws JSONException if can not parse response body.
     */
    public static OaidResponse parse(String content) throws JSONException {
        OaidResponse oaidResponse = new OaidResponse();

        JSONObject jsonObject = new JSONObject(content);
        // Each field is set only when the key is present and not JSON null. Otherwise code stays 0
        // and the strings stay null.
        if(jsonObject.has("code") && !jsonObject.isNull("code")){
            oaidResponse.setCode(jsonObject.optInt("code"));
        }

        if(jsonObject.has("config") && !jsonObject.isNull("config")){
            // optString stringifies non-string values, so a nested object under "config" is kept
            // as its JSON text.
            oaidResponse.setConfig(jsonObject.optString("config"));
        }

        if(jsonObject.has("body") && !jsonObject.isNull("body")){
            oaidResponse.setBody(jsonObject.optString("body"));
        }

        if(jsonObject.has("msg") && !jsonObject.isNull("msg")){
            oaidResponse.setMessage(jsonObject.optString("msg"));
        }


        return oaidResponse;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public boolean isSuccess() {
        return true;
    }

    @Override
    public String getErrorMessage() {
        // Returns the "msg" field, or null if it was absent.
        return message;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
