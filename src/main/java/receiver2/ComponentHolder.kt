package receiver2

// Injector interfaces of the receivers, implemented by the app component.
interface AppComponentBase
interface ComponentHolder
