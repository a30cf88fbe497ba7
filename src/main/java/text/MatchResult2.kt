package text

/** An emoji match; [c] holds its flags (bit 4 marks it excluded). */
class MatchResult2(@JvmField var c: Int = 0)
