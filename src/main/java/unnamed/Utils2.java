package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * Small helpers shared by the screens and the receiver.
 */
public class Utils2 {

    /**
     * The same as requestManager.load(res).skipMemoryCache(skipMemoryCache).
     */
    public static RequestBuilder<Drawable> loadResourceNoCache(int res, RequestManager requestManager, boolean skipMemoryCache) {
        return requestManager.load(res).skipMemoryCache(skipMemoryCache);
    }

    public static void startActivityWithFlags(Context context, Class<?> activity, int flags) {
        Intent intent = new Intent(context, activity);
        intent.setFlags(flags);
        context.startActivity(intent);
    }

    public static String appendPairAndBuild(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
