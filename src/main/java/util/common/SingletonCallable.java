/*
 * Callable whose result depends on kind. Kind 0 gives a new ArrayList with capacity 16 on every
 * call, kinds 1 to 4 return the shared INSTANCE of the empty set, map, object and list holders,
 * and any other kind returns null.
 */
package util.common;

import holders.EmptyListHolder;
import holders.EmptyMapHolder;
import holders.EmptyObjectHolder;
import holders.EmptySetHolder;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SingletonCallable implements Callable {
    public final int kind;

    @Override
    public final Object call() {
        switch(this.kind) {
            case 0:
                return new ArrayList<>(16);
            case 1:
                return EmptySetHolder.INSTANCE;
            case 2:
                return EmptyMapHolder.INSTANCE;
            case 3:
                return EmptyObjectHolder.INSTANCE;
            case 4:
                return EmptyListHolder.INSTANCE;
            // Unknown kinds return null instead of throwing, so callers must handle a null result.
            default:
                return null;
        }
    }

    public SingletonCallable(int kind) {
        this.kind = kind;
    }
}
