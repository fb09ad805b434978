/*
 * Wraps an AudioAttributes instance whose equality, hash and text form all come from the wrapped
 * attributes alone.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.AudioAttributes;

@TargetApi(21)
public class AudioAttributesWrapper implements Disposable {
    public AudioAttributes attributes;
    /**
     * -1 marks that no legacy stream type has been set; this field plays no part in equals or
     * hashCode.
     */
    public int legacyStreamType = -1;

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof AudioAttributesWrapper)) {
            return false;
        }
        AudioAttributesWrapper other = (AudioAttributesWrapper) object;

        // Two wrappers with equal attributes are equal even when their legacyStreamType values
        // differ.
        return attributes.equals(other.attributes);
    }

    @Override
    public int hashCode() {
        return attributes.hashCode();
    }

    @Override
    public String toString() {
        return StringUtils.newBuilder("AudioAttributesCompat: audioattributes=").append(attributes).toString();
    }
}
