package app.fragment.strictmode

/** The fragment misuses a strict-mode policy can detect. */
enum class StrictModeFlag {
    DETECT_FRAGMENT_REUSE,
}
