package app.city.query

import app.location2.CityLocation
import com.bumptech.glide.c_2

public class LoadLocationContinuation(
  public val repository: CityRepository,
) : suspend () -> CityLocation? {
  /**
   * Carries the repository so this load can be passed around as a suspend lambda.
   */
  public override suspend fun invoke(): CityLocation? {
    return c_2.j(repository)
  }
}
