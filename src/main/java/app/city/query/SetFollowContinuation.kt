/*
 * Wraps repository.setFollow(city) in a suspend function object and returns its result unchanged
 * as Any?.
 */
package app.city.query

import app.location2.CityLocation

public class SetFollowContinuation(
  public val repository: CityRepository,
  public val city: CityLocation,
) : suspend () -> Any? {
  public override suspend fun invoke(): Any? {
    return repository.setFollow(city)
  }
}
