/*
 * Wraps a CharSequence so that character reads throw a RuntimeException once the reading thread is
 * interrupted. This lets a long character-by-character scan, such as a regex match, be cut short.
 */
package app.ads5;

public final class InterruptibleCharSequence implements CharSequence {
    public final CharSequence delegate;

    public InterruptibleCharSequence(CharSequence delegate) {
        this.delegate = delegate;
    }

    @Override
    public final char charAt(int index) {
        // isInterrupted leaves the flag set, so every later read on that thread also throws;
        // length and toString never check it.
        if (Thread.currentThread().isInterrupted()) {
            throw new RuntimeException("Interrupted!");
        } else {
            return this.delegate.charAt(index);
        }
    }

    @Override
    public final int length() {
        return this.delegate.length();
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        // Slices are wrapped again so they keep the interrupt check.
        return new InterruptibleCharSequence(this.delegate.subSequence(start, end));
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
