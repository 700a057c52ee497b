/*
 * Disposable that cancels a Retrofit call on dispose and reports itself disposed once that call is
 * cancelled.
 */
package rx.retrofit;

import io.reactivex.disposables.Disposable;

public final class CallDisposable implements Disposable {
	public final retrofit2.Call call;

	public CallDisposable(retrofit2.Call call) {
		this.call = call;
	}

	@Override
	public final void dispose() {
		this.call.cancel();
	}

	@Override
	public final boolean isDisposed() {
		return this.call.isCanceled();
	}
}
