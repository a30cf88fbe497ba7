package com.weather.effect;

public final class R {
    private R() {}
}
