package app.share.handler;

import android.os.Bundle;

/**
 * Interface for converting objects to Bundle.
 */
public interface BundleConverter<T> {
    /**
     * Convert object to Bundle.
     */
    Bundle toBundle(T data);
}
