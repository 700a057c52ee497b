/*
 * A stateless Glide Transformation, shared through INSTANCE, that returns each resource unchanged,
 * ignores the requested width and height, and reports an empty id.
 */
package app.codec;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

public final class IdentityTransform implements Transformation {
    public static final IdentityTransform INSTANCE;

    static {
        INSTANCE = new IdentityTransform();
    }

    @Override
    public String getId() {
        return "";
    }

    @Override
    public Resource transform(final Resource resource, final int outWidth, final int outHeight) {
        return resource;
    }
}
