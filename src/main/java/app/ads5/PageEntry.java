package app.ads5;

/** One entry of a page ("pd") in the ad config lists; nothing reads its fields, so Gson keeps none. */
public final class PageEntry {
}
