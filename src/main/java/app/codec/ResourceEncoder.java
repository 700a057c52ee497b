package app.codec;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.OutputStream;

/**
 * Both modes return false from encode. A mode other than 0 casts the resource first, so a
 * non-Resource argument throws ClassCastException.
 */
public final class ResourceEncoder implements Encoder, com.bumptech.glide.load.ResourceEncoder {
    public static final ResourceEncoder NONE;
    public static final ResourceEncoder FALLBACK;

    static {
        // Any mode other than 0 behaves like FALLBACK in both methods.
        NONE = new ResourceEncoder(0);
        FALLBACK = new ResourceEncoder(1);
    }

    public final int mode;

    public ResourceEncoder(final int value) {
        super();
        mode = value;
    }

    @Override
    public boolean encode(final Object resource, final OutputStream file) {
        switch(this.mode) {
            case 0: {
                return false;
            }
            default: {
                // Only checks the resource type; nothing is written.
                Resource loaded = (Resource) resource;
                return false;
            }
        }
    }

    @Override
    public String getId() {
        switch(this.mode) {
            case 0: {
                return "";
            }
            default: {
                return "";
            }
        }
    }
}
