package rx.retrofit;

import disposables.Disposable;

public final class CallDisposable implements Disposable {
	public final retrofit2.c_2 call;

	public CallDisposable(retrofit2.c_2 call) {
		this.call = call;
	}

	@Override
	public final void dispose() {
		// The call is cancelled, and the source checks it before emitting.
		this.call.cancel();
	}
}
