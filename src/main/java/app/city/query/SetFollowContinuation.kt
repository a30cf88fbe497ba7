package app.city.query

import app.location2.CityLocation
import com.bumptech.glide.c_2

public class SetFollowContinuation(
  public val repository: CityRepository,
  public val city: CityLocation,
) : suspend () -> Any? {
  /**
   * Carries the repository and city. The lambda's result is passed back to the caller unchanged.
   */
  public override suspend fun invoke(): Any? {
    return c_2.D(repository, city)
  }
}
