/*
 * Resolves color state lists and drawables by resource id. On API 23 and newer the platform lookup
 * is used directly. On older versions getColorStateList checks a per-Context cache, then inflates
 * the XML and stores a successful result, and finally falls back to ContextCompat. Cache entries
 * are keyed by Context in a WeakHashMap and by resource id in a SparseArray. Each entry is tagged
 * with the Configuration it was made under, and every read or write of that map holds cacheLock.
 */
package app.tnt.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.util.TypedValue;

import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.util.WeakHashMap;

@SuppressLint("RestrictedAPI")
public final class ColorStateListCache {
    /**
     * One TypedValue per thread, reused by isColorType, so lookups avoid a new allocation without
     * sharing mutable state across threads.
     */
    public static final ThreadLocal<TypedValue> typedValueHolder = new ThreadLocal<>();
    /**
     * Weak keys let a Context's entries be dropped once that Context is no longer strongly
     * reachable. WeakHashMap is not synchronized, so every access goes through cacheLock.
     */
    public static final WeakHashMap<Context, SparseArray<ColorStateListCache.CacheEntry>> colorCache = new WeakHashMap<>(0);
    public static final Object cacheLock = new Object();

    public static ColorStateList getColorStateList(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColorStateList(id);
        } else {
            // Lookup order is cache, then XML inflation, then ContextCompat. The last step runs only
            // when inflation returns null, which happens for plain colors or XML that fails to
            // parse.
            ColorStateList csl = getFromCache(context, id);
            if (csl != null) {
                return csl;
            } else {
                csl = inflateColorStateList(context, id);
                if (csl != null) {
                    addToCache(context, id, csl);
                    return csl;
                } else {
                    return ContextCompat.getColorStateList(context, id);
                }
            }
        }
    }

    /**
     * Returns the cached list only when its stored Configuration equals the Context's current one.
     * A mismatch, for example after a rotation or locale change, removes the entry and returns
     * null so the caller inflates again.
     */
    public static ColorStateList getFromCache(Context context, int resId) {
        synchronized (cacheLock) {
            SparseArray<ColorStateListCache.CacheEntry> entries = colorCache.get(context);
            if (entries != null && entries.size() > 0) {
                ColorStateListCache.CacheEntry entry = entries.get(resId);
                if (entry != null) {
                    if (entry.configuration.equals(context.getResources().getConfiguration())) {
                        return entry.colorStateList;
                    }

                    entries.remove(resId);
                }

                return null;
            } else {
                return null;
            }
        }
    }

    public static void addToCache(Context context, int resId, ColorStateList csl) {
        synchronized (cacheLock) {
            SparseArray<ColorStateListCache.CacheEntry> entries = colorCache.get(context);
            if (entries == null) {
                entries = new SparseArray<>();
                colorCache.put(context, entries);
            }

            // SparseArray.append is fastest when ids arrive in increasing order; for a smaller or
            // equal id it falls back to put, so an existing entry for the same id is replaced.
            entries.append(resId, new ColorStateListCache.CacheEntry(csl, context.getResources().getConfiguration()));
        }
    }

    public static ColorStateList inflateColorStateList(Context context, int resId) {
        // Plain color values return null here, so the caller takes the ContextCompat path instead.
        if (isColorType(context, resId)) {
            return null;
        } else {
            Resources resources = context.getResources();
            XmlResourceParser parser = resources.getXml(resId);

            ColorStateList result = null;
            try {
                result = ColorStateListInflaterCompat.createFromXml(resources, parser, context.getTheme());
            } catch (Exception e) {
                // unparsable XML yields no color state list
            } finally {
                // The parser is closed on both the success path and the exception path.
                parser.close();
            }
            return result;

        }
    }

    public static boolean isColorType(Context context, int resId) {
        Resources resources = context.getResources();
        TypedValue value = getTypedValue();
        // getValue throws Resources.NotFoundException for an unknown id, so such an id fails here
        // before any XML is opened; resolveRefs set to true follows references to the final value.
        resources.getValue(resId, value, true);
        // plain color int values, not XML color state lists
        return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
    }

    public static TypedValue getTypedValue() {
        TypedValue tv = typedValueHolder.get();
        if (tv == null) {
            tv = new TypedValue();
            typedValueHolder.set(tv);
        }

        return tv;
    }

    /**
     * Pairs a cached list with the Configuration in effect when it was stored, which getFromCache
     * compares against.
     */
    public static class CacheEntry {
        public final ColorStateList colorStateList;
        public final Configuration configuration;

        public CacheEntry(ColorStateList csl, Configuration config) {
            this.colorStateList = csl;
            this.configuration = config;
        }
    }

    /**
     * Delegates to AppCompat's ResourceManagerInternal; unlike the color path this has no version
     * check and no local cache.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return ResourceManagerInternal.get().getDrawable(context, resId);
    }
}
