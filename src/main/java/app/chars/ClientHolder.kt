package app.chars

/** The monitor that an auction's synchronized steps share. */
class ClientHolder
