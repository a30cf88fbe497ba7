package loader

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.LifecycleOwner

/** LoaderManager that registers a [LoaderViewModel] in the given store. */
class LoaderManagerImpl(
    private val lifecycleOwner: LifecycleOwner,
    viewModelStore: ViewModelStore,
) : LoaderManager() {

    init {
        // The view model is created in the store under its default key; the instance is not kept here.
        val provider = ViewModelProvider.create(viewModelStore, LoaderViewModel.Factory, CreationExtras.Empty)
        val modelClass = LoaderViewModel::class
        // Local and anonymous classes have no qualified name, so this throws for them.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // This key has the default-key form, so a later lookup by class alone returns this same
        // instance.
        provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass)
    }

    override fun toString(): String {
        // Produces text like "LoaderManager{1a2b3c in MainActivity{4d5e6f}}".
        val sb = StringBuilder(128)
        sb.append("LoaderManager{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append(" in ")
        var cls = lifecycleOwner.javaClass.simpleName
        if (cls.length <= 0) {
            // Anonymous class: fall back to the name after the last '.'.
            cls = lifecycleOwner.javaClass.name
            val lastIndexOf = cls.lastIndexOf('.')
            // With no '.', the whole name is kept; "a.b.Outer$1" becomes "Outer$1".
            if (lastIndexOf > 0) {
                cls = cls.substring(lastIndexOf + 1)
            }
        }
        sb.append(cls)
        sb.append('{')
        sb.append(Integer.toHexString(System.identityHashCode(lifecycleOwner)))
        sb.append("}}")
        return sb.toString()
    }
}
