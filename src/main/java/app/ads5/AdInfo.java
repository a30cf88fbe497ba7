/*
 * Carries one ad creative's text and links: it is built empty or from a JSON object, written back
 * out by toJson, and checked by hasIdentifiers for any descriptive text. Reading uses
 * ConfigKeys.KEY_* names while writing uses ConfigKeys.JSON_* names, plus KEY_EXTRA for the extra
 * field, so the parsed and written forms need not share keys.
 */
package app.ads5;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdInfo {
    public String title;
    public String description;
    public String imageUrl;
    public String callToAction;
    public String adType;
    public String adId;
    public String network;
    public String extra;
    public String advertiser;
    public String iconUrl;

    public AdInfo() {
    }

    /**
     * A missing key becomes an empty string, not null; advertiser and iconUrl are not read here
     * and stay null.
     */
    public AdInfo(JSONObject json) {
        this.adType = json.optString(ConfigKeys.KEY_AD_TYPE, "");
        this.adId = json.optString(ConfigKeys.KEY_AD_ID, "");
        this.title = json.optString(ConfigKeys.KEY_TITLE, "");
        this.description = json.optString(ConfigKeys.KEY_DESCRIPTION, "");
        this.imageUrl = json.optString(ConfigKeys.KEY_IMAGE_URL, "");
        this.callToAction = json.optString(ConfigKeys.KEY_CALL_TO_ACTION, "");
        this.network = json.optString(ConfigKeys.KEY_NETWORK, "");
        this.extra = json.optString(ConfigKeys.KEY_EXTRA, "");
    }

    /**
     * Each field is written only when its output key constant is non-empty, so a blank constant
     * drops that field from the result.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();

        try {
            if (!TextUtils.isEmpty(ConfigKeys.JSON_AD_ID)) {
                json.put(ConfigKeys.JSON_AD_ID, this.adId);
            }

            // The image URL goes out only when there is no call to action: an empty value, or the
            // literal text "null" in any letter case. With callToAction "Install", imageUrl is
            // left out.
            if ((TextUtils.isEmpty(this.callToAction) || "null".equalsIgnoreCase(this.callToAction)) && !TextUtils.isEmpty(ConfigKeys.JSON_IMAGE_URL)) {
                json.put(ConfigKeys.JSON_IMAGE_URL, this.imageUrl);
            }

            if (!TextUtils.isEmpty(ConfigKeys.JSON_NETWORK)) {
                json.put(ConfigKeys.JSON_NETWORK, this.network);
            }

            if (!TextUtils.isEmpty(ConfigKeys.JSON_TITLE)) {
                json.put(ConfigKeys.JSON_TITLE, this.title);
            }

            if (!TextUtils.isEmpty(ConfigKeys.JSON_DESCRIPTION)) {
                json.put(ConfigKeys.JSON_DESCRIPTION, this.description);
            }

            if (!TextUtils.isEmpty(ConfigKeys.JSON_CALL_TO_ACTION)) {
                json.put(ConfigKeys.JSON_CALL_TO_ACTION, this.callToAction);
            }

            if (!TextUtils.isEmpty(ConfigKeys.JSON_AD_TYPE)) {
                json.put(ConfigKeys.JSON_AD_TYPE, this.adType);
            }

            if (!TextUtils.isEmpty(ConfigKeys.KEY_EXTRA)) {
                json.put(ConfigKeys.KEY_EXTRA, this.extra);
            }

            return json;
        } catch (JSONException e) {
            // A JSONException from put is rethrown unchecked, so callers never handle a checked
            // exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * True when title, description, network or extra holds text. adId, imageUrl and callToAction
     * alone don't count, so an object with only an adId returns false.
     */
    public final boolean hasIdentifiers() {
        if (!TextUtils.isEmpty(this.title)) {
            return true;
        } else if (!TextUtils.isEmpty(this.description)) {
            return true;
        } else if (!TextUtils.isEmpty(this.network)) {
            return true;
        } else {
            return !TextUtils.isEmpty(this.extra);
        }
    }

    @Override
    public final String toString() {
        return "";
    }
}
