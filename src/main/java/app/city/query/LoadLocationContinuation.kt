/*
 * Wraps repository.loadLocation() in a suspend function object that returns a city or null.
 */
package app.city.query

import app.location2.CityLocation

public class LoadLocationContinuation(
  public val repository: CityRepository,
) : suspend () -> CityLocation? {
  public override suspend fun invoke(): CityLocation? {
    return repository.loadLocation()
  }
}
