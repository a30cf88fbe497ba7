/*
 * Maps each supported file type to its dotted suffix, which toString returns for use in string
 * concatenation.
 */
package app.ads.listener;

public enum FileExtension {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    FileExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public final String toString() {
        return this.extension;
    }
}
