/*
 * Observable that subscribes its observer to a SourceObservable through a wrapper chosen by kind:
 * kind 0 uses ObserverAdapter, and any other kind uses an ObserverWrapper built with 16.
 */
package rx.retrofit;

import observers.ObserverWrapper;

public final class ObservableWrapper extends io.reactivex.c_2 {
	public final int kind;
	public final SourceObservable source;

	public ObservableWrapper(SourceObservable source, int kind) {
		this.kind = kind;
		this.source = source;
	}

	@Override
	public final void g(io.reactivex.e observer) {
		switch(this.kind) {
		case 0:
			io.reactivex.e adapter = new ObserverAdapter(observer);
			this.source.f(adapter);
			return;
		default:
			ObserverWrapper wrapper = new ObserverWrapper(16, observer);
			this.source.f(wrapper);
		}
	}
}
