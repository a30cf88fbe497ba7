/*
 * Calls repository.setFollow(city) from a suspend function object, drops its result and returns
 * Unit.
 */
package app.city.query

import app.location2.CityLocation

public class SetLocationContinuation(
  public val repository: CityRepository,
  public val city: CityLocation,
) : suspend () -> Unit {
  public override suspend fun invoke(): Unit {
    repository.setFollow(city)
  }
}
