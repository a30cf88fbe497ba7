package operation

/** Operation number [index] of an util.OperationSet. */
class IndexedOperation(@JvmField val index: Int)
