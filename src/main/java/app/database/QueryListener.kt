package app.database

/** A query that carries its SQL ([queryString]) and binds its own arguments to a statement. */
interface QueryListener {
    val queryString: String

    fun bindStatement(statement: QueryStatement)
}

/** The statement a [QueryListener] binds its arguments to. */
interface QueryStatement
