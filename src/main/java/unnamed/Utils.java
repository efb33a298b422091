package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference writers whose key is the value of a string resource.
 */
public class Utils {

    public static void savePreferenceString(Context context, int key, SharedPreferences.Editor editor, String value) {
        editor.putString(context.getResources().getString(key), value).apply();
    }

    public static void savePreferenceInt(Context context, int key, SharedPreferences.Editor editor, int value) {
        editor.putInt(context.getResources().getString(key), value).apply();
    }
}
