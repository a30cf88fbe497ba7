/*
 * Wind strength in three steps and a west-or-east wind direction.
 */
package com.weather.effect.api.model

enum class WindSpeed { LIGHT, MIDDLE, HEAVY }

enum class WindDirection { WEST, EAST }
