package app.util.collect

import java.util.Collections

// 빌드 후 비어 있으면 빈 빌더를 반환
fun <T> orEmpty(builder: CollectionBuilder<T>)
    :CollectionBuilder<T> {
        // The state is built before its size is read; an empty result is replaced by the shared
        // EMPTY builder.
        val state = builder.state
        state.build()
        return if (state.size <= 0) CollectionBuilder.EMPTY else builder
}

/**
 * Returns a set containing the specified [element].
 */
fun <T> singletonSetOf(element: T): Set<T> {
    return Collections.singleton(element)
}
