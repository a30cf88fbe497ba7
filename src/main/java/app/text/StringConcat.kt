package app.text

/** String joins, null parts printing as "null". */
object StringConcat {
    fun concat(a: String?, b: String?): String = a + b
    fun concat3(a: String?, b: String?, c: String?): String = a + b + c
}
