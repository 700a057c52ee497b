package app.codec;

import app.load.ResourceTransformation;

import app.engine.LoadedResource;

public final class IdentityTransform implements ResourceTransformation {
    public static final IdentityTransform INSTANCE;

    static {
        INSTANCE = new IdentityTransform();
    }

    @Override
    public String getId() {
        return "";
    }

    /**
     * Returns the same object it was given. outWidth and outHeight are ignored.
     */
    @Override
    public LoadedResource transform(final LoadedResource resource, final int outWidth, final int outHeight) {
        return resource;
    }
}
