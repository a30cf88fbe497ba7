package weather.effect

/** A texture that can't be read or uploaded. */
class TextureException(message: String) : RuntimeException(message)
