package app.speech.tts

/** A speech request's listener as the merged engine-event lambdas see it. */
typealias Engine = speech.tts.TtsListener
