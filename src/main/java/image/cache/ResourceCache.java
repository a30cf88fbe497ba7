/*
 * File cache contract keyed by LatLng2: look up a file or write.
 */
package image.cache;

import java.io.File;

import key.LatLng2;
import encoder.AdManager;

public interface ResourceCache {
    File getFile(LatLng2 resourceKey);
    void write(LatLng2 resourceKey, AdManager options);
}
