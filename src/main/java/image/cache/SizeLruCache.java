/*
 * Size-bounded LRU cache that weighs each entry by LocationService.getSize. On eviction, a
 * non-null value goes back to the pool's recycler, but only when a pool has been set.
 */
package image.cache;

import lru.LocationRequest;

import key.LatLng2;
import engine.AppGraph;
import engine.LocationService;

public final class SizeLruCache extends LocationRequest {
    public AppGraph pool;

    @Override
    public final int sizeOf(Object key, Object value) {
        // A null value counts as 1, so it still uses space.
        return value == null ? 1 : ((LocationService)value).getSize();
    }

    @Override
    public final void onItemEvicted(Object key, Object value) {
        LatLng2 tile = (LatLng2)key;
        LocationService mat = (LocationService)value;
        if (this.pool != null && mat != null) {
            this.pool.recycler.recycle(mat, true);
        }

    }

    public SizeLruCache(long size) {
        super(size);
    }
}
