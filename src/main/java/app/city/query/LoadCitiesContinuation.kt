/*
 * Wraps repository.loadAll() in a suspend function object that returns the cities.
 */
package app.city.query

import app.location2.CityLocation

public class LoadCitiesContinuation(
  public val repository: CityRepository,
) : suspend () -> List<CityLocation> {
  public override suspend fun invoke(): List<CityLocation> {
    return repository.loadAll()
  }
}
