package loader

import android.content.res.Resources
import android.net.Uri
import com.bumptech.glide.load.data.DataFetcher

// Glide's model-loader roles that R8 merged into app.ads.listener.DelegatingBridge (its createLoader /
// createFetcher kinds). The app registers no loaders through them; each loader keeps what it is built from.

/** A model loader made by a [LoaderFactory]. */
interface Loader

/** Glide's ModelLoaderFactory role: builds a [Loader], looking others up in [factories]. */
interface LoaderFactory {
    fun createLoader(factories: MultiLoaderFactory?): Loader
}

/** Glide's LocalUriFetcherFactory role: the fetcher that opens a content [uri]. */
interface UriFetcherFactory {
    fun createFetcher(uri: Uri?): DataFetcher<*>
}

/** Glide's MultiModelLoaderFactory role: the loader registered for a model and a data class. */
interface MultiLoaderFactory {
    fun build(model: Class<*>, data: Class<*>): Loader
}

/** Settings of a loader of [kind]. */
class LoaderSettings(@JvmField val kind: Int)

/** Loader of [kind] over [settings]. */
class IndexedLoader(@JvmField val settings: LoaderSettings, @JvmField val kind: Int) : Loader

/** Glide's ResourceLoader role: a resource id is loaded through [uriLoader] as an android.resource Uri. */
class ResourceIdLoader(@JvmField val resources: Resources, @JvmField val uriLoader: Loader) : Loader

/** Glide's UriLoader role: a content Uri is loaded through the fetchers of [factory]. */
class FactoryLoader(@JvmField val factory: UriFetcherFactory) : Loader

/** Binds [provider] into an operation set as entry [kind]. */
class ProviderBinding(@JvmField val provider: util.ValueProvider, @JvmField val kind: Int)
