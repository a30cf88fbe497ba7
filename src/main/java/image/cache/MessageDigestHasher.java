/*
 * Pairs a supplied MessageDigest with a HashState created for each instance. getState returns that
 * same object on every call.
 */
package image.cache;

import java.security.MessageDigest;

import hashing.HashState;
import hashing.StateProvider;

public final class MessageDigestHasher implements StateProvider {
    public final MessageDigest messageDigest;
    public final HashState state = new HashState();

    public MessageDigestHasher(MessageDigest messageDigest) {
        this.messageDigest = messageDigest;
    }

    @Override
    public final HashState getState() {
        return this.state;
    }
}
