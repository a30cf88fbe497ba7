package app.injection

// Injector interfaces the app component implements; each marks a group of classes it serves.
interface CacheBinding
interface ClockBinding
interface TimeBinding
interface ZoneBinding
interface ForecastBinding
interface AccountBinding
interface SubscriptionBinding
interface PushBinding
