package app.city.query

import app.location2.CityLocation
import com.bumptech.glide.c_2

public class SetLocationContinuation(
  public val repository: CityRepository,
  public val city: CityLocation,
) : suspend () -> Unit {
  /**
   * Carries the repository and city so the call can run later as a suspend lambda.
   */
  public override suspend fun invoke(): Unit {
    c_2.x(repository, city)
  }
}
