/*
 * Builds a value once and caches it in cachedValue: either a view binding for a fragment's view or
 * an image disk cache. Both getters read the volatile field without a lock first, then check it
 * again inside synchronized(this). getValue registers a LifecycleCallback whose destroy handler
 * clears the field, so the next access binds the new view.
 */
package ui.viewbinding

import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.engine.cache.DiskCacheAdapter
import strategy.ContextHolder
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper
import kotlin.holder.PropertyDelegate
import com.bumptech.glide.load.engine.cache.DiskCache as ResourceCache
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet
import reflectref.PropertyRef as PropertyReference

class ViewBindingDelegate<T>: PropertyDelegate {
    /**
     * Volatile so the unlocked fast-path reads see a value written under the lock or cleared by
     * LifecycleCallback.
     */
    @Volatile
    var cachedValue: T?;
    /**
     * Holds a binder function, a set or a ContextHolder, depending on the constructor; getValue
     * casts it to a function and getDiskCache casts it to ContextHolder, so each getter needs its
     * matching constructor.
     */
    val viewBinder:Any;

    public constructor(viewBinder: (View) -> T) {
        this.viewBinder = viewBinder;
        this.cachedValue = null;
    }

    public constructor() {
        this.viewBinder = CopyOnWriteArraySet<Any?>();
        this.cachedValue = null;
    }

    public constructor(provider: ContextHolder) {
        this.viewBinder = provider;
        this.cachedValue = null;
    }

    public fun getDiskCache(): ResourceCache ? {
        if(cachedValue != null){
            return cachedValue as ResourceCache;
        }
        // The second check under the lock means concurrent first callers build only one cache.
        synchronized(this){ //Thread safe
            var dirtyCache: Any? = cachedValue;
            if(dirtyCache == null){
                //Create a new Cache
                val cacheRoot: File? = (this.viewBinder as ContextHolder).context.cacheDir;
                var cacheDir: File? = null;
                if(cacheRoot != null){
                    cacheDir = File(
                        cacheRoot,
                        "image_manager_disk_cache"
                    )
                }
                // The cache lives in image_manager_disk_cache under the app's cache directory and
                // is capped at 250 × 1024 × 1024 = 262,144,000 bytes.
                dirtyCache = if(cacheDir != null && (cacheDir.isDirectory || cacheDir.mkdirs())){
                    DiskLruCacheWrapper.create(cacheDir, 250L * 1024 * 1024)
                }else{
                    null;
                };
            }
            // When the directory is missing and cannot be made, Glide's no-op DiskCacheAdapter is
            // used instead, so a cache is always returned.
            if(dirtyCache == null){
                dirtyCache = DiskCacheAdapter();
            }
            val cache: ResourceCache = dirtyCache as ResourceCache //Non-null asserted

            this.cachedValue = cache as T; //We cached a value

            return cache;
        }//Close out sync
    }

    public override fun getValue(property: PropertyReference, thisRef: Any?): T? {
        val fragment = thisRef as Fragment
        // The field is read once into a local, so a concurrent clear cannot turn the returned
        // value into null between the check and the return.
        val cached = cachedValue
        if(cached != null)
            return cached;
        synchronized(this) {
            if (cachedValue != null) {
                return cachedValue
            }else{
                // requireView throws when the fragment has no view, for example before
                // onCreateView or after onDestroyView.
                val view = fragment.requireView();
                val viewLifecycleOwner = fragment.getViewLifecycleOwner();
                // The observer is attached to the view lifecycle, not the fragment's own, so the
                // binding is dropped with each view and rebuilt for the next one.
                viewLifecycleOwner.lifecycle.addObserver(LifecycleCallback(target=this, source=this, kind=0))
                val binding = (viewBinder as (View) -> T).invoke(view);
                this.cachedValue = binding;
                return this.cachedValue;
            }
        }
    }
}
