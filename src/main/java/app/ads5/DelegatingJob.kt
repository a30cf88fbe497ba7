package app.ads5

import kotlinx.coroutines.CompletableDeferred

/**
 * 带标签的 [CompletableDeferred]：所有能力都转发给内部创建的实例。
 */
class DelegatingJob(val tag: String) : CompletableDeferred<Any?> by CompletableDeferred<Any?>()
